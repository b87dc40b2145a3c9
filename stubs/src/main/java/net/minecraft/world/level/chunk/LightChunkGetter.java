// Stand-in for Minecraft's chunk source of a light engine.
package net.minecraft.world.level.chunk;

public interface LightChunkGetter {
    Object getChunkForLighting(int x, int z);
    Object getLevel();
}
