/*
 * Subscribes on the mod bus to creative tab content building and fills TNT_TAB with every entry of
 * ModBlocks.ITEMS. Events for other tabs are ignored.
 */
package com.sydelio.tnt_block_add.rev;

import com.sydelio.tnt_block_add.ModCreativeTabs;

import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tnt_block_add", bus = Mod.EventBusSubscriber.Bus.MOD)
public class CreativeTabEventHandler {

    @SubscribeEvent
    public static void onBuildCreativeTabs(BuildCreativeModeTabContentsEvent event) {
        // A null tab is skipped before equals is called on it.
        if (event.getTab() != null && event.getTab().equals(ModCreativeTabs.TNT_TAB.get())) {
            ModBlocks.ITEMS.getEntries().forEach(item -> event.m_246326_(item.get()));
        }
    }
}
