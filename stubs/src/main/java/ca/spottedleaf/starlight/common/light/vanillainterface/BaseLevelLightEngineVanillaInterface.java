// Stand-in for ScalableLux's replacement of Minecraft's light engine.
package ca.spottedleaf.starlight.common.light.vanillainterface;

import ca.spottedleaf.starlight.common.light.*;
import net.minecraft.world.level.chunk.LightChunkGetter;
import net.minecraft.world.level.lighting.LevelLightEngine;

public class BaseLevelLightEngineVanillaInterface extends LevelLightEngine implements StarLightLightingProvider {
    private final StarLightInterface lightEngine;
    public BaseLevelLightEngineVanillaInterface(LightChunkGetter chunkSource, boolean hasBlockLight, boolean hasSkyLight) { super(chunkSource, hasBlockLight, hasSkyLight); lightEngine = new StarLightInterface(chunkSource, hasSkyLight, hasBlockLight, this); }
    @Override public StarLightInterface scalablelux$getLightEngine() { return lightEngine; }
}
