// Stand-in for ScalableLux's light engine provider.
package ca.spottedleaf.starlight.common.light;

public interface StarLightLightingProvider {
    StarLightInterface scalablelux$getLightEngine();
}
