// Stand-in for Minecraft's Direction (not the game): a type only.
package net.minecraft.core;

public enum Direction {}
