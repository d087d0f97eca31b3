// Stand-in for Minecraft 1.20.1 (README): a creative tab's key.
package net.minecraft.world.item;

public final class CreativeModeTabs {
	public static final Object f_257028_ = new Object();
}
