// Stand-in for Minecraft 1.20.1 (see README).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * Records text and items in draw order instead of drawing, ignoring position and colour; fill
 * draws nothing.
 */
public class GuiGraphics {
	public final List<String> texts = new ArrayList<>();
	public final List<ItemStack> items = new ArrayList<>();
	private final PoseStack pose = new PoseStack();
	public PoseStack pose() { return pose; }
	public void fill(int x1, int y1, int x2, int y2, int color) {}
	public void drawString(Font font, String text, int x, int y, int color, boolean shadow) { texts.add(text); }
	public void drawString(Font font, Component text, int x, int y, int color, boolean shadow) { texts.add(text.getString()); }
	public void renderItem(ItemStack stack, int x, int y) { items.add(stack); }
	public void renderTooltip(Font font, Component text, int x, int y) { texts.add(text.getString()); }
	public void renderComponentTooltip(Font font, List<Component> lines, int x, int y) { lines.forEach(l -> texts.add(l.getString())); }
}
