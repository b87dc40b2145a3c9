// Stand-in for ScalableLux's light interface: keeps the chunks it lit.
package ca.spottedleaf.starlight.common.light;

import java.util.*;
import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.lighting.LevelLightEngine;

public class StarLightInterface {
    protected final LightChunkGetter lightAccess;
    public final LevelLightEngine lightEngine;
    protected final LightQueue lightQueue = new LightQueue();
    private final List<ChunkAccess> lit = new ArrayList<>();
    public StarLightInterface(LightChunkGetter lightAccess, boolean hasSkyLight, boolean hasBlockLight, LevelLightEngine lightEngine) { this.lightAccess = lightAccess; this.lightEngine = lightEngine; }
    /**
     * This always returns null here, while ScalableLux returns the chunk already loaded at that
     * position, if there is one.
     */
    public ChunkAccess getAnyChunkNow(int chunkX, int chunkZ) { return null; }
    public void lightChunk(ChunkAccess chunk, Boolean[] emptySections) { lit.add(chunk); }
    @Override public String toString() { return "lit=" + lit + " queue=" + lightQueue.getClass().getSimpleName(); }
    public static class LightQueue {}
    public static class SimpleLightQueue extends LightQueue { public SimpleLightQueue(StarLightInterface lightInterface) {} }
}
