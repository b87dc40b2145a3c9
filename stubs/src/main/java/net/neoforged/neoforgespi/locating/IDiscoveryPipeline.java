// Stand-in for NeoForge's discovery pipeline.
package net.neoforged.neoforgespi.locating;

import cpw.mods.jarhandling.JarContents;
import java.util.Optional;

public interface IDiscoveryPipeline {
    Optional<IModFile> addJarContent(JarContents contents, ModFileDiscoveryAttributes attributes, IncompatibleFileReporting reporting);
}
