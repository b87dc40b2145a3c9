/*
 * Adjusts StarLight's interface only when it serves a PlotLightEngine. After the constructor
 * finishes, the light queue is replaced by a SimpleLightQueue unless it already is one. Chunk
 * lookups by coordinates are answered directly from the plot's own chunk getter, and the original
 * lookup is skipped. Interfaces that serve other engines keep StarLight's behavior.
 */
package com.cytevia.sablescalablelux.mixin;

import ca.spottedleaf.starlight.common.light.StarLightInterface;

import com.cytevia.sablescalablelux.light.PlotLightEngine;

import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.LightChunkGetter;
import net.minecraft.world.level.lighting.LevelLightEngine;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(StarLightInterface.class)
public abstract class StarLightInterfaceMixin {

    @Shadow @Final protected LightChunkGetter lightAccess;
    @Shadow @Final public LevelLightEngine lightEngine;
    /**
     * Marked mutable so the constructor hook can reassign this final field.
     */
    @Shadow @Final @Mutable protected StarLightInterface.LightQueue lightQueue;

    @Inject(method = "<init>", at = @At("TAIL"))
    private void sablescalablelux$forceSynchronousQueue(LightChunkGetter lightAccess, boolean hasSkyLight, boolean hasBlockLight, LevelLightEngine lightEngine, CallbackInfo ci) {
        // Injecting at TAIL runs after the original constructor has set the queue, so that
        // assignment cannot overwrite the replacement.
        if (lightEngine instanceof PlotLightEngine && !(this.lightQueue instanceof StarLightInterface.SimpleLightQueue)) {
            this.lightQueue = new StarLightInterface.SimpleLightQueue((StarLightInterface) (Object) this);
        }
    }

    @Inject(method = "getAnyChunkNow", at = @At("HEAD"), cancellable = true)
    private void sablescalablelux$getPlotChunkNow(int chunkX, int chunkZ, CallbackInfoReturnable<ChunkAccess> cir) {
        // If the getter is null, the original lookup runs instead.
        if (lightEngine instanceof PlotLightEngine && lightAccess != null) {
            // Any result that is not a ChunkAccess becomes null rather than falling back to the
            // original method.
            cir.setReturnValue(lightAccess.getChunkForLighting(chunkX, chunkZ) instanceof ChunkAccess chunk ? chunk : null);
        }
    }
}
