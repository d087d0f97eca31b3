// Stand-in for Minecraft 1.20.1 (README): key codes.
package com.mojang.blaze3d.platform;

public final class InputConstants {
	public static final int KEY_ESCAPE = 256, KEY_BACKSPACE = 259;
}
