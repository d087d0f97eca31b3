// Stand-in for Forge 47 (see README).
package net.minecraftforge.items.wrapper;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;

public class InvWrapper implements IItemHandler {
	private final Container inv;
	public InvWrapper(Container inv) { this.inv = inv; }
	@Override public int getSlots() { return inv.m_6643_(); }
	@Override public ItemStack getStackInSlot(int slot) { return inv.m_8020_(slot); }
	/**
	 * Unlike Forge's wrapper, this never asks the container's canPlaceItem and never calls
	 * setChanged, so no slot refuses an item and the container is not marked changed.
	 */
	@Override public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
		var in = inv.m_8020_(slot);
		if (stack.m_41619_() || !in.m_41619_() && !ItemStack.m_150942_(in, stack)) return stack;
		int n = Math.min(stack.m_41613_(), Math.min(stack.m_41741_(), inv.m_6893_()) - in.m_41613_());
		if (n <= 0) return stack;
		if (!simulate) {
			var put = stack.m_41777_();
			put.m_41764_(in.m_41613_() + n);
			inv.m_6836_(slot, put);
		}
		var rest = stack.m_41777_();
		rest.m_41764_(stack.m_41613_() - n);
		return rest;
	}
	@Override public ItemStack extractItem(int slot, int amount, boolean simulate) {
		var in = inv.m_8020_(slot);
		if (in.m_41619_() || amount <= 0) return ItemStack.EMPTY;
		var out = in.m_41777_();
		out.m_41764_(Math.min(amount, in.m_41613_()));
		if (!simulate) {
			var left = in.m_41777_();
			left.m_41764_(in.m_41613_() - out.m_41613_());
			inv.m_6836_(slot, left.m_41619_() ? ItemStack.EMPTY : left);
		}
		return out;
	}
}
