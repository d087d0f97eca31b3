// Stand-in for Forge 47 (see README).
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

public final class ItemHandlerHelper {
	/** Inserts into the slots holding the same item first, then into empty slots; returns what is left. */
	public static ItemStack insertItemStacked(IItemHandler handler, ItemStack stack, boolean simulate) {
		for (int pass = 0; pass < 2; pass++)
			for (int i = 0; i < handler.getSlots() && !stack.m_41619_(); i++) {
				var in = handler.getStackInSlot(i);
				if (pass == 0 ? ItemStack.m_150942_(in, stack) : in.m_41619_()) stack = handler.insertItem(i, stack, simulate);
			}
		return stack;
	}
}
