/*
 * Looks up the jar this class was loaded from, finds one fixed nested jar entry inside it, and
 * mounts that entry as a filesystem of its own, so the discovery pipeline sees it as a separate
 * mod jar. ownJar resolves the code source and unwraps a union filesystem to its primary path. It
 * returns null unless that path is a regular .jar file. findCandidates quietly does nothing when
 * there is no own jar or no nested entry, and throws when mounting or adding the nested jar fails.
 */
package com.cytevia.sablescalablelux.loading;

import cpw.mods.jarhandling.JarContents;
import cpw.mods.niofs.union.UnionFileSystem;

import java.net.URI;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.Optional;

import net.neoforged.neoforgespi.ILaunchContext;
import net.neoforged.neoforgespi.locating.IDiscoveryPipeline;
import net.neoforged.neoforgespi.locating.IModFileCandidateLocator;
import net.neoforged.neoforgespi.locating.IncompatibleFileReporting;
import net.neoforged.neoforgespi.locating.ModFileDiscoveryAttributes;

/**
 * Finds the mod jar nested inside this jar and hands it to the discovery
 * pipeline, mounted as a {@code jij:} filesystem over the nested entry.
 */
public class CompatibilityModFileCandidateLocator implements IModFileCandidateLocator {
    /**
     * Entry path inside the own jar. A jar without this entry gives no candidate.
     */
    private static final String NESTED_MOD = "META-INF/jarjar/sablescalablelux-mod.jar";

    @Override
    public void findCandidates(ILaunchContext context, IDiscoveryPipeline pipeline) {
        Path self = ownJar();
        if (self == null) {
            return;
        }
        try {
            Optional<URI> nested = JarContents.of(self).findFile(NESTED_MOD);
            if (nested.isEmpty()) {
                return;
            }
            // The entry URI resolves through the own jar's filesystem, so nestedPath points inside
            // the outer jar rather than at a file on disk.
            Path nestedPath = Paths.get(nested.get());
            // Mount the nested jar in place, with packagePath pointing at the entry inside this jar.
            URI mount = new URI("jij:" + nestedPath.toAbsolutePath().toUri().getRawSchemeSpecificPart()).normalize();
            // The filesystem stays open; the JarContents built from its root reads the nested jar
            // through it.
            FileSystem mounted = FileSystems.newFileSystem(mount, Map.of("packagePath", nestedPath));
            // Using the root "/" makes the whole nested jar the content that is handed on.
            pipeline.addJarContent(JarContents.of(mounted.getPath("/")), ModFileDiscoveryAttributes.DEFAULT, IncompatibleFileReporting.ERROR);
        } catch (Exception e) {
            // Unlike the two early returns, a failure after the nested entry was found, such as a
            // bad URI or a failed mount, stops loading instead of skipping the mod silently.
            throw new IllegalStateException("Failed to load the SableScalableLux mod file from " + self, e);
        }
    }

    @Override
    public String toString() {
        return "sable/scalablelux compatibility self locator";
    }

    private static Path ownJar() {
        try {
            Path path = Paths.get(CompatibilityModFileCandidateLocator.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            // Under a union filesystem the class location is a path inside that filesystem; the
            // primary path is the underlying jar.
            if (path.getFileSystem() instanceof UnionFileSystem union) {
                path = union.getPrimaryPath();
            }
            // A directory location, such as a classes folder, or any file not ending in .jar gives
            // null, and so no candidates.
            return Files.isRegularFile(path) && path.getFileName().toString().endsWith(".jar") ? path : null;
        } catch (Exception e) {
            // Any failure here, such as a missing code source, counts as having no own jar.
            return null;
        }
    }
}
