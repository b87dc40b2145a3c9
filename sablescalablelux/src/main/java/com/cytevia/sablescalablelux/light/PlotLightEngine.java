/*
 * Plot-chunk light engine built on StarLight's vanilla-interface engine. It lights a whole chunk
 * in one call: it gathers the chunk's empty sections, runs the engine with the chunk flagged as
 * not correctly lit, and then enables light for the chunk's position.
 */
package com.cytevia.sablescalablelux.light;

import ca.spottedleaf.starlight.common.light.StarLightEngine;
import ca.spottedleaf.starlight.common.light.vanillainterface.BaseLevelLightEngineVanillaInterface;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.LightChunkGetter;

public class PlotLightEngine extends BaseLevelLightEngineVanillaInterface {

    public PlotLightEngine(LightChunkGetter chunkSource, boolean hasBlockLight, boolean hasSkyLight) {
        super(chunkSource, hasBlockLight, hasSkyLight);
    }

    public void lightChunk(ChunkAccess chunk) {
        ChunkPos pos = chunk.getPos();
        Boolean[] emptySections = StarLightEngine.getEmptySectionsForChunk(chunk);
        
        // The flag is true only after the engine has returned.
        chunk.setLightCorrect(false);
        this.scalablelux$getLightEngine().lightChunk(chunk, emptySections);
        chunk.setLightCorrect(true);
        
        this.setLightEnabled(pos, true);
    }
}
