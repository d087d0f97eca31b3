// Stand-in for Minecraft 1.20.1 (see README).
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public final class BlockEntityType<T extends BlockEntity> {
	public interface BlockEntitySupplier<T extends BlockEntity> { T create(BlockPos p, BlockState s); }
	private BlockEntityType() {}
	public static final class Builder<T extends BlockEntity> {
		/**
		 * The factory and blocks are dropped, so this type can neither create entities nor check
		 * valid blocks as the game's can.
		 */
		public static <T extends BlockEntity> Builder<T> m_155273_(BlockEntitySupplier<? extends T> factory, Block... blocks) { return new Builder<>(); }
		public BlockEntityType<T> m_58966_(Object dataFixer) { return new BlockEntityType<>(); }
	}
}
