// Stand-in for Minecraft 1.20.1 (see README).
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public final class BlockState {
	private final Block block;
	private final StateDefinition<?, ?> definition;
	private final List<Object> values;
	BlockState(Block block, StateDefinition<?, ?> definition, List<Object> values) { this.block = block; this.definition = definition; this.values = values; }
	public Block m_60734_() { return block; }
	public boolean m_60713_(Block b) { return block == b; }
	public boolean is(Block b) { return m_60713_(b); }
	/**
	 * A property the block lacks makes indexOf give -1, so this throws IndexOutOfBoundsException
	 * where the game throws IllegalArgumentException.
	 */
	@SuppressWarnings("unchecked")
	public <T> T m_61143_(Property<T> p) { return (T) values.get(definition.properties.indexOf(p)); }
	public <T, V extends T> BlockState m_61124_(Property<T> p, V value) {
		var next = new ArrayList<>(values);
		next.set(definition.properties.indexOf(p), value);
		return definition.state(next);
	}
}
