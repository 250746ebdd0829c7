// Stand-in for Minecraft's MinecraftServer (not the game): a tick count and the tasks told to it.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

public class MinecraftServer {
    private final List<TickTask> tasks = new ArrayList<>();
    private int ticks;

    public int m_129921_() { return ticks; }
    public void m_6937_(TickTask task) { tasks.add(task); }

    /** Advances one tick and runs, in the order told, each task whose tick has come. */
    public void tick() {
        ticks++;
        List<TickTask> due = tasks.stream().filter(t -> t.tick() <= ticks).toList();
        tasks.removeAll(due);
        due.forEach(t -> t.runnable().run());
    }
}
