// Stand-in for Sable's plot: a sub-level with a light engine of its own.
package dev.ryanhcode.sable.sublevel.plot;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.lighting.LevelLightEngine;

public class ServerLevelPlot {
    protected final LevelLightEngine lightEngine;
    public ServerLevelPlot(Level level) { lightEngine = new LevelLightEngine(level, true, level.dimensionType().hasSkyLight()); }
    public void lightChunk(LevelChunk chunk) { lightEngine.setLightEnabled(chunk.getPos(), true); }
    public LevelLightEngine getLightEngine() { return lightEngine; }
}
