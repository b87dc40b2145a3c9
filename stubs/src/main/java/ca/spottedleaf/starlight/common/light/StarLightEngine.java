// Stand-in for ScalableLux's Starlight engine.
package ca.spottedleaf.starlight.common.light;

import net.minecraft.world.level.chunk.ChunkAccess;

public class StarLightEngine {
    /**
     * Every entry stays null here, while ScalableLux marks each section as empty or not.
     */
    public static Boolean[] getEmptySectionsForChunk(ChunkAccess chunk) { return new Boolean[24]; }
}
