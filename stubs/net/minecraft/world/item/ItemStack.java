// Stand-in for Minecraft 1.20.1 (see README).
package net.minecraft.world.item;

import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null, 0);
	private final Item item;
	private int count;
	private CompoundTag tag;
	public ItemStack(Item item, int count) { this.item = item; this.count = count; }
	public boolean m_41619_() { return item == null || count <= 0; }
	public Item m_41720_() { return m_41619_() ? null : item; }
	public int m_41613_() { return m_41619_() ? 0 : count; }
	public void m_41764_(int count) { this.count = count; }
	/**
	 * Always 64, whatever the item; vanilla asks the item for its limit.
	 */
	public int m_41741_() { return 64; }
	public CompoundTag m_41783_() { return tag; }
	public void m_41751_(CompoundTag tag) { this.tag = tag; }
	public boolean m_150930_(Item item) { return m_41720_() == item; }
	public ItemStack m_41777_() {
		if (m_41619_()) return EMPTY;
		var copy = new ItemStack(item, count);
		copy.tag = tag == null ? null : tag.m_6426_();
		return copy;
	}
	public static boolean m_150942_(ItemStack a, ItemStack b) { return a.m_41720_() == b.m_41720_() && Objects.equals(a.tag, b.tag); }
	/**
	 * A custom name in the tag is ignored here; vanilla shows that name instead.
	 */
	public Component getHoverName() { return Component.m_237115_(item.m_5524_()); }
	public boolean isEmpty() { return m_41619_(); }
	public Item getItem() { return m_41720_(); }
	public ItemStack copy() { return m_41777_(); }
	public void setCount(int count) { m_41764_(count); }
	public int getMaxStackSize() { return m_41741_(); }
	public static boolean isSameItemSameTags(ItemStack a, ItemStack b) { return m_150942_(a, b); }
	/** Saves id, count and tag. */
	public CompoundTag m_41739_(CompoundTag t) {
		t.m_128365_("id", ForgeRegistries.ITEMS.getKey(item).toString());
		// Count is stored as an int; vanilla writes it as a byte.
		t.m_128365_("Count", count);
		if (tag != null) t.m_128365_("tag", tag.m_6426_());
		return t;
	}
	public static ItemStack m_41712_(CompoundTag t) {
		var s = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation((String) t.m_128423_("id"))), (Integer) t.m_128423_("Count"));
		if (t.m_128423_("tag") instanceof CompoundTag tag) s.tag = tag.m_6426_();
		return s;
	}
	@Override public String toString() { return m_41613_() + " " + (m_41619_() ? "air" : getHoverName().getString()); }
}
