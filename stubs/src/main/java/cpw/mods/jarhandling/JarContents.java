// Stand-in for SecureJarHandler's contents of a jar file or folder.
package cpw.mods.jarhandling;

import java.io.IOException;
import java.net.*;
import java.nio.file.*;
import java.util.*;

public record JarContents(Path root) {
    public static JarContents of(Path path) throws IOException {
        return new JarContents(Files.isDirectory(path) ? path : FileSystems.newFileSystem(URI.create("jar:" + path.toUri()), Map.of()).getPath("/"));
    }
    public Optional<URI> findFile(String name) { return Optional.of(root.resolve(name)).filter(Files::exists).map(Path::toUri); }
}
