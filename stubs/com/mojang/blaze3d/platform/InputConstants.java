// Stand-in for Minecraft 1.20.1 (see README).
package com.mojang.blaze3d.platform;

public final class InputConstants {
	public static final int KEY_ESCAPE = 256, KEY_BACKSPACE = 259;
}
