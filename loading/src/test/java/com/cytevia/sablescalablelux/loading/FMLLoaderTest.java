/*
 * Runs the stub loader over a temporary mods folder holding the built mod jar and three jars that
 * contain only a manifest, captures everything it prints, and checks the printed lines in order.
 * The expected output covers the reader that rewrites a manifest's incompatibilities, a manifest
 * that fails to parse, the constructed mod, and a plot in a ScalableLux-lit level next to one in a
 * vanilla-lit level.
 */
package com.cytevia.sablescalablelux.loading;

import static org.junit.jupiter.api.Assertions.assertLinesMatch;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import net.neoforged.fml.loading.FMLLoader;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FMLLoaderTest {

    @Test
    void startLiftsBridgedIncompatibilitiesLoadsTheModAndLightsPlots(@TempDir Path mods) throws Exception {
        // The mod jar must already be built in the sibling module, because this relative path
        // resolves against the test's working directory.
        Files.copy(Path.of("../sablescalablelux/target/sablescalablelux-1.0.jar"), mods.resolve("sablescalablelux.jar"));
        jar(mods, "bridged.jar", "[[dependencies.sable]]\nmodId = \"scalablelux\"\ntype = \"incompatible\"\n[[dependencies.sable]]\nmodId = \"minecraft\"\ntype = \"required\"\n");
        jar(mods, "unbridged.jar", "[[dependencies.sable]]\nmodId = \"create\"\ntype = \"incompatible\"\n");
        jar(mods, "malformed.jar", "[[mods\n");
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        // The loader lists jars sorted by path, and all of them sit in one folder, so the expected
        // lines follow file-name order: bridged, then malformed, then the mod and the plot lines.
        FMLLoader.main(new String[] {mods.toString()});
        System.setOut(out);
        // Where a line is not equal, assertLinesMatch tries it as a regular expression, so the
        // trailing @.* absorbs the hash code in the mod object's default string.
        assertLinesMatch(List.of(
                "bridged.jar read by sable/scalablelux compatibility mod manifest: SimpleCommentedConfig:{sable=[SimpleCommentedConfig:{type=required, modId=minecraft}]}",
                "malformed.jar: malformed manifest",
                "mod: com.cytevia.sablescalablelux.Sablescalablelux@.*",
                "plot: PlotLightEngine enabled=[ChunkPos[x=1, z=2]] lightCorrect=true lit=[ChunkPos[x=1, z=2]] queue=SimpleLightQueue chunk(3,4)=ChunkPos[x=3, z=4]",
                "plot: LevelLightEngine enabled=[ChunkPos[x=1, z=2]] lightCorrect=false"), printed.toString().lines().toList());
    }

    private static void jar(Path mods, String name, String manifest) throws IOException {
        try (ZipOutputStream jar = new ZipOutputStream(Files.newOutputStream(mods.resolve(name)))) {
            jar.putNextEntry(new ZipEntry("META-INF/neoforge.mods.toml"));
            jar.write(manifest.getBytes());
        }
    }
}
