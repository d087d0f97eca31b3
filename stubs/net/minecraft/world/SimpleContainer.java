// Stand-in for Minecraft 1.20.1 (see README).
package net.minecraft.world;

import java.util.Arrays;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
	private final ItemStack[] items;
	public SimpleContainer(int size) { items = new ItemStack[size]; Arrays.fill(items, ItemStack.EMPTY); }
	@Override public int m_6643_() { return items.length; }
	@Override public ItemStack m_8020_(int slot) { return items[slot]; }
	/**
	 * No cap to the stack limit here; Minecraft cuts the count to it.
	 */
	@Override public void m_6836_(int slot, ItemStack stack) { items[slot] = stack; m_6596_(); }
	public void m_6211_() { Arrays.fill(items, ItemStack.EMPTY); m_6596_(); }
	/** The stacks held, as a list of tags. */
	public List<CompoundTag> m_7927_() { return Arrays.stream(items).filter(s -> !s.m_41619_()).map(s -> s.m_41739_(new CompoundTag())).toList(); }
	/** Puts each listed stack into the first free slot. */
	public void m_7797_(List<CompoundTag> list) {
		for (var tag : list) for (int i = 0; i < items.length; i++) if (items[i].m_41619_()) { m_6836_(i, ItemStack.m_41712_(tag)); break; }
	}
}
