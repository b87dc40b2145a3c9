// Stand-in for Minecraft's level, lit by ScalableLux or vanilla; its plots' chunk source.
package net.minecraft.world.level;

import ca.spottedleaf.starlight.common.light.vanillainterface.BaseLevelLightEngineVanillaInterface;
import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.lighting.LevelLightEngine;

public class Level implements LightChunkGetter {
    private final LevelLightEngine lightEngine;
    public Level(boolean scalableLux) { lightEngine = scalableLux ? new BaseLevelLightEngineVanillaInterface(this, true, true) : new LevelLightEngine(this, true, true); }
    public LevelLightEngine getLightEngine() { return lightEngine; }
    /**
     * A new sky-lit type is built on each call, while Minecraft returns the level's own type.
     */
    public DimensionType dimensionType() { return new DimensionType(true); }
    @Override public Object getChunkForLighting(int x, int z) { return new LevelChunk(new ChunkPos(x, z)); }
    @Override public Object getLevel() { return this; }
}
