// Stand-in for Minecraft's ParticleTypes (not the game): distinct kinds, named by their fields.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleOptions f_123796_ = new ParticleOptions("f_123796_"),
            f_123769_ = new ParticleOptions("f_123769_"), f_123744_ = new ParticleOptions("f_123744_"),
            f_175830_ = new ParticleOptions("f_175830_"), f_123760_ = new ParticleOptions("f_123760_");
}
