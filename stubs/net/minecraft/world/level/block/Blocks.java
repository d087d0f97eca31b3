// Stand-in for Minecraft 1.20.1 (see README).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public final class Blocks {
	public static final Block f_50016_ = new Block(Properties.m_284310_());
	/**
	 * Each block here is built from empty Properties.
	 */
	public static final Block f_50087_ = new ChestBlock(Properties.m_284310_()), f_50325_ = new ChestBlock(Properties.m_284310_());
}
