/*
 * Checks how a CustomTNTBlock behaves once placed in a level. Each of the three triggers must turn
 * it into one recorded blast and leave air. A neighbour change without a signal must leave it
 * standing, and a client-side level must do nothing. The flat TNT's tick effect must repeat every
 * 20 ticks until the block is removed. Each test gets a fresh ServerLevel, so its blasts,
 * particles and scheduled ticks start empty, while the registered blocks come from load, which
 * runs once.
 */
package com.sydelio.tnt_block_add.neta;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import com.sydelio.tnt_block_add.rev.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import standin.Example;
import standin.Loader;

class CustomTNTBlockTest {
    static final BlockPos POS = new BlockPos(0, 0, 0);
    /**
     * JUnit builds a new instance for each test, so no level is shared; bottom -8 is what the
     * surface lookup gives for an empty column.
     */
    final ServerLevel level = new ServerLevel(1, -8);

    @BeforeAll
    static void load() throws Exception {
        Loader.load();
    }

    /**
     * Each level.tick runs the server tasks now due, advances time by one, then runs the block
     * ticks now due.
     */
    void ticks(int count) {
        for (int i = 0; i < count; i++) level.tick();
    }

    @ParameterizedTest
    @ValueSource(strings = {"powered", "signal", "fire"})
    void eachTriggerSetsItOffOnce(String trigger) {
        Example.place(level, ModBlocks.TNT_WATER.get(), POS, trigger);
        // Exactly one blast at power 4, centred on the block's bottom face: (0.5, 0, 0.5) for POS
        // (0, 0, 0). The neighbour updates that the TNT's own removal queues must not record a
        // second blast.
        assertEquals(List.of(new Level.Blast(0.5, 0, 0.5, 4, Level.ExplosionInteraction.BLOCK)), level.blasts);
        // The TNT must have replaced itself with air.
        assertTrue(level.m_46859_(POS));
    }

    @Test
    void withoutASignalItStaysThroughANeighbourChange() {
        Example.place(level, ModBlocks.TNT_WATER.get(), POS, "none");
        // Placing stone below queues a neighbour update for POS, with no redstone block beside it
        // to give a signal.
        level.m_46597_(POS.m_7495_(), Blocks.f_50069_.m_49966_());
        assertTrue(level.blasts.isEmpty());
        assertTrue(level.m_8055_(POS).m_60713_(ModBlocks.TNT_WATER.get()));
    }

    @Test
    void onAClientSideLevelAPoweredPlacementDoesNothing() {
        // Client-side, seed 1; this Level has no tick loop, so anything scheduled could never run
        // here.
        Level client = new Level(true, 1);
        Example.place(client, ModBlocks.TNT_FLAT.get(), POS, "powered");
        assertTrue(client.blasts.isEmpty() && client.scheduled.isEmpty());
        assertTrue(client.m_8055_(POS).m_60713_(ModBlocks.TNT_FLAT.get()));
    }

    @Test
    void aTickEffectRunsEvery20TicksUntilTheBlockIsGone() {
        Block flat = ModBlocks.TNT_FLAT.get();
        Example.place(level, flat, POS, "none");
        // Nineteen ticks stop one short: the first effect is expected on tick 20 and not before.
        ticks(19);
        assertTrue(level.particles.isEmpty());
        ticks(1);
        int once = level.particles.size();
        assertTrue(once > 0);
        ticks(20);
        // Exactly double, so the second run must send as many particles as the first.
        assertEquals(2 * once, level.particles.size());
        // After removal, ServerLevel.tick finds no TNT at POS and skips its due tick, which ends
        // the repeat.
        level.m_7471_(POS, false);
        ticks(40);
        assertEquals(2 * once, level.particles.size());
    }

    @Test
    void withoutATickEffectNothingIsScheduled() {
        Example.place(level, ModBlocks.TNT_CRATER.get(), POS, "none");
        // The crater TNT must schedule no block tick at all, not merely one that has no effect.
        assertTrue(level.scheduled.isEmpty());
    }
}
