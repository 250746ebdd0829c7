/*
 * Checks each TNT's effect in the example world. Most tests first run placeAndTick to check the
 * particles that mark the affected area. They then set the TNT off with fire and read chosen
 * positions to see what was cleared, filled or rewritten, and what was left. The helpers at and
 * put read and write the level's block map directly, and put skips the hooks that m_46597_ runs.
 * Each test starts from a fresh Example.world, while the registries come from load, which runs
 * once per class.
 */
package com.sydelio.tnt_block_add.rev;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;
import standin.Example;
import standin.Loader;

/** Each TNT set off at the centre of the example's ground: grass, gravel or sand at -1, dirt, cobblestone at -4, stone. */
class ModBlocksTest {
    static final BlockPos POS = new BlockPos(0, 0, 0);
    final ServerLevel level = Example.world();

    @BeforeAll
    static void load() throws Exception {
        Loader.load();
    }

    static Block tnt(String name) {
        return ForgeRegistries.BLOCKS.get("tnt_block_add:" + name);
    }

    Block at(int x, int y, int z) {
        // Positions missing from the block map read as air.
        return level.m_8055_(new BlockPos(x, y, z)).m_60734_();
    }

    void put(int x, int y, int z) {
        // Writing straight into the map runs no placement or neighbour hook, so no TNT nearby is
        // set off by it.
        level.blocks.put(new BlockPos(x, y, z), Blocks.f_50069_.m_49966_());
    }

    /** Places the TNT with no signal and runs its first due tick. */
    void placeAndTick(Block tnt, BlockPos pos) {
        Example.place(level, tnt, pos, "none");
        // The first tick effect is due on tick 20, so 20 ticks run it exactly once.
        for (int i = 0; i < 20; i++) level.tick();
    }

    boolean sent(String kind, double x, double y, double z) {
        // Coordinates must match exactly as doubles, so expected values have to be the very ones
        // sent, such as block centres at .5.
        return level.particles.stream().anyMatch(p -> p.type().name.equals(kind) && p.x() == x && p.y() == y && p.z() == z);
    }

    @ParameterizedTest
    @CsvSource({"tnt_crater, 10, 5", "tnt_crater_bigban, 160, 92"})
    void cratersRemoveWhatLiesWithinTheirRadius(String name, int radius, int d) {
        // The crater must be strictly nearer than the radius: with radius 10, stone at x 9 goes
        // and stone at x 10 stays. The diagonal checks this in 3D: (5,5,5) is about 8.66 away and
        // goes, (6,6,6) about 10.39 and stays. For 160, 92·√3 ≈ 159.35 lies inside and 93·√3 ≈
        // 161.08 outside.
        put(radius - 1, 0, 0);
        put(radius, 0, 0);
        put(d, d, d);
        put(d + 1, d + 1, d + 1);
        Example.place(level, tnt(name), POS, "fire");
        // 320 ticks leave the bigban crater time to finish clearing.
        for (int i = 0; i < 320; i++) level.tick();
        assertEquals(List.of(Blocks.AIR, Blocks.f_50069_, Blocks.AIR, Blocks.f_50069_), List.of(at(radius - 1, 0, 0), at(radius, 0, 0), at(d, d, d), at(d + 1, d + 1, d + 1)));
    }

    @Test
    void bigbanClearsOneLayerATickFromTheTop() {
        // If layer y = 160 − k is cleared on tick k, then y 1 goes on tick 159 while y -1 waits
        // until tick 161; these checks expect exactly that.
        put(0, 1, 0);
        Example.place(level, tnt("tnt_crater_bigban"), POS, "fire");
        for (int i = 0; i < 159; i++) level.tick();
        assertEquals(List.of(Blocks.AIR, Blocks.f_50440_), List.of(at(0, 1, 0), at(0, -1, 0)));
        for (int i = 0; i < 161; i++) level.tick();
        // After 320 ticks in all the example ground must be gone too, so it lies wholly within the
        // radius of 160.
        assertTrue(level.blocks.isEmpty());
    }

