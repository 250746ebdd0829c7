// Stand-in for Minecraft's BlockPos (not the game): an immutable block position.
package net.minecraft.core;

import java.util.stream.LongStream;

public record BlockPos(int x, int y, int z) {
    public int m_123341_() { return x; }
    public int m_123342_() { return y; }
    public int m_123343_() { return z; }
    public BlockPos m_7918_(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }
    public BlockPos m_7495_() { return m_7918_(0, -1, 0); }

    public double m_123331_(BlockPos other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    /** As the game has it, strictly nearer than d. */
    public boolean m_123314_(BlockPos centre, double d) { return m_123331_(centre) < d * d; }

    /** Every position of the box, corners included, x fastest, then y, then z. */
    public static Iterable<BlockPos> m_121990_(BlockPos a, BlockPos b) {
        int x0 = Math.min(a.x, b.x), y0 = Math.min(a.y, b.y), z0 = Math.min(a.z, b.z);
        int w = Math.abs(a.x - b.x) + 1, h = Math.abs(a.y - b.y) + 1;
        long n = (long) w * h * (Math.abs(a.z - b.z) + 1);
        // A new position each step; Minecraft reuses one mutable position.
        return () -> LongStream.range(0, n).mapToObj(i -> new BlockPos(x0 + (int) (i % w), y0 + (int) (i / w % h), z0 + (int) (i / w / h))).iterator();
    }
}
