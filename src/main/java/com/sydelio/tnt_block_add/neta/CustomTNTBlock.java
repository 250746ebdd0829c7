/*
 * Routes three triggers into one explode routine: the inherited hook given old and new states, the
 * neighbour hook, both gated by m_276867_ at pos, and catching fire. explode acts only when
 * f_46443_ is false. It calls m_254849_ with power 4.0F and BLOCK interaction, then the optional
 * explosionEffect, then m_7471_ on pos. A non-null tickEffect makes the block schedule itself with
 * delay 20 and rerun that effect each time it is called back.
 */
package com.sydelio.tnt_block_add.neta;

import java.util.function.BiConsumer;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class CustomTNTBlock extends Block {

    /**
     * May be null, in which case explode runs only the blast and the removal.
     */
    private final BiConsumer<Level, BlockPos> explosionEffect;
    /**
     * Null stops all scheduling; the two-argument constructor leaves it null.
     */
    private final BiConsumer<Level, BlockPos> tickEffect;

    public CustomTNTBlock(BlockBehaviour.Properties properties, BiConsumer<Level, BlockPos> explosionEffect) {
        this(properties, explosionEffect, null);
    }

    public CustomTNTBlock(BlockBehaviour.Properties properties, BiConsumer<Level, BlockPos> explosionEffect, BiConsumer<Level, BlockPos> tickEffect) {
        super(properties);
        this.explosionEffect = explosionEffect;
        this.tickEffect = tickEffect;
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        // oldState is checked against the new state's block rather than the whole state.
        if (!oldState.m_60713_(state.m_60734_()) && level.m_276867_(pos)) {
            explode(level, pos);
        }
        if (!level.f_46443_ && this.tickEffect != null) {
            level.m_186460_(pos, this, 20); // Start ticking
        }
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block blockIn, BlockPos fromPos, boolean isMoving) {
        if (level.m_276867_(pos)) {
            explode(level, pos);
        }
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (this.tickEffect != null) {
            this.tickEffect.accept(level, pos);
            level.m_186460_(pos, this, 20); // Continue ticking
        }
    }

    private void explode(Level level, BlockPos pos) {
        if (!level.f_46443_) {
            // x and z get +0.5 to centre the blast in the cell, while y stays at the block's lower
            // face.
            level.m_254849_(null, pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, 4.0F, Level.ExplosionInteraction.BLOCK);
            if (explosionEffect != null) {
                explosionEffect.accept(level, pos);
            }
            level.m_7471_(pos, false);
        }
    }

    @Override
    public void onCaughtFire(BlockState state, Level level, BlockPos pos, @Nullable Direction face, @Nullable LivingEntity igniter) {
        // Fire skips the m_276867_ test and explodes at once.
        explode(level, pos);
    }
}
