// Stand-in for Minecraft 1.20.1 (see README).
package net.minecraft.world.level.block.state.properties;

public class Property<T> {
	public final T first;
	public Property(T first) { this.first = first; }
}
