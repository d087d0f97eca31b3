// Stand-in for Minecraft 1.20.1 (see README).
package net.minecraft.world.level.block;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.wrapper.InvWrapper;

public class ChestBlock extends BaseEntityBlock {
	static final BlockEntityType<Entity> TYPE = BlockEntityType.Builder.<Entity>m_155273_(Entity::new).m_58966_(null);
	public ChestBlock(Properties properties) { super(properties); }
	@Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) { b.m_61104_(HorizontalDirectionalBlock.f_54117_, BlockStateProperties.f_61392_); }
	@Override public BlockEntity m_142194_(BlockPos p, BlockState s) { return new Entity(p, s); }
	/** The side toward the other half: a quarter turn clockwise from the facing for the left half, the other way for the right. */
	public static Direction m_51584_(BlockState s) {
		var d = s.m_61143_(HorizontalDirectionalBlock.f_54117_).m_122427_();
		return s.m_61143_(BlockStateProperties.f_61392_) == ChestType.LEFT ? d : d.m_122424_();
	}
	/** The whole chest as one container, the right half first when double (declared as Object so that a caller's pattern test compiles on Java 17). */
	public static Object m_51511_(ChestBlock block, BlockState s, Level l, BlockPos p, boolean ignoreBlocked) {
		// ignoreBlocked is never read and blocking is never checked here, whereas the game gives
		// null for a blocked chest unless that flag is set.
		if (!(l.m_7702_(p) instanceof Entity half)) return null;
		var type = s.m_61143_(BlockStateProperties.f_61392_);
		if (type == ChestType.SINGLE || !(l.m_7702_(p.m_121945_(m_51584_(s))) instanceof Entity other)) return half;
		return type == ChestType.RIGHT ? new Compound(half, other) : new Compound(other, half);
	}
	public static class Entity extends BlockEntity implements Container {
		private final SimpleContainer items = new SimpleContainer(27);
		private final InvWrapper handler = new InvWrapper(this);
		Entity(BlockPos p, BlockState s) { super(TYPE, p, s); }
		@Override public int m_6643_() { return items.m_6643_(); }
		@Override public ItemStack m_8020_(int slot) { return items.m_8020_(slot); }
		@Override public void m_6836_(int slot, ItemStack stack) { items.m_6836_(slot, stack); }
		/**
		 * The handler covers only this half's 27 slots, whereas Forge's chest offers one over the
		 * whole double chest, and Forge returns a LazyOptional rather than an Optional.
		 */
		@Override public <T> Optional<T> getCapability(Class<T> cap, Direction side) {
			return cap == ForgeCapabilities.ITEM_HANDLER ? Optional.of(cap.cast(handler)) : super.getCapability(cap, side);
		}
	}
	record Compound(Container first, Container second) implements Container {
		@Override public int m_6643_() { return first.m_6643_() + second.m_6643_(); }
		@Override public ItemStack m_8020_(int slot) { return slot < first.m_6643_() ? first.m_8020_(slot) : second.m_8020_(slot - first.m_6643_()); }
		@Override public void m_6836_(int slot, ItemStack stack) {
			if (slot < first.m_6643_()) first.m_6836_(slot, stack);
			else second.m_6836_(slot - first.m_6643_(), stack);
		}
	}
}
