// Stand-in for Forge 47 (see README).
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * Holds just four registries as plain two-way maps, with no freezing or numeric ids as in Forge.
 */
public final class ForgeRegistries {
	public static final Registry<Block> BLOCKS = new Registry<>();
	public static final Registry<Item> ITEMS = new Registry<>();
	public static final Registry<MenuType<?>> MENU_TYPES = new Registry<>();
	public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = new Registry<>();
	public static final class Registry<T> {
		private final Map<ResourceLocation, T> values = new HashMap<>();
		private final Map<T, ResourceLocation> keys = new HashMap<>();
		public <V extends T> V register(ResourceLocation key, V value) { values.put(key, value); keys.put(value, key); return value; }
		public ResourceLocation getKey(T value) { return keys.get(value); }
		public T getValue(ResourceLocation key) { return values.get(key); }
	}
}
