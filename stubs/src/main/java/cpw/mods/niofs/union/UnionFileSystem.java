// Stand-in for SecureJarHandler's union file system.
package cpw.mods.niofs.union;

import java.nio.file.*;

public abstract class UnionFileSystem extends FileSystem {
    public abstract Path getPrimaryPath();
}