    @Test
    void flatClearsAndMarksTheHalfDomeAboveIt() {
        Block flat = tnt("tnt_flat");
        placeAndTick(flat, POS);
        // 2243 is the number of block positions within distance 10 whose y is 0 or more: (4169 in
        // the full ball + 317 in the y 0 disc) / 2. So the whole half ball is marked, not just its
        // shell.
        assertEquals(2243, level.particles.size());
        assertTrue(level.particles.stream().allMatch(p -> p.type().name.equals("f_123796_") && p.y() >= 0.5));
        assertTrue(sent("f_123796_", 0.5, 10.5, 0.5) && sent("f_123796_", 10.5, 0.5, 0.5));
        put(0, 10, 0);
        put(0, 11, 0);
        put(10, 0, 0);
        put(7, 0, 8);
        Example.place(level, flat, POS, "fire");
        // Unlike the crater, flat clears at distance exactly 10, at (0,10,0) and (10,0,0). It
        // keeps (0,11,0), and (7,0,8) at about 10.63. The grass below stays, so only the space
        // above is touched.
        assertEquals(List.of(Blocks.AIR, Blocks.f_50069_, Blocks.AIR, Blocks.f_50069_, Blocks.f_50440_), List.of(at(0, 10, 0), at(0, 11, 0), at(10, 0, 0), at(7, 0, 8), at(0, -1, 0)));
    }

    @ParameterizedTest
    @CsvSource({"tnt_water, minecraft:water, f_123769_", "tnt_lava, minecraft:lava, f_123744_"})
    void waterAndLavaFillOnlyTheEmptyPositionsNearby(String name, String fill, String particle) {
        Block tnt = tnt(name);
        placeAndTick(tnt, POS);
        // 515 is the number of block positions within distance 5, so the marked sphere reaches y
        // 5.5 above the centre and -4.5 below it.
        assertEquals(515, level.particles.size());
        assertTrue(sent(particle, 0.5, 5.5, 0.5) && sent(particle, 0.5, -4.5, 0.5));
        Example.place(level, tnt, POS, "fire");
        Block filled = ForgeRegistries.BLOCKS.get(fill);
        // (0,4,0) at distance 4 is filled, while (0,5,0) at 5 and (3,3,3) at about 5.2 stay air.
        // The grass below is not replaced, as only empty positions are filled.
        assertEquals(List.of(filled, Blocks.AIR, Blocks.AIR, Blocks.f_50440_), List.of(at(0, 4, 0), at(0, 5, 0), at(3, 3, 3), at(0, -1, 0)));
    }

    @Test
    void lightningStrikesTwentyBoltsOnTheSurfaceNearby() {
        Block lightning = tnt("tnt_lightning");
        placeAndTick(lightning, POS);
        // 317 is the number of columns with x² + z² ≤ 100, one particle each, all at y 1.
        assertEquals(317, level.particles.size());
        assertTrue(level.particles.stream().allMatch(p -> p.type().name.equals("f_175830_") && p.y() == 1));
        Example.place(level, lightning, POS, "fire");
        assertEquals(20, level.entities.size());
        for (Entity bolt : level.entities) {
            assertFalse(((LightningBolt) bolt).visualOnly);
            assertTrue(Math.abs(bolt.x) <= 10 && Math.abs(bolt.z) <= 10);
            // Each bolt stands just above its column's highest block as ServerLevel.m_5452_ gives
            // it: 0 over the grass at -1, and 1 in the centre column.
            assertEquals(bolt.x == 0 && bolt.z == 0 ? 1 : 0, bolt.y);
        }
    }

    /**
     * Exactly 50 particles, one at each whole y from 1 to 50 over the block's centre; the dust
     * name must match to the character.
     */
    void assertDustColumn(String dust, BlockPos pos) {
        assertEquals(50, level.particles.size());
        for (int y = 1; y <= 50; y++) assertTrue(sent(dust, pos.x() + 0.5, y, pos.z() + 0.5));
    }

    @Test
    void chunkMinerClearsItsChunkBelowIt() {
        Block miner = tnt("tnt_chunk_miner");
        // x and z of -5 lie in the chunk spanning -16 to -1, since floor(-5 / 16) = -1.
        BlockPos pos = new BlockPos(-5, 0, -5);
        put(-5, 1, -5);
        placeAndTick(miner, pos);
        assertDustColumn("dust 1.0,0.0,0.0 1.0", pos);
        Example.place(level, miner, pos, "fire");
        // Both corners of that chunk are dug down at least to y -8. Positions one step outside it,
        // at x 0 and x -17, keep their ground, and the stone above the TNT stays.
        assertEquals(List.of(Blocks.AIR, Blocks.AIR, Blocks.f_50440_, Blocks.f_49992_, Blocks.f_50069_), List.of(at(-16, -1, -16), at(-1, -8, -1), at(0, -1, -1), at(-17, -1, -5), at(-5, 1, -5)));
    }

