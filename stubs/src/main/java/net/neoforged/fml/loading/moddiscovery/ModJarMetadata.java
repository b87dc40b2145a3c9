// Stand-in for NeoForge's metadata of a mod jar.
package net.neoforged.fml.loading.moddiscovery;

import cpw.mods.jarhandling.JarContents;

public class ModJarMetadata {
    public ModJarMetadata(JarContents contents) {}
    /**
     * Drops the file here; NeoForge's metadata keeps it.
     */
    public void setModFile(ModFile modFile) {}
}
