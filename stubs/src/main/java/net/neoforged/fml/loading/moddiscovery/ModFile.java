// Stand-in for NeoForge's mod file: hands out its manifest through its parser.
package net.neoforged.fml.loading.moddiscovery;

import cpw.mods.jarhandling.SecureJar;
import java.nio.file.*;
import java.util.function.Function;
import net.neoforged.neoforgespi.language.IModFileInfo;
import net.neoforged.neoforgespi.locating.*;

public record ModFile(SecureJar jar, Function<IModFile, IModFileInfo> parser, ModFileDiscoveryAttributes attributes) implements IModFile {
    @Override public Path findResource(String name) { return Paths.get(jar.contents().findFile(name).orElseThrow()); }
    public IModFileInfo getModFileInfo() { return parser.apply(this); }
}
