/*
 * Registers one creative tab, keyed "tnt_block_add", through the TABS deferred register. The tab
 * is built lazily by its supplier, takes its icon from TNT_FLAT's item and passes that same item
 * to output.m_246326_.
 */
package com.sydelio.tnt_block_add;

import com.sydelio.tnt_block_add.rev.ModBlocks;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTabs {

	public static final DeferredRegister<CreativeModeTab> TABS =
			DeferredRegister.create(Registries.f_279569_, "tnt_block_add");

	/**
	 * withTabsBefore orders this tab after CreativeModeTabs.f_256797_. CreativeTabEventHandler
	 * separately adds every ModBlocks.ITEMS entry to this same tab.
	 */
	public static final RegistryObject<CreativeModeTab> TNT_TAB = TABS.register("tnt_block_add",
			() -> CreativeModeTab.builder().withTabsBefore(CreativeModeTabs.f_256797_).m_257737_(() -> new ItemStack(ModBlocks.TNT_FLAT.get().m_5456_()))
			.m_257941_(Component.m_237115_("creative_tab.tnt_block_add.example_tab"))
			.m_257501_((parameters, output) -> {
				output.m_246326_(ModBlocks.TNT_FLAT.get().m_5456_());
			}).m_257652_());
}
