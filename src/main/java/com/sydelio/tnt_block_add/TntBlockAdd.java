package com.sydelio.tnt_block_add;

import com.sydelio.tnt_block_add.rev.ModBlocks;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The class Forge constructs to start the mod: it hands the deferred registers to the mod bus.
 */
@Mod("tnt_block_add")
public class TntBlockAdd {

    public TntBlockAdd() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        // Each register must be hooked to the mod bus here, during construction, or its entries
        // never reach the game's registries.
        ModBlocks.BLOCKS.register(modEventBus);
        ModBlocks.ITEMS.register(modEventBus);
        ModCreativeTabs.TABS.register(modEventBus);
    }
}
