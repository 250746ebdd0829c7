// Stand-in for Minecraft's TickTask (not the game): a task the server runs once its tick has come.
package net.minecraft.server;

public record TickTask(int tick, Runnable runnable) {}
