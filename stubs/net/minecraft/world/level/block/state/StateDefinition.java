// Stand-in for Minecraft 1.20.1 (see README).
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public final class StateDefinition<O, S> {
	private final Block owner;
	final List<Property<?>> properties;
	private final Map<List<Object>, BlockState> states = new HashMap<>();
	private StateDefinition(Block owner, List<Property<?>> properties) { this.owner = owner; this.properties = properties; }
	@SuppressWarnings("unchecked")
	public S m_61090_() { return (S) state(properties.stream().map(p -> (Object) p.first).toList()); }
	/**
	 * States are made on first request and cached by their value list, whereas the game builds
	 * every combination up front.
	 */
	BlockState state(List<Object> values) { return states.computeIfAbsent(values, v -> new BlockState(owner, this, v)); }
	public static final class Builder<O, S> {
		private final Block owner;
		private final List<Property<?>> properties = new ArrayList<>();
		public Builder(Block owner) { this.owner = owner; }
		public Builder<O, S> m_61104_(Property<?>... added) { properties.addAll(List.of(added)); return this; }
		public StateDefinition<O, S> build() { return new StateDefinition<>(owner, properties); }
	}
}
