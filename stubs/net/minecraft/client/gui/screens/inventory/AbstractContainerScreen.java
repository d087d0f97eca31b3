// Stand-in for Minecraft 1.20.1 (see README).
package net.minecraft.client.gui.screens.inventory;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> {
	protected final T menu;
	protected final Component title, playerInventoryTitle = Component.translatable("container.inventory");
	protected Font font;
	protected int width, height, imageWidth = 176, imageHeight = 166, leftPos, topPos, titleLabelX, titleLabelY, inventoryLabelX, inventoryLabelY;
	private final List<AbstractWidget> widgets = new ArrayList<>();
	private AbstractWidget focused;
	protected AbstractContainerScreen(T menu, Inventory inventory, Component title) { this.menu = menu; this.title = title; }
	public T getMenu() { return menu; }
	/** Opens in a window of that size: the widgets are made anew. */
	public void init(Minecraft mc, int width, int height) {
		font = mc.font;
		this.width = width;
		this.height = height;
		widgets.clear();
		focused = null;
		init();
	}
	protected void init() { leftPos = (width - imageWidth) / 2; topPos = (height - imageHeight) / 2; }
	protected <W extends AbstractWidget> W addRenderableWidget(W widget) { widgets.add(widget); return widget; }
	protected void setInitialFocus(AbstractWidget widget) { setFocused(widget); }
	private void setFocused(AbstractWidget widget) {
		if (focused != null) focused.setFocused(false);
		focused = widget;
		widget.setFocused(true);
	}
	protected abstract void renderBg(GuiGraphics graphics, float partial, int mx, int my);
	protected abstract void renderLabels(GuiGraphics graphics, int mx, int my);
	/**
	 * A flat fill here; vanilla draws a vertical gradient over the world behind the screen.
	 */
	public void renderBackground(GuiGraphics graphics) { graphics.fill(0, 0, width, height, 0xC0101010); }
	public void render(GuiGraphics graphics, int mx, int my, float partial) {
		renderBg(graphics, partial, mx, my);
		for (var w : widgets) w.render(graphics, mx, my, partial);
		for (var s : menu.slots) if (s.hasItem()) graphics.renderItem(s.getItem(), leftPos + s.x, topPos + s.y);
		graphics.pose().pushPose();
		graphics.pose().translate(leftPos, topPos, 0);
		renderLabels(graphics, mx, my);
		graphics.pose().popPose();
	}
	/** The name of the item in the slot under the mouse. */
	protected void renderTooltip(GuiGraphics graphics, int mx, int my) {
		// Only the hover name is shown; vanilla shows the item's full tooltip lines.
		for (var s : menu.slots)
			if (s.hasItem() && mx >= leftPos + s.x && mx < leftPos + s.x + 16 && my >= topPos + s.y && my < topPos + s.y + 16)
				graphics.renderTooltip(font, s.getItem().getHoverName(), mx, my);
	}
	public boolean mouseClicked(double x, double y, int button) {
		for (var w : widgets) if (w.mouseClicked(x, y, button)) { setFocused(w); return true; }
		return false;
	}
	/** Escape closes the screen; other keys reach the focused widget. */
	public boolean keyPressed(int key, int scan, int modifiers) {
		// Only Escape closes the screen here; vanilla also closes it on the inventory key.
		if (key == InputConstants.KEY_ESCAPE) { Minecraft.m_91087_().setScreen(null); return true; }
		return focused != null && focused.keyPressed(key, scan, modifiers);
	}
	public boolean charTyped(char c, int modifiers) { return focused != null && focused.charTyped(c, modifiers); }
}
