// Stand-in for Minecraft 1.20.1 (see README).
package net.minecraft.world.item;

public final class CreativeModeTabs {
	public static final Object f_257028_ = new Object();
}
