// Stand-in for Minecraft's chunk.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.ChunkPos;

/**
 * Concrete here, unlike Minecraft's ChunkAccess, which is abstract.
 */
public class ChunkAccess {
    private final ChunkPos pos;
    public boolean lightCorrect;
    public ChunkAccess(ChunkPos pos) { this.pos = pos; }
    public ChunkPos getPos() { return pos; }
    public void setLightCorrect(boolean lightCorrect) { this.lightCorrect = lightCorrect; }
    @Override public String toString() { return pos.toString(); }
}
