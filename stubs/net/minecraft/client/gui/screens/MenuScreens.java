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
	/** The screen for that client menu, by its type; none when no screen is registered for it. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static AbstractContainerScreen<?> create(AbstractContainerMenu menu, Inventory inventory, Component title) {
		var constructor = (ScreenConstructor) SCREENS.get(menu.menuType);
		return constructor == null ? null : constructor.create(menu, inventory, title);
	}
}
