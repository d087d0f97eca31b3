// Stand-in for Minecraft 1.20.1 (see README).
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class DispenserMenu extends AbstractContainerMenu {
	public DispenserMenu(int id, Inventory inventory, Container container) {
		super(null, id);
		for (int i = 0; i < 9; i++) addSlot(new Slot(container, i, 62 + i % 3 * 18, 17 + i / 3 * 18));
		for (int i = 0; i < 36; i++) addSlot(new Slot(inventory, (i + 9) % 36, 8 + i % 9 * 18, i < 27 ? 84 + i / 9 * 18 : 142));
	}
	@Override public boolean stillValid(Player player) { return m_6875_(player); }
	/**
	 * Always true here; vanilla asks the container whether the player may still use it.
	 */
	@Override public boolean m_6875_(Player player) { return true; }
	@Override public ItemStack quickMoveStack(Player player, int index) {
		var slot = slots.get(index);
		var stack = slot.getItem();
		var copy = stack.m_41777_();
		if (!(index < 9 ? moveItemStackTo(stack, 9, 45, true) : moveItemStackTo(stack, 0, 9, false))) return ItemStack.EMPTY;
		if (stack.m_41619_()) slot.set(ItemStack.EMPTY);
		return copy;
	}
}
