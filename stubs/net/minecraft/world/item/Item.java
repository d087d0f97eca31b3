// Stand-in for Minecraft 1.20.1 (see README).
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
	public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
	public static class Properties {}
	public Item(Properties properties) {}
	@Override public Item m_5456_() { return this; }
	/** The translation key of its name. */
	public String m_5524_() { return key("item", ForgeRegistries.ITEMS.getKey(this)); }
	/**
	 * A slash in the path stays as it is; vanilla turns it into a dot.
	 */
	static String key(String kind, ResourceLocation id) { return kind + "." + id.namespace() + "." + id.m_135815_(); }
}
