// Stand-in for Minecraft 1.20.1 (see README).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;

public abstract class AbstractWidget {
	protected final int x, y, width, height;
	private boolean focused;
	protected AbstractWidget(int x, int y, int width, int height) { this.x = x; this.y = y; this.width = width; this.height = height; }
	public boolean isFocused() { return focused; }
	public void setFocused(boolean focused) { this.focused = focused; }
	/** A click within the bounds reaches the widget. */
	public boolean mouseClicked(double mx, double my, int button) {
		// Any button clicks in this stub; Minecraft also requires the left button and an active,
		// visible widget.
		if (mx < x || my < y || mx >= x + width || my >= y + height) return false;
		onClick();
		return true;
	}
	protected void onClick() {}
	public boolean keyPressed(int key, int scan, int modifiers) { return false; }
	public boolean charTyped(char c, int modifiers) { return false; }
	public abstract void render(GuiGraphics graphics, int mx, int my, float partial);
}
