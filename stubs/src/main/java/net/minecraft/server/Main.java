// Stand-in for the game server: a Sable plot in a ScalableLux level and in a vanilla one.
package net.minecraft.server;

import ca.spottedleaf.starlight.common.light.StarLightLightingProvider;
import dev.ryanhcode.sable.sublevel.plot.ServerLevelPlot;
import net.minecraft.world.level.*;
import net.minecraft.world.level.chunk.LevelChunk;

/**
 * Unlike the game's server entry point, which is a static main, this is a Runnable that takes no
 * arguments.
 */
public class Main implements Runnable {
    @Override
    public void run() {
        for (boolean scalableLux : new boolean[] {true, false}) {
            ServerLevelPlot plot = new ServerLevelPlot(new Level(scalableLux));
            LevelChunk chunk = new LevelChunk(new ChunkPos(1, 2));
            plot.lightChunk(chunk);
            Object engine = plot.getLightEngine();
            System.out.println("plot: " + engine + " lightCorrect=" + chunk.lightCorrect
                    + (engine instanceof StarLightLightingProvider p ? " " + p.scalablelux$getLightEngine() + " chunk(3,4)=" + p.scalablelux$getLightEngine().getAnyChunkNow(3, 4) : ""));
        }
    }
}
