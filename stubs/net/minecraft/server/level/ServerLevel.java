// Stand-in for Minecraft's ServerLevel (not the game): a server-side Level that keeps the particles
// sent and the entities spawned, and advances one tick at a time.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public class ServerLevel extends Level {
    public record Particle(ParticleOptions type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {}

    public final List<Particle> particles = new ArrayList<>();
    public final List<Entity> entities = new ArrayList<>();
    private final int bottom;
    private final MinecraftServer server = new MinecraftServer();

    public ServerLevel(long seed, int bottom) {
        super(false, seed);
        this.bottom = bottom;
    }

    public int m_8767_(ParticleOptions type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(new Particle(type, x, y, z, count, dx, dy, dz, speed));
        return count;
    }

    /** Just above the column's highest block, or the world's bottom where it has none. */
    public BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
        // Any block counts whatever the type; in Minecraft the type decides which blocks count.
        int y = blocks.keySet().stream().filter(p -> p.x() == pos.x() && p.z() == pos.z()).mapToInt(p -> p.y() + 1).max().orElse(bottom);
        return new BlockPos(pos.x(), y, pos.z());
    }

    @Override
    public MinecraftServer m_7654_() { return server; }

    public boolean m_7967_(Entity entity) { return entities.add(entity); }
    public int m_141937_() { return bottom; }

    /** Runs the server's tasks now due, then the ticks now due whose block still stands where it was scheduled. */
    public void tick() {
        server.tick();
        time++;
        List<ScheduledTick> due = scheduled.stream().filter(t -> t.due() <= time).toList();
        scheduled.removeIf(t -> t.due() <= time);
        for (ScheduledTick t : due) {
            BlockState state = m_8055_(t.pos());
            if (state.m_60713_(t.block())) t.block().m_213897_(state, this, t.pos(), f_46441_);
        }
    }
}
