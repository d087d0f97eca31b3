// Stand-in for Minecraft 1.20.1 (see README).
package net.minecraft.world.inventory;

import net.minecraftforge.common.extensions.IForgeMenuType;

public final class MenuType<T extends AbstractContainerMenu> {
	public final IForgeMenuType.Factory<T> factory;
	public MenuType(IForgeMenuType.Factory<T> factory) { this.factory = factory; }
}
