// Stand-in for Minecraft's Blocks (not the game): plain blocks, registered under the game's names.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block AIR = of("air"), REDSTONE_BLOCK = of("redstone_block"), f_49990_ = of("water"),
            f_49991_ = of("lava"), f_50083_ = of("fire"), f_50440_ = of("grass_block"), f_50493_ = of("dirt"),
            f_50069_ = of("stone"), f_50134_ = of("netherrack"), f_49992_ = of("sand"), f_49994_ = of("gravel"),
            f_50135_ = of("soul_sand"), f_50652_ = of("cobblestone"), f_50137_ = of("basalt"), f_50489_ = of("end_rod"),
            f_50491_ = of("chorus_flower"), f_50490_ = of("chorus_plant"), f_50259_ = of("end_stone"),
            f_50492_ = of("purpur_block");

    private static Block of(String name) {
        Block block = new Block(BlockBehaviour.Properties.m_284310_());
        ForgeRegistries.BLOCKS.put("minecraft:" + name, block);
        return block;
    }
}
