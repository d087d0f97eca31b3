// Stand-in for Minecraft 1.20.1 (see README).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Block extends BlockBehaviour implements ItemLike {
	protected final StateDefinition<Block, BlockState> f_49792_;
	private BlockState defaultState;
	/**
	 * The Properties argument is ignored here, while the game reads strength, sound and other
	 * settings from it.
	 */
	public Block(Properties properties) {
		var builder = new StateDefinition.Builder<Block, BlockState>(this);
		m_7926_(builder);
		f_49792_ = builder.build();
		defaultState = f_49792_.m_61090_();
	}
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {}
	public final BlockState m_49966_() { return defaultState; }
	protected final void m_49959_(BlockState s) { defaultState = s; }
	@Override public Item m_5456_() { return Item.BY_BLOCK.get(this); }
	/** A box given in pixels, 0-16. */
	public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) {
		return new VoxelShape(java.util.List.of(new double[] {x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16}));
	}
	public BlockState m_5573_(BlockPlaceContext c) { return m_49966_(); }
	public BlockState m_7417_(BlockState s, Direction d, BlockState n, LevelAccessor l, BlockPos p, BlockPos np) { return s; }
	public VoxelShape m_5940_(BlockState s, BlockGetter l, BlockPos p, CollisionContext c) { return m_49796_(0, 0, 0, 16, 16, 16); }
	public void m_6861_(BlockState s, Level l, BlockPos p, Block b, BlockPos from, boolean moving) {}
	public InteractionResult m_6227_(BlockState s, Level l, BlockPos p, Player player, InteractionHand h, BlockHitResult hit) { return InteractionResult.PASS; }
	public void m_6810_(BlockState s, Level l, BlockPos p, BlockState n, boolean moving) {}
	public RenderShape m_7514_(BlockState s) { return RenderShape.MODEL; }
}
