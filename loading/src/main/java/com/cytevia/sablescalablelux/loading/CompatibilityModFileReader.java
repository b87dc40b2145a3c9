/*
 * Decides jar by jar whether to claim it, then builds a ModFile whose manifest parser edits the
 * parsed config before wrapping it. The same strip routine serves as both test and edit. The
 * check's parsed config is discarded, and parse later reads the manifest again through the ModFile
 * and strips it once more. Read or parse failures during the check make the jar unclaimed, so
 * other readers handle it.
 */
package com.cytevia.sablescalablelux.loading;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import cpw.mods.jarhandling.JarContents;
import cpw.mods.jarhandling.SecureJar;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;

import net.neoforged.fml.loading.moddiscovery.ModFile;
import net.neoforged.fml.loading.moddiscovery.ModFileInfo;
import net.neoforged.fml.loading.moddiscovery.ModJarMetadata;
import net.neoforged.fml.loading.moddiscovery.NightConfigWrapper;
import net.neoforged.neoforgespi.language.IModFileInfo;
import net.neoforged.neoforgespi.locating.IModFile;
import net.neoforged.neoforgespi.locating.IModFileReader;
import net.neoforged.neoforgespi.locating.ModFileDiscoveryAttributes;

import org.jetbrains.annotations.Nullable;

/**
 * A high-priority manifest reader that claims only jars whose
 * META-INF/neoforge.mods.toml declares a bridged mod as incompatible, and
 * drops those entries from the manifest it parses. Every other jar gets null
 * and is left to the other readers.
 */
public class CompatibilityModFileReader implements IModFileReader {
    private static final String MODS_TOML = "META-INF/neoforge.mods.toml";
    /**
     * Matched both as the key of a dependencies table and as each entry's modId.
     */
    private static final Set<String> BRIDGED = Set.of("sable", "scalablelux");

    @Override
    public int getPriority() {
        return 1000;
    }

    @Nullable
    @Override
    public IModFile read(JarContents jar, ModFileDiscoveryAttributes attributes) {
        // Returning null leaves the jar to the other readers, so only jars with something to strip
        // take this path.
        if (!declaresBridgedIncompatibility(jar)) {
            return null;
        }
        // The metadata and the ModFile refer to each other, so the metadata is made first and
        // given its ModFile before it is returned.
        ModJarMetadata metadata = new ModJarMetadata(jar);
        // parse is passed as a method reference and not called here. withReader(this) records this
        // reader in the attributes.
        ModFile modFile = new ModFile(SecureJar.from(jar, metadata), CompatibilityModFileReader::parse, attributes.withReader(this));
        metadata.setModFile(modFile);
        return modFile;
    }

    @Override
    public String toString() {
        return "sable/scalablelux compatibility mod manifest";
    }

    /**
     * Scans only this one jar's own manifest. A malformed manifest is left for
     * the standard reader to report.
     */
    private static boolean declaresBridgedIncompatibility(JarContents jar) {
        Optional<URI> location = jar.findFile(MODS_TOML);
        if (location.isEmpty()) {
            return false;
        }
        try {
            // The config parsed here only answers the test and is then dropped.
            return stripBridgedIncompatibilities(read(Paths.get(location.get())));
        } catch (RuntimeException e) {
            // read wraps IOException as UncheckedIOException, a RuntimeException, so I/O errors
            // also land here and give false.
            return false;
        }
    }

    private static IModFileInfo parse(IModFile file) {
        // The cast holds because this parser is referenced only by the ModFile built in read
        // above.
        ModFile modFile = (ModFile) file;
        CommentedConfig config = read(modFile.findResource(MODS_TOML));
        stripBridgedIncompatibilities(config);
        // The stripped config is made unmodifiable before it is wrapped for ModFileInfo.
        NightConfigWrapper wrapper = new NightConfigWrapper(config.unmodifiable());
        return new ModFileInfo(modFile, wrapper, wrapper::setFile);
    }

    private static CommentedConfig read(Path path) {
        try (Reader reader = Files.newBufferedReader(path)) {
            // Gives a fresh, modifiable config, which entry.setValue during stripping relies on.
            return TomlFormat.instance().createParser().parse(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Returns whether a bridged entry carried the incompatibility that was removed.
     */
    private static boolean stripBridgedIncompatibilities(CommentedConfig config) {
        // A one-element path is taken literally, so a key containing dots is not split.
        Object dependencies = config.get(List.of("dependencies"));
        // No dependencies table, or a value that is not a table, leaves nothing to strip.
        if (!(dependencies instanceof Config dependencyTables)) {
            return false;
        }
        boolean stripped = false;
        for (Config.Entry entry : dependencyTables.entrySet()) {
            // Only lists under a bridged key are checked. An entry with modId "scalablelux" and
            // type "incompatible" under dependencies.sable is dropped, while the same entry under
            // another mod's key is kept.
            if (!BRIDGED.contains(entry.getKey()) || !(entry.getValue() instanceof List<?> declared)) {
                continue;
            }
            // Copies every non-matching entry in its original order.
            List<Object> kept = new ArrayList<>(declared.size());
            for (Object dependency : declared) {
                if (dependency instanceof UnmodifiableConfig entries && isBridgedIncompatibility(entries)) {
                    stripped = true;
                    continue;
                }
                kept.add(dependency);
            }
            // The list is replaced only when something was dropped, so untouched tables keep the
            // parsed list.
            if (kept.size() != declared.size()) {
                entry.setValue(kept);
            }
        }
        return stripped;
    }

    private static boolean isBridgedIncompatibility(UnmodifiableConfig dependency) {
        // type is compared after lowercasing, so "INCOMPATIBLE" matches and "required" does not. A
        // missing or non-string modId or type never matches.
        return dependency.get("modId") instanceof String modId
                && dependency.get("type") instanceof String type
                && BRIDGED.contains(modId)
                && "incompatible".equals(type.toLowerCase(Locale.ROOT));
    }
}
