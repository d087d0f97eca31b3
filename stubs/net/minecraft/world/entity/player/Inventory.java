// Stand-in for Minecraft 1.20.1 (see README).
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.items.wrapper.InvWrapper;

public class Inventory extends SimpleContainer {
	public final Player player;
	/**
	 * Only 36 slots here; Minecraft's also holds armour and offhand, 41 in all.
	 */
	public Inventory(Player player) { super(36); this.player = player; }
	/** Adds what fits, into matching stacks first, then empty slots; the stack shrinks by what was added. */
	public boolean m_36054_(ItemStack stack) {
		var rest = ItemHandlerHelper.insertItemStacked(new InvWrapper(this), stack, false);
		boolean added = rest.m_41613_() < stack.m_41613_();
		stack.m_41764_(rest.m_41613_());
		return added;
	}
}
