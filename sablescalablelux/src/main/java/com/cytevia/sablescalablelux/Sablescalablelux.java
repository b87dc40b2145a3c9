/*
 * Declares the mod entry point; its constructor receives the mod event bus and container but
 * registers nothing.
 */
package com.cytevia.sablescalablelux;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;

@Mod(Sablescalablelux.MODID)
public class Sablescalablelux {
    public static final String MODID = "sablescalablelux";

    public Sablescalablelux(IEventBus modEventBus, ModContainer modContainer) {
    }
}
