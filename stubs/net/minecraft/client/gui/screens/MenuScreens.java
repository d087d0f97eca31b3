// Stand-in for Minecraft 1.20.1 (see README).
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public final class MenuScreens {
	public interface ScreenConstructor<M extends AbstractContainerMenu, S extends AbstractContainerScreen<M>> { S create(M menu, Inventory inventory, Component title); }
	private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();
	public static <M extends AbstractContainerMenu, S extends AbstractContainerScreen<M>> void register(MenuType<? extends M> type, ScreenConstructor<M, S> constructor) {
		SCREENS.put(type, constructor);
	}
	/** The screen for that client menu, by its type. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static AbstractContainerScreen<?> create(AbstractContainerMenu menu, Inventory inventory, Component title) {
		// An unregistered menu type fails here with a NullPointerException, while Minecraft logs a
		// warning and opens no screen.
		return ((ScreenConstructor) SCREENS.get(menu.menuType)).create(menu, inventory, title);
	}
}
