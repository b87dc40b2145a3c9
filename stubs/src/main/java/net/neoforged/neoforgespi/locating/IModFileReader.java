// Stand-in for NeoForge's mod file reader service.
package net.neoforged.neoforgespi.locating;

import cpw.mods.jarhandling.JarContents;

public interface IModFileReader {
    IModFile read(JarContents jar, ModFileDiscoveryAttributes attributes);
    int getPriority();
}
