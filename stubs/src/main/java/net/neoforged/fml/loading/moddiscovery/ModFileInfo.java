// Stand-in for NeoForge's parsed mod manifest.
package net.neoforged.fml.loading.moddiscovery;

import java.util.function.Consumer;
import net.neoforged.neoforgespi.language.IModFileInfo;

public record ModFileInfo(ModFile file, NightConfigWrapper config, Consumer<IModFileInfo> configFileConsumer) implements IModFileInfo {
    public ModFileInfo { configFileConsumer.accept(this); }
}