    @Test
    void chunkSpiralDigsACylinderBelowIt() {
        Block spiral = tnt("tnt_chunk_spiral");
        put(1, 0, 0);
        placeAndTick(spiral, POS);
        assertDustColumn("dust 1.0,0.2,0.2 1.0", POS);
        Example.place(level, spiral, POS, "fire");
        // Within x² + z² ≤ 49 the ground is dug: (7,0) at 49 goes, while (5,5) at 50 and (8,0) at
        // 64 stay. The stone beside the TNT at y 0 stays too, so only the space below is touched.
        assertEquals(List.of(Blocks.AIR, Blocks.AIR, Blocks.f_50069_, Blocks.f_50440_, Blocks.f_50069_), List.of(at(7, -1, 0), at(4, -8, 5), at(5, -8, 5), at(8, -1, 0), at(1, 0, 0)));
    }

    /**
     * Probes the top layer at x 5, -3, -10 and 16, and the column under the TNT at depths 2, 4, 5
     * and 6.
     */
    static final int[][] SLAB = {{5, -1, 0}, {-3, -1, 0}, {-10, -1, 0}, {0, -2, 0}, {0, -4, 0}, {0, -5, 0}, {0, -6, 0}, {16, -1, 0}};

    /** Sets the TNT off after its first tick, whose particle pairs it checks; gives the blocks at SLAB afterwards. */
    List<Block> rewrite(String name, String particle, String dust) {
        Block tnt = tnt(name);
        placeAndTick(tnt, POS);
        assertEquals(200, level.particles.size());
        for (int i = 0; i < 200; i += 2) {
            ServerLevel.Particle first = level.particles.get(i), second = level.particles.get(i + 1);
            // Within a pair only the kind, x and y are compared, not z.
            assertTrue(first.type().name.equals(particle) && second.type().name.equals(dust) && first.x() == second.x() && first.y() == second.y());
            assertTrue(first.y() >= 0 && first.y() < 6);
        }
        Example.place(level, tnt, POS, "fire");
        return Arrays.stream(SLAB).map(p -> at(p[0], p[1], p[2])).toList();
    }

    @Test
    void netherifyRewritesTheSlabAroundIt() {
        // The rewrite reaches five layers down, since stone at -6 stays, and less than 16 blocks
        // out, since grass at x 16 stays.
        assertEquals(List.of(Blocks.f_50134_, Blocks.f_50135_, Blocks.f_50135_, Blocks.f_50134_, Blocks.f_50137_, Blocks.f_50134_, Blocks.f_50069_, Blocks.f_50440_),
                rewrite("tnt_netherify", "f_123744_", "dust 1.0,0.1,0.1 1.0"));
        // Fire is expected on top of the rewritten ground, beside where the TNT stood.
        assertEquals(Blocks.f_50083_, at(1, 0, 0));
    }

    @Test
    void endifyRewritesTheSlabAroundItAndDecoratesSomeOfItsTop() {
        assertEquals(List.of(Blocks.f_50259_, Blocks.f_50259_, Blocks.f_50259_, Blocks.f_50259_, Blocks.f_50492_, Blocks.f_50259_, Blocks.f_50069_, Blocks.f_50440_),
                rewrite("tnt_endify", "f_123760_", "dust 0.6,0.0,0.8 1.0"));
        Map<Block, Integer> top = new HashMap<>();
        // Counts the blocks of the 21 by 21 layer at y 0 around the TNT, 441 positions, and treats
        // every non-air block as decoration.
        for (BlockPos p : BlockPos.m_121990_(new BlockPos(-10, 0, -10), new BlockPos(10, 0, 10))) top.merge(level.m_8055_(p).m_60734_(), 1, Integer::sum);
        int decorated = 441 - top.get(Blocks.AIR);
        assertTrue(top.get(Blocks.f_50489_) > 0 && top.get(Blocks.f_50491_) > 0 && top.get(Blocks.f_50490_) > 0);
        // Between 10% and 20% means more than 44.1 and fewer than 88.2 of the 441 positions, so 45
        // to 88 decorated.
        assertTrue(decorated > 441 * 0.10 && decorated < 441 * 0.20, "decorated " + decorated);
    }
}
