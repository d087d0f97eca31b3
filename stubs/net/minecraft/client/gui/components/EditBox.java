// Stand-in for Minecraft 1.20.1 (see README).
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
	private String value = "";
	private int maxLength = 32;
	private Component hint;
	private Consumer<String> responder;
	public EditBox(Font font, int x, int y, int width, int height, Component message) { super(x, y, width, height); }
	public String getValue() { return value; }
	public void setValue(String text) {
		value = text.length() > maxLength ? text.substring(0, maxLength) : text;
		if (responder != null) responder.accept(value);
	}
	public void setMaxLength(int length) { maxLength = length; }
	public void setHint(Component hint) { this.hint = hint; }
	public void setResponder(Consumer<String> responder) { this.responder = responder; }
	public boolean canConsumeInput() { return isFocused(); }
	@Override public boolean keyPressed(int key, int scan, int modifiers) {
		// Backspace works here even without focus, unlike Minecraft, whose EditBox ignores keys
		// when it cannot consume input.
		if (key != InputConstants.KEY_BACKSPACE || value.isEmpty()) return false;
		setValue(value.substring(0, value.length() - 1));
		return true;
	}
	/**
	 * Any character is appended here, while Minecraft accepts only allowed chat characters.
	 */
	@Override public boolean charTyped(char c, int modifiers) {
		if (!canConsumeInput()) return false;
		setValue(value + c);
		return true;
	}
	@Override public void render(GuiGraphics graphics, int mx, int my, float partial) {
		graphics.drawString(null, value.isEmpty() && hint != null ? hint.getString() : value, x, y, -1, false);
	}
}
