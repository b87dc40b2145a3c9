/*
 * Routes lighting for plot levels through PlotLightEngine when the parent level uses StarLight.
 * The constructor's creation of a LevelLightEngine is redirected to pick the engine type. Later,
 * lightChunk checks that engine at entry: a PlotLightEngine lights the chunk itself and the
 * original body is cancelled; any other engine keeps the original behavior.
 */
package com.cytevia.sablescalablelux.mixin;

import ca.spottedleaf.starlight.common.light.StarLightLightingProvider;

import com.cytevia.sablescalablelux.light.PlotLightEngine;

import dev.ryanhcode.sable.sublevel.plot.ServerLevelPlot;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.LightChunkGetter;
import net.minecraft.world.level.lighting.LevelLightEngine;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerLevelPlot.class)
public abstract class ServerLevelPlotMixin {

    /**
     * Holds whichever engine the redirect below returned.
     */
    @Shadow @Final protected LevelLightEngine lightEngine;

    @Redirect(method = "<init>", at = @At(value = "NEW", target = "(Lnet/minecraft/world/level/chunk/LightChunkGetter;ZZ)Lnet/minecraft/world/level/lighting/LevelLightEngine;"))
    private LevelLightEngine sablescalablelux$createLightEngine(LightChunkGetter chunkSource, boolean hasBlockLight, boolean hasSkyLight) {
        Level level = (Level) chunkSource.getLevel();
        
        if (level.getLightEngine() instanceof StarLightLightingProvider) {
            // Block light is always on and sky light follows the parent dimension, so the flags
            // passed to the constructor are ignored here.
            return new PlotLightEngine(chunkSource, true, level.dimensionType().hasSkyLight());
        }
        
        // Without StarLight, the engine is the one the original constructor call would have built.
        return new LevelLightEngine(chunkSource, hasBlockLight, hasSkyLight);
    }

    @Inject(method = "lightChunk", at = @At("HEAD"), cancellable = true)
    private void sablescalablelux$lightChunk(LevelChunk chunk, CallbackInfo ci) {
        if (lightEngine instanceof PlotLightEngine plotLightEngine) {
            plotLightEngine.lightChunk(chunk);
            // Cancelling skips the original lightChunk body after the plot engine has lit the
            // chunk.
            ci.cancel();
        }
    }
}
