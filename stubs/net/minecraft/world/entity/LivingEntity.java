// Stand-in for Minecraft's LivingEntity (not the game): a type only.
package net.minecraft.world.entity;

public class LivingEntity {}
