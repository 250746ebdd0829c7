// Stand-in for Minecraft's BlockState (not the game): one state a block.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BlockState {
    private final Block block;

    public BlockState(Block block) { this.block = block; }
    public Block m_60734_() { return block; }
    public boolean m_60713_(Block block) { return this.block == block; }
    public boolean m_60795_() { return block == Blocks.AIR; }
    /**
     * Any block but air counts as solid here, unlike Minecraft.
     */
    public boolean m_280296_() { return !m_60795_(); }
}
