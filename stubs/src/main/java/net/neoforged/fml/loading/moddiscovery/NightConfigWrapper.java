// Stand-in for NeoForge's wrapper of a manifest's config.
package net.neoforged.fml.loading.moddiscovery;

import com.electronwill.nightconfig.core.UnmodifiableConfig;
import net.neoforged.neoforgespi.language.IModFileInfo;

public record NightConfigWrapper(UnmodifiableConfig config) {
    public void setFile(IModFileInfo file) {}
}
