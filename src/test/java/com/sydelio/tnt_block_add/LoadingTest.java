/*
 * Checks registration after the mod has loaded. The block and item registries must hold exactly
 * the ten TNT names, in a fixed order. Each name's item must be a BlockItem of that name's
 * CustomTNTBlock, and the mod's creative tab needs the expected icon, title key and item set. A
 * second test posts the tab-building event for an unrelated tab and expects it to stay empty. Both
 * tests read registries filled once by load, so neither may register or remove entries.
 */
package com.sydelio.tnt_block_add;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.sydelio.tnt_block_add.neta.CustomTNTBlock;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import standin.Loader;

class LoadingTest {
    /**
     * The registry checks compare lists, so the names must appear here in the order the filtered
     * key sets yield them.
     */
    static final List<String> NAMES = List.of("tnt_block_add:tnt_crater", "tnt_block_add:tnt_crater_bigban", "tnt_block_add:tnt_flat",
            "tnt_block_add:tnt_water", "tnt_block_add:tnt_lava", "tnt_block_add:tnt_lightning", "tnt_block_add:tnt_chunk_miner",
            "tnt_block_add:tnt_netherify", "tnt_block_add:tnt_endify", "tnt_block_add:tnt_chunk_spiral");

    @BeforeAll
    static void load() throws Exception {
        Loader.load();
    }

    @Test
    void registersTheBlocksTheirItemsAndTheTab() {
        // Filtering by the mod's namespace drops the minecraft: entries that Blocks puts into the
        // same block registry.
        assertEquals(NAMES, ForgeRegistries.BLOCKS.keySet().stream().filter(name -> name.startsWith("tnt_block_add:")).toList());
        assertEquals(NAMES, ForgeRegistries.ITEMS.keySet().stream().filter(name -> name.startsWith("tnt_block_add:")).toList());
        for (String name : NAMES) {
            Block block = assertInstanceOf(CustomTNTBlock.class, ForgeRegistries.BLOCKS.get(name));
            // The item's block must be the very instance registered as the block, not merely an
            // equal one.
            assertSame(block, assertInstanceOf(BlockItem.class, ForgeRegistries.ITEMS.get(name)).block);
        }
        // Registries.f_279569_ is a plain map, so a wrong key gives null and the next line fails
        // with a NullPointerException.
        CreativeModeTab tab = Registries.f_279569_.get("tnt_block_add:tnt_block_add");
        assertSame(ForgeRegistries.ITEMS.get("tnt_block_add:tnt_flat"), tab.icon.get().item());
        assertEquals("creative_tab.tnt_block_add.example_tab", tab.title.key());
        // Compared as sets, so neither the listing order nor repeats matter; contents already
        // drops a repeated item.
        assertEquals(Set.copyOf(NAMES.stream().map(ForgeRegistries.ITEMS::get).toList()), tab.contents);
    }

    @Test
    void anotherTabGetsNoneOfTheItems() throws Exception {
        // A tab with no icon, title or item list, built only to be some tab other than the mod's.
        CreativeModeTab other = CreativeModeTab.builder().m_257652_();
        // Anything a mod-bus listener added for this tab would land in other.contents.
        FMLJavaModLoadingContext.get().getModEventBus().post(new BuildCreativeModeTabContentsEvent(other));
        assertTrue(other.contents.isEmpty());
    }
}
