// Stand-in for Minecraft 1.20.1 (see README).
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Slot {
	private final Container container;
	private final int index;
	public final int x, y;
	public Slot(Container container, int index, int x, int y) { this.container = container; this.index = index; this.x = x; this.y = y; }
	public ItemStack getItem() { return container.m_8020_(index); }
	public boolean hasItem() { return !getItem().isEmpty(); }
	/**
	 * Unlike vanilla, set does not call setChanged afterwards; only the container's own setter may
	 * mark a change.
	 */
	public void set(ItemStack stack) { container.m_6836_(index, stack); }
	public void setChanged() { container.m_6596_(); }
}
