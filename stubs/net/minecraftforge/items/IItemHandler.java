// Stand-in for Forge 47 (see README).
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

/**
 * Lacks Forge's getSlotLimit and isItemValid.
 */
public interface IItemHandler {
	int getSlots();
	ItemStack getStackInSlot(int slot);
	/** What is left of the stack; the stack itself is never changed. */
	ItemStack insertItem(int slot, ItemStack stack, boolean simulate);
	ItemStack extractItem(int slot, int amount, boolean simulate);
}
