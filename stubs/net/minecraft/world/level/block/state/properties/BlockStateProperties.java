// Stand-in for Minecraft 1.20.1 (see README).
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public final class BlockStateProperties {
	/** Connected sides: down, up, north, south, west, east. */
	public static final BooleanProperty f_61367_ = new BooleanProperty(), f_61366_ = new BooleanProperty(), f_61368_ = new BooleanProperty(),
		f_61370_ = new BooleanProperty(), f_61371_ = new BooleanProperty(), f_61369_ = new BooleanProperty();
	/** Facing, any of the six sides. */
	public static final Property<Direction> f_61372_ = new Property<>(Direction.NORTH);
	public static final Property<ChestType> f_61392_ = new Property<>(ChestType.SINGLE);
}
