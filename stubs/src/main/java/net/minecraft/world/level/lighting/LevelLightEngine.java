// Stand-in for Minecraft's light engine: keeps the chunks it enabled light for.
package net.minecraft.world.level.lighting;

import java.util.*;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.LightChunkGetter;

public class LevelLightEngine {
    private final Set<ChunkPos> enabled = new LinkedHashSet<>();
    public LevelLightEngine(LightChunkGetter chunkSource, boolean hasBlockLight, boolean hasSkyLight) {}
    /**
     * A false flag is ignored here; Minecraft then disables light for that chunk.
     */
    public void setLightEnabled(ChunkPos pos, boolean enabled) { if (enabled) this.enabled.add(pos); }
    @Override public String toString() { return getClass().getSimpleName() + " enabled=" + enabled; }
}
