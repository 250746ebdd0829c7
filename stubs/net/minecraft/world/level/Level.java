// Stand-in for Minecraft's Level (not the game): block states by position, neighbour updates,
// redstone from signal-source blocks and scheduled ticks; the game's blast is recorded, not simulated.
package net.minecraft.world.level;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    public enum ExplosionInteraction { BLOCK }

    public record Blast(double x, double y, double z, float power, ExplosionInteraction interaction) {}

    public record ScheduledTick(long due, BlockPos pos, Block block) {}

    public final boolean f_46443_;
    public final RandomSource f_46441_;
    /** Every position that is not air. */
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final List<Blast> blasts = new ArrayList<>();
    public final List<ScheduledTick> scheduled = new ArrayList<>();
    public long time;
    private Deque<Runnable> neighbourUpdates;

    public Level(boolean clientSide, long seed) {
        f_46443_ = clientSide;
        f_46441_ = new RandomSource(seed);
    }

    /** The server, only on a server level. */
    public MinecraftServer m_7654_() { return null; }

    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.m_49966_()); }

    /** Neighbour updates wait until the outermost change and its hooks are done, then run in order. */
    public boolean m_46597_(BlockPos pos, BlockState state) {
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        if (state.m_60795_()) blocks.remove(pos);
        else blocks.put(pos, state);
        boolean outermost = neighbourUpdates == null;
        if (outermost) neighbourUpdates = new ArrayDeque<>();
        state.m_60734_().m_6807_(state, this, pos, old, false);
        for (BlockPos n : neighbours(pos)) {
            neighbourUpdates.add(() -> {
                BlockState neighbour = m_8055_(n);
                neighbour.m_60734_().m_6861_(neighbour, this, n, old.m_60734_(), pos, false);
            });
        }
        if (outermost) {
            for (Runnable update; (update = neighbourUpdates.poll()) != null; ) update.run();
            neighbourUpdates = null;
        }
        return true;
    }

    public boolean m_7471_(BlockPos pos, boolean moving) { return m_46597_(pos, Blocks.AIR.m_49966_()); }
    public boolean m_46859_(BlockPos pos) { return m_8055_(pos).m_60795_(); }

    public boolean m_276867_(BlockPos pos) {
        // Only an adjacent redstone block counts; Minecraft counts any signal reaching the block.
        return neighbours(pos).stream().anyMatch(n -> m_8055_(n).m_60713_(Blocks.REDSTONE_BLOCK));
    }

    public void m_186460_(BlockPos pos, Block block, int delay) { scheduled.add(new ScheduledTick(time + delay, pos, block)); }

    public void m_254849_(Object source, double x, double y, double z, float power, ExplosionInteraction interaction) {
        blasts.add(new Blast(x, y, z, power, interaction));
    }

    private static List<BlockPos> neighbours(BlockPos p) {
        return List.of(p.m_7918_(1, 0, 0), p.m_7918_(-1, 0, 0), p.m_7918_(0, 1, 0), p.m_7918_(0, -1, 0), p.m_7918_(0, 0, 1), p.m_7918_(0, 0, -1));
    }
}
