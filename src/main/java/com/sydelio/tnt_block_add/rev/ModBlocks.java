/*
 * Registers ten CustomTNTBlock variants and a matching BlockItem for each. Every variant is a
 * lambda pair: an explosion effect that CustomTNTBlock runs once after its own blast, and, for all
 * but the two crater blocks, a tick effect that it reruns every 20 while scheduled. The explosion
 * effects reshape a region around the block's position: they clear spheres, discs or a chunk
 * column, fill cells, spawn bolts, or swap blocks by type. The tick effects only emit particles
 * over that region. Items depend on the blocks, whose RegistryObjects are read inside the item
 * suppliers.
 */
package com.sydelio.tnt_block_add.rev;

import com.sydelio.tnt_block_add.neta.CustomTNTBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.joml.Vector3f;

public class ModBlocks {
    /**
     * The namespace "tnt_block_add" matches ITEMS, and each item below reuses its block's path.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "tnt_block_add");

    /**
     * CreativeTabEventHandler iterates all entries of this register, so any item added here
     * appears in TNT_TAB.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "tnt_block_add");

    public static final RegistryObject<Block> TNT_CRATER = BLOCKS.register("tnt_crater",
            () -> new CustomTNTBlock(BlockBehaviour.Properties.m_284310_().m_60978_(0.0f), (level, pos) -> {
                // Scans the 21 x 21 x 21 box (9261 positions) centred on pos. It calls m_7471_ on
                // each position that passes m_123314_ against pos and radius, with no air test,
                // unlike TNT_FLAT.
                int radius = 10;
                for (BlockPos p : BlockPos.m_121990_(pos.m_7918_(-radius, -radius, -radius), pos.m_7918_(radius, radius, radius))) {
                    if (p.m_123314_(pos, radius)) {
                        level.m_7471_(p, false);
                    }
                }
            }));
    public static final RegistryObject<Block> TNT_CRATER_BIGBAN = BLOCKS.register("tnt_crater_bigban",
            () -> new CustomTNTBlock(BlockBehaviour.Properties.m_284310_().m_60978_(0.0f), (level, pos) -> {
                // Radius 160 spans a 321-cube box, about 33 million positions, so each layer, from
                // the top down, is cleared in its own server task a tick after the one above.
                int radius = 160;
                // The server is fetched once, and every queued task below captures it along with
                // level and pos, reusing them when it runs.
                MinecraftServer server = level.m_7654_();
                for (int y = radius; y >= -radius; y--) {
                    // y changes on each pass, so it is copied into layer, an effectively final
                    // local that the lambda can capture.
                    int layer = y;
                    // The due time is the current m_129921_() plus radius - y. y = 160 gives +0, y
                    // = 0 gives +160 and y = -160 gives +320, so 321 tasks are queued in all.
                    server.m_6937_(new TickTask(server.m_129921_() + radius - y, () -> {
                        // Each task scans one horizontal slice of 321 x 321 = 103,041 positions at
                        // offset layer from pos, with m_123314_ still tested against pos itself,
                        // not against the slice's own centre.
                        for (BlockPos p : BlockPos.m_121990_(pos.m_7918_(-radius, layer, -radius), pos.m_7918_(radius, layer, radius))) {
                            if (p.m_123314_(pos, radius)) {
                                level.m_7471_(p, false);
                            }
                        }
                    }));
                }
            }));

    /**
     * This is the only variant whose properties add m_60955_(), and its item also serves as the
     * icon of ModCreativeTabs.TNT_TAB.
     */
    public static final RegistryObject<Block> TNT_FLAT = BLOCKS.register("tnt_flat",
            () -> new CustomTNTBlock(BlockBehaviour.Properties.m_284310_().m_60978_(0.0f).m_60955_(),
                    (level, pos) -> { //explosion
                        int radius = 10;
                        int height = 10;
                        // y runs over 0..height only, so the 21 x 21 x 11 = 4851 scanned cells lie
                        // at and above the block's layer, and cells below pos are never touched.
                        for (int x = -radius; x <= radius; x++) {
                            for (int z = -radius; z <= radius; z++) {
                                for (int y = 0; y <= height; y++) {
                                    BlockPos targetPos = pos.m_7918_(x, y, z);
                                    // An offset is kept when pos.m_123331_(targetPos) is at most
                                    // radius * radius, that is 100.
                                    if (pos.m_123331_(targetPos) <= radius * radius) {
                                        // Cells passing m_60795_ are skipped, so m_7471_ runs only
                                        // on the rest.
                                        if (!level.m_8055_(targetPos).m_60795_()) {
                                            level.m_7471_(targetPos, false);
                                        }
                                    }
                                }
                            }
                        }
                    },
                    (level, pos) -> { //tick
                        // tickEffect is typed on Level, so this pattern match is what exposes
                        // m_8767_ on ServerLevel; any other Level gets no particles.
                        if (level instanceof ServerLevel serverLevel) {
                            int radius = 10;
                            int height = 10;
                            for (int x = -radius; x <= radius; x++) {
                                for (int z = -radius; z <= radius; z++) {
                                    for (int y = 0; y <= height; y++) {
                                        BlockPos targetPos = pos.m_7918_(x, y, z);
                                        // This is the same 4851-cell region and test as the
                                        // explosion, and each kept cell is marked with one
                                        // particle at its centre (+0.5 on each axis) on every
                                        // scheduled run.
                                        if (pos.m_123331_(targetPos) <= radius * radius) {
                                            // Add particles
                                            serverLevel.m_8767_(ParticleTypes.f_123796_, targetPos.m_123341_() + 0.5, targetPos.m_123342_() + 0.5, targetPos.m_123343_() + 0.5, 1, 0, 0, 0, 0);
                                        }
                                    }
                                }
                            }
                        }
                    }));
    public static final RegistryObject<Block> TNT_WATER = BLOCKS.register("tnt_water",
            () -> new CustomTNTBlock(BlockBehaviour.Properties.m_284310_().m_60978_(0.0f), (level, pos) -> {
                // The box holds 11 x 11 x 11 = 1331 positions. Only those passing both m_123314_
                // and m_46859_ are set to the default state of Blocks.f_49990_, and the rest are
                // left as they are.
                int radius = 5;
                for (BlockPos p : BlockPos.m_121990_(pos.m_7918_(-radius, -radius, -radius), pos.m_7918_(radius, radius, radius))) {
                    if (p.m_123314_(pos, radius) && level.m_46859_(p)) {
                        level.m_46597_(p, Blocks.f_49990_.m_49966_());
                    }
                }
            }, (level, pos) -> {
                if (level instanceof ServerLevel serverLevel) {
                    int radius = 5;
                    // Unlike TNT_FLAT's tick, y spans -radius..radius here, so the particles mark
                    // the region above and below the block.
                    for (int x = -radius; x <= radius; x++) {
                        for (int z = -radius; z <= radius; z++) {
                            for (int y = -radius; y <= radius; y++) {
                                BlockPos targetPos = pos.m_7918_(x, y, z);
                                if (pos.m_123331_(targetPos) <= radius * radius) {
                                    serverLevel.m_8767_(ParticleTypes.f_123769_, targetPos.m_123341_() + 0.5, targetPos.m_123342_() + 0.5, targetPos.m_123343_() + 0.5, 1, 0, 0, 0, 0);
                                }
                            }
                        }
                    }
                }
            }));
    public static final RegistryObject<Block> TNT_LAVA = BLOCKS.register("tnt_lava",
            () -> new CustomTNTBlock(BlockBehaviour.Properties.m_284310_().m_60978_(0.0f), (level, pos) -> {
                // The shape and tests are the same as TNT_WATER's; only the placed block f_49991_
                // and the tick particle f_123744_ differ.
                int radius = 5;
                for (BlockPos p : BlockPos.m_121990_(pos.m_7918_(-radius, -radius, -radius), pos.m_7918_(radius, radius, radius))) {
                    if (p.m_123314_(pos, radius) && level.m_46859_(p)) {
                        level.m_46597_(p, Blocks.f_49991_.m_49966_());
                    }
                }
            }, (level, pos) -> {
                if (level instanceof ServerLevel serverLevel) {
                    int radius = 5;
                    for (int x = -radius; x <= radius; x++) {
                        for (int z = -radius; z <= radius; z++) {
                            for (int y = -radius; y <= radius; y++) {
                                BlockPos targetPos = pos.m_7918_(x, y, z);
                                if (pos.m_123331_(targetPos) <= radius * radius) {
                                    serverLevel.m_8767_(ParticleTypes.f_123744_, targetPos.m_123341_() + 0.5, targetPos.m_123342_() + 0.5, targetPos.m_123343_() + 0.5, 1, 0, 0, 0, 0);
                                }
                            }
                        }
                    }
                }
            }));
    public static final RegistryObject<Block> TNT_LIGHTNING = BLOCKS.register("tnt_lightning",
            () -> new CustomTNTBlock(BlockBehaviour.Properties.m_284310_().m_60978_(0.0f), (level, pos) -> {
                if (level instanceof ServerLevel serverLevel) {
                    int radius = 10;
                    int lightningCount = 20;

                    for (int i = 0; i < lightningCount; i++) {
                        // The offset is (m_188500_() - 0.5) * radius * 2, so a return of 0.9 gives
                        // 0.4 * 20 = 8 and a return of 0 gives -10.
                        double rand_x = pos.m_123341_() + (level.f_46441_.m_188500_() - 0.5) * radius * 2;
                        double rand_z = pos.m_123343_() + (level.f_46441_.m_188500_() - 0.5) * radius * 2;

                        // The (int) casts truncate toward zero, so -3.7 becomes -3 and 3.7 becomes
                        // 3. The column goes in with y 0, and the bolt uses whatever position
                        // m_5452_ returns for the MOTION_BLOCKING_NO_LEAVES heightmap type.
                        BlockPos strike_pos = serverLevel.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos((int) rand_x, 0, (int) rand_z));

                        // Each pass builds a fresh bolt, positions it via m_6034_, applies
                        // m_20874_(false) and then adds it with m_7967_; no bolt is reused.
                        LightningBolt lightningBolt = new LightningBolt(EntityType.f_20465_, serverLevel);
                        lightningBolt.m_6034_(strike_pos.m_123341_(), strike_pos.m_123342_(), strike_pos.m_123343_());
                        lightningBolt.m_20874_(false);
                        serverLevel.m_7967_(lightningBolt);
                    }
                }
            }, (level, pos) -> {
                if (level instanceof ServerLevel serverLevel) {
                    int radius = 10;
                    for (int x = -radius; x <= radius; x++) {
                        for (int z = -radius; z <= radius; z++) {
                            // Only the block's own layer is scanned, a 21 x 21 grid kept where
                            // m_123331_ is at most 100, with the particles raised one block (+1 on
                            // y).
                            BlockPos targetPos = pos.m_7918_(x, 0, z);
                            if (pos.m_123331_(targetPos) <= radius * radius) {
                                serverLevel.m_8767_(ParticleTypes.f_175830_, targetPos.m_123341_() + 0.5, targetPos.m_123342_() + 1, targetPos.m_123343_() + 0.5, 1, 0, 0, 0, 0);
                            }
                        }
                    }
                }
            }));
    public static final RegistryObject<Block> TNT_CHUNK_MINER = BLOCKS.register("tnt_chunk_miner",
            () -> new CustomTNTBlock(BlockBehaviour.Properties.m_284310_().m_60978_(0.0f), (level, pos) -> {
                if (level instanceof ServerLevel serverLevel) {
                    final int chunk_size = 16;
                    // Clearing the low four bits snaps the coordinate down to a multiple of 16,
                    // which also holds for negatives in two's complement: 37 & ~15 = 32 and -5 &
                    // ~15 = -16.
                    int origin_x = pos.m_123341_() & ~(chunk_size - 1);
                    int origin_z = pos.m_123343_() & ~(chunk_size - 1);

                    // The top layer is one below pos, so the block's own layer is never part of
                    // the box.
                    int origin_y = pos.m_123342_() - 1;
                    int world_bottom = serverLevel.m_141937_();

                    // Clears the whole chunk column below the block down to the world bottom
                    for (BlockPos p : BlockPos.m_121990_(new BlockPos(origin_x, world_bottom, origin_z), new BlockPos(origin_x + chunk_size - 1, origin_y, origin_z + chunk_size - 1))) {
                        // The whole column is cleared in this one call: with pos.y at 64 and
                        // m_141937_ returning -64, that is 128 layers x 256 = 32,768 positions.
                        // Cells passing m_60795_ are skipped.
                        if (!serverLevel.m_8055_(p).m_60795_()) {
                            serverLevel.m_7471_(p, false);
                        }
                    }
                }
            }, (level, pos) -> {
                if (level instanceof ServerLevel serverLevel) {
                    // Fifty dust particles of colour (1, 0, 0) and scale 1 are stacked one per
                    // block from y + 1 to y + 50 above the block's centre.
                    for (int y = 1; y <= 50; y++) {
                        serverLevel.m_8767_(new DustParticleOptions(new Vector3f(1.0f, 0.0f, 0.0f), 1.0f), pos.m_123341_() + 0.5, pos.m_123342_() + y, pos.m_123343_() + 0.5, 1, 0, 0, 0, 0);
                    }
                }
            }));
    public static final RegistryObject<Block> TNT_NETHERIFY = BLOCKS.register("tnt_netherify",
            () -> new CustomTNTBlock(BlockBehaviour.Properties.m_284310_().m_60978_(0.0f), (level, pos) -> {
                if (level instanceof ServerLevel serverLevel) {
                    int radius = 15;
                    // The box holds 31 x 11 x 31 = 10,571 positions, spanning the full radius 15
                    // across but only 5 up and down. It is filtered to offsets whose m_123331_ is
                    // at most 225.
                    for (BlockPos p : BlockPos.m_121990_(pos.m_7918_(-radius, -5, -radius), pos.m_7918_(radius, 5, radius))) {
                        if (pos.m_123331_(p) <= radius * radius) {
                            // States are read live from serverLevel, so a cell changed earlier in
                            // this loop is seen by later tests, including the fire test on the
                            // cell above it.
                            BlockState currentState = serverLevel.m_8055_(p);
                            Block currentBlock = currentState.m_60734_();
                            BlockPos below = p.m_7495_();

                            // An air block over a block other than fire (so fire just set does not
                            // stack) is replaced first; the other branches apply only when that test
                            // fails.
                            BlockState belowState = serverLevel.m_8055_(below);
                            if (currentState.m_60795_() && !belowState.m_60795_() && !belowState.m_60713_(Blocks.f_50083_)) {
                                serverLevel.m_46597_(p, Blocks.f_50083_.m_49966_());
                            } else if (currentBlock == Blocks.f_50440_ || currentBlock == Blocks.f_50493_ || currentBlock == Blocks.f_50069_) {
                                serverLevel.m_46597_(p, Blocks.f_50134_.m_49966_());
                            } else if (currentBlock == Blocks.f_49992_ || currentBlock == Blocks.f_49994_) {
                                serverLevel.m_46597_(p, Blocks.f_50135_.m_49966_());
                            } else if (currentBlock == Blocks.f_50652_) {
                                serverLevel.m_46597_(p, Blocks.f_50137_.m_49966_());
                            }
                        }
                    }
                }
            }, (level, pos) -> {
                if (level instanceof ServerLevel serverLevel) {
                    int radius = 8;
                    // Each run takes 100 points. The x and z offsets are m_188583_() scaled by 8
                    // and y rises by m_188500_() scaled by 6, so a return of -0.5 puts r_x at
                    // pos.x - 4.
                    for (int i = 0; i < 100; i++) {
                        double r_x = pos.m_123341_() + level.f_46441_.m_188583_() * radius;
                        double r_y = pos.m_123342_() + level.f_46441_.m_188500_() * 6;
                        double r_z = pos.m_123343_() + level.f_46441_.m_188583_() * radius;

                        // Two particles share each point, and the dust one is coloured (1, 0.1,
                        // 0.1) at scale 1.
                        serverLevel.m_8767_(ParticleTypes.f_123744_, r_x, r_y, r_z, 1, 0, 0.01, 0, 0);
                        serverLevel.m_8767_(new DustParticleOptions(new Vector3f(1.0f, 0.1f, 0.1f), 1.0f), r_x, r_y, r_z, 1, 0, 0, 0, 0);
                    }
                }
            }));
    public static final RegistryObject<Block> TNT_ENDIFY = BLOCKS.register("tnt_endify",
            () -> new CustomTNTBlock(BlockBehaviour.Properties.m_284310_().m_60978_(0.0f), (level, pos) -> {
                if (level instanceof ServerLevel serverLevel) {
                    int radius = 15;
                    for (BlockPos p : BlockPos.m_121990_(pos.m_7918_(-radius, -5, -radius), pos.m_7918_(radius, 5, radius))) {
                        if (pos.m_123331_(p) <= radius * radius) {
                            BlockState currentState = serverLevel.m_8055_(p);
                            Block currentBlock = currentState.m_60734_();
                            BlockPos below = p.m_7495_();

                            if (currentState.m_60795_() && serverLevel.m_8055_(below).m_280296_()) {
                                // One roll per cell chooses by 0.05-wide bands: 0.03 gives
                                // f_50489_, 0.07 gives f_50491_ and 0.12 gives f_50490_, while any
                                // roll of 0.15 or more leaves the air unchanged.
                                double rand = level.f_46441_.m_188500_();
                                if (rand < 0.05) serverLevel.m_46597_(p, Blocks.f_50489_.m_49966_());
                                else if (rand < 0.10) serverLevel.m_46597_(p, Blocks.f_50491_.m_49966_());
                                else if (rand < 0.15) serverLevel.m_46597_(p, Blocks.f_50490_.m_49966_());
                            } else if (currentBlock == Blocks.f_50440_ || currentBlock == Blocks.f_50493_ || currentBlock == Blocks.f_50069_
                                    || currentBlock == Blocks.f_49992_ || currentBlock == Blocks.f_49994_) {
                                // Here five block types share one result, whereas TNT_NETHERIFY
                                // splits them across two results; f_50652_ still gets its own.
                                serverLevel.m_46597_(p, Blocks.f_50259_.m_49966_());
                            } else if (currentBlock == Blocks.f_50652_) {
                                serverLevel.m_46597_(p, Blocks.f_50492_.m_49966_());
                            }
                        }
                    }
                }
            }, (level, pos) -> {
                if (level instanceof ServerLevel serverLevel) {
                    int radius = 8;
                    for (int i = 0; i < 100; i++) {
                        // The sampling is the same as TNT_NETHERIFY's tick; only the f_123760_
                        // particle and the dust colour (0.6, 0, 0.8) differ.
                        double r_x = pos.m_123341_() + level.f_46441_.m_188583_() * radius;
                        double r_y = pos.m_123342_() + level.f_46441_.m_188500_() * 6;
                        double r_z = pos.m_123343_() + level.f_46441_.m_188583_() * radius;

                        serverLevel.m_8767_(ParticleTypes.f_123760_, r_x, r_y, r_z, 1, 0, 0.01, 0, 0);
                        serverLevel.m_8767_(new DustParticleOptions(new Vector3f(0.6f, 0.0f, 0.8f), 1.0f), r_x, r_y, r_z, 1, 0, 0, 0, 0);
                    }
                }
            }));
    public static final RegistryObject<Block> TNT_CHUNK_SPIRAL = BLOCKS.register("tnt_chunk_spiral",
            () -> new CustomTNTBlock(BlockBehaviour.Properties.m_284310_().m_60978_(0.0f), (level, pos) -> {
                if (level instanceof ServerLevel serverLevel) {
                    int radius = 7;
                    int y_start = pos.m_123342_() - 1;
                    int world_bottom = serverLevel.m_141937_();

                    // Every layer from y - 1 down to m_141937_ is cleared within this one call,
                    // not spread over queued tasks as in TNT_CRATER_BIGBAN.
                    for (int y = y_start; y >= world_bottom; y--) {
                        for (int x = -radius; x <= radius; x++) {
                            for (int z = -radius; z <= radius; z++) {
                                // The explicit disc test with radius 7 keeps 149 of the 225
                                // columns per layer: (4, 5) gives 16 + 25 = 41 and is kept, while
                                // (5, 5) gives 50 and is not.
                                if (x * x + z * z <= radius * radius) {
                                    BlockPos targetPos = new BlockPos(pos.m_123341_() + x, y, pos.m_123343_() + z);
                                    // Cells passing m_60795_ are skipped, as in TNT_CHUNK_MINER.
                                    if (!serverLevel.m_8055_(targetPos).m_60795_()) {
                                        serverLevel.m_7471_(targetPos, false);
                                    }
                                }
                            }
                        }
                    }
                }
            }, (level, pos) -> {
                if (level instanceof ServerLevel serverLevel) {
                    // This is the same 50-particle column as TNT_CHUNK_MINER's tick, coloured (1,
                    // 0.2, 0.2).
                    for (int y = 1; y <= 50; y++) {
                        serverLevel.m_8767_(new DustParticleOptions(new Vector3f(1.0f, 0.2f, 0.2f), 1.0f), pos.m_123341_() + 0.5, pos.m_123342_() + y, pos.m_123343_() + 0.5, 1, 0, 0, 0, 0);
                    }
                }
            }));

    //items
    public static final RegistryObject<Item> TNT_CRATER_ITEM = ITEMS.register("tnt_crater", () -> new BlockItem(TNT_CRATER.get(), new Item.Properties()));
    /**
     * Each supplier calls get() on its block's RegistryObject only when the supplier runs, so the
     * block is looked up when the item is built, not when this class loads. Each item's path
     * matches its block's path.
     */
    public static final RegistryObject<Item> TNT_CRATER_BIGBAN_ITEM = ITEMS.register("tnt_crater_bigban", () -> new BlockItem(TNT_CRATER_BIGBAN.get(), new Item.Properties()));
    public static final RegistryObject<Item> TNT_FLAT_ITEM = ITEMS.register("tnt_flat", () -> new BlockItem(TNT_FLAT.get(), new Item.Properties()));
    public static final RegistryObject<Item> TNT_WATER_ITEM = ITEMS.register("tnt_water", () -> new BlockItem(TNT_WATER.get(), new Item.Properties()));
    public static final RegistryObject<Item> TNT_LAVA_ITEM = ITEMS.register("tnt_lava", () -> new BlockItem(TNT_LAVA.get(), new Item.Properties()));
    public static final RegistryObject<Item> TNT_LIGHTNING_ITEM = ITEMS.register("tnt_lightning", () -> new BlockItem(TNT_LIGHTNING.get(), new Item.Properties()));
    public static final RegistryObject<Item> TNT_CHUNK_MINER_ITEM = ITEMS.register("tnt_chunk_miner", () -> new BlockItem(TNT_CHUNK_MINER.get(), new Item.Properties()));
    public static final RegistryObject<Item> TNT_NETHERIFY_ITEM = ITEMS.register("tnt_netherify", () -> new BlockItem(TNT_NETHERIFY.get(), new Item.Properties()));
    public static final RegistryObject<Item> TNT_ENDIFY_ITEM = ITEMS.register("tnt_endify", () -> new BlockItem(TNT_ENDIFY.get(), new Item.Properties()));
    public static final RegistryObject<Item> TNT_CHUNK_SPIRAL_ITEM = ITEMS.register("tnt_chunk_spiral", () -> new BlockItem(TNT_CHUNK_SPIRAL.get(), new Item.Properties()));
}
