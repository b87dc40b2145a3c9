package com.cytevia.sablescalablelux.loading;

import static org.junit.jupiter.api.Assertions.assertLinesMatch;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.neoforged.fml.loading.FMLLoader;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FMLLoaderTest {

    @Test
    void loadsTheModAndLightsPlotsWithScalableLux(@TempDir Path mods) throws Exception {
        Files.copy(Path.of("../001_sablescalablelux/target/sablescalablelux-1.0.jar"), mods.resolve("sablescalablelux.jar"));
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(printed, true));
        try {
            FMLLoader.main(new String[] {mods.toString()});
        } finally {
            System.setOut(out);
        }
        assertLinesMatch(List.of(
                "mod sablescalablelux: com.cytevia.sablescalablelux.Sablescalablelux@.*",
                "plot: PlotLightEngine enabled=[ChunkPos[x=1, z=2]] lightCorrect=true lit=[ChunkPos[x=1, z=2]] queue=SimpleLightQueue chunk(3,4)=ChunkPos[x=3, z=4]",
                "plot: LevelLightEngine enabled=[ChunkPos[x=1, z=2]] lightCorrect=false"), printed.toString().lines().toList());
    }
}
