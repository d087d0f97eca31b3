// Stand-in for Minecraft 1.20.1 (see README).
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.items.wrapper.InvWrapper;

public abstract class AbstractContainerMenu {
	public final MenuType<?> menuType;
	public final int containerId, f_38840_;
	public final List<Slot> slots = new ArrayList<>();
	protected AbstractContainerMenu(MenuType<?> type, int id) { menuType = type; containerId = f_38840_ = id; }
	protected Slot addSlot(Slot slot) { slots.add(slot); return slot; }
	public abstract ItemStack quickMoveStack(Player player, int index);
	public abstract boolean stillValid(Player player);
	public boolean m_6875_(Player player) { return stillValid(player); }
	/**
	 * Does nothing here; vanilla sends changed slots and data to the menu's listeners.
	 */
	public void broadcastChanges() {}
	/** Moves the stack into slots from..to-1, matching stacks first, then empty slots; true when any of it moved. */
	protected boolean moveItemStackTo(ItemStack stack, int from, int to, boolean reverse) {
		var range = new Container() {
			Slot slot(int i) { return slots.get(reverse ? to - 1 - i : from + i); }
			@Override public int m_6643_() { return to - from; }
			@Override public ItemStack m_8020_(int i) { return slot(i).getItem(); }
			@Override public void m_6836_(int i, ItemStack s) { slot(i).set(s); }
		};
		var rest = ItemHandlerHelper.insertItemStacked(new InvWrapper(range), stack, false);
		boolean moved = rest.m_41613_() < stack.m_41613_();
		stack.m_41764_(rest.m_41613_());
		return moved;
	}
}
