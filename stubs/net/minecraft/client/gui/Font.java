// Stand-in for Minecraft 1.20.1 (see README).
package net.minecraft.client.gui;

public class Font {
	/**
	 * Six per character, unlike Minecraft's widths per glyph.
	 */
	public int width(String text) { return text.length() * 6; }
}
