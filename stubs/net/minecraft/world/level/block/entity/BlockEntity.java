// Stand-in for Minecraft 1.20.1 (see README).
package net.minecraft.world.level.block.entity;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Save, load and change hooks have empty bodies here, and getCapability gives an Optional where
 * Forge gives a LazyOptional.
 */
public class BlockEntity {
	private final BlockEntityType<?> type;
	public final BlockPos f_58858_;
	private BlockState state;
	private boolean removed;
	public BlockEntity(BlockEntityType<?> type, BlockPos p, BlockState s) { this.type = type; f_58858_ = p; state = s; }
	public BlockEntityType<?> getType() { return type; }
	public BlockState m_58900_() { return state; }
	public void setBlockState(BlockState s) { state = s; }
	public boolean m_58901_() { return removed; }
	public void setRemoved() { removed = true; }
	public void m_6596_() {}
	protected void m_183515_(CompoundTag t) {}
	public void m_142466_(CompoundTag t) {}
	/** What it offers on that side: an item handler for ForgeCapabilities.ITEM_HANDLER, or nothing. */
	public <T> Optional<T> getCapability(Class<T> cap, Direction side) { return Optional.empty(); }
}
