// Stand-in for Minecraft 1.20.1 (see README).
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
	private final Component message;
	private final Consumer<Button> onPress;
	private Button(Component message, Consumer<Button> onPress, int x, int y, int width, int height) { super(x, y, width, height); this.message = message; this.onPress = onPress; }
	public static Builder builder(Component message, Consumer<Button> onPress) { return new Builder(message, onPress); }
	@Override protected void onClick() { onPress.accept(this); }
	@Override public void render(GuiGraphics graphics, int mx, int my, float partial) { graphics.drawString(null, message, x, y, -1, false); }
	public static final class Builder {
		private final Component message;
		private final Consumer<Button> onPress;
		/**
		 * Without bounds() the button is 0 by 0 here and takes no click, unlike Minecraft's
		 * default of 150 by 20.
		 */
		private int x, y, width, height;
		private Builder(Component message, Consumer<Button> onPress) { this.message = message; this.onPress = onPress; }
		public Builder bounds(int x, int y, int width, int height) { this.x = x; this.y = y; this.width = width; this.height = height; return this; }
		public Button build() { return new Button(message, onPress, x, y, width, height); }
	}
}
