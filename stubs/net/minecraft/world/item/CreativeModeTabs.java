// Stand-in for Minecraft's CreativeModeTabs (not the game): tab keys.
package net.minecraft.world.item;

public class CreativeModeTabs {
    public static final String f_256797_ = "f_256797_";
}
