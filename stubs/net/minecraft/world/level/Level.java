// Stand-in for Minecraft 1.20.1 (see README).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class Level implements LevelAccessor {
	public final boolean f_46443_;
	public final List<ItemStack> drops = new ArrayList<>();
	public final Set<BlockPos> powered = new HashSet<>();
	private final Map<BlockPos, BlockState> states = new HashMap<>();
	private final Map<BlockPos, BlockEntity> entities = new HashMap<>();
	private final Map<BlockPos, BlockEntityTicker<BlockEntity>> tickers = new LinkedHashMap<>();
	private long time;
	public Level(boolean clientSide) { f_46443_ = clientSide; }
	@Override public BlockState m_8055_(BlockPos p) { return states.getOrDefault(p, Blocks.f_50016_.m_49966_()); }
	public BlockState getBlockState(BlockPos p) { return m_8055_(p); }
	public boolean m_46805_(BlockPos p) { return true; } // no chunks here
	public boolean hasChunkAt(BlockPos p) { return m_46805_(p); }
	public long m_46467_() { return time; }
	public long getGameTime() { return m_46467_(); }
	public boolean m_276867_(BlockPos p) { return powered.contains(p); }
	public BlockEntity m_7702_(BlockPos p) { return entities.get(p); }
	/**
	 * Sets a block: the old block's removal runs; a changed block loses its block entity and the new block makes
	 * its own; then each neighbour is told, and its shape updated.
	 */
	@SuppressWarnings("unchecked")
	public boolean m_7731_(BlockPos p, BlockState s, int flags) {
		// Flags are ignored here, and the new block's placement hook never runs.
		var old = m_8055_(p);
		if (old == s) return false;
		states.put(p, s);
		old.m_60734_().m_6810_(old, this, p, s, false);
		var entity = entities.get(p);
		if (old.m_60734_() == s.m_60734_()) {
			if (entity != null) entity.setBlockState(s);
		} else {
			if (entity != null) { entity.setRemoved(); entities.remove(p); tickers.remove(p); }
			if (s.m_60734_() instanceof BaseEntityBlock b) {
				entity = b.m_142194_(p, s);
				entities.put(p, entity);
				var ticker = b.m_142354_(this, s, (BlockEntityType<BlockEntity>) entity.getType());
				if (ticker != null) tickers.put(p, ticker);
			}
		}
		// Here each side in enum order is told then reshaped; Minecraft tells all six, west, east,
		// down, up, north, south, before reshaping.
		for (var d : Direction.values()) {
			var np = p.m_121945_(d);
			var n = m_8055_(np);
			n.m_60734_().m_6861_(n, this, np, s.m_60734_(), p, false);
			n = m_8055_(np);
			var shaped = n.m_60734_().m_7417_(n, d.m_122424_(), m_8055_(p), this, np, p);
			if (shaped != n) m_7731_(np, shaped, flags);
		}
		return true;
	}
	/** Places a block as a player does: its placement state for the face clicked and the player's horizontal look. */
	public BlockState place(Block block, BlockPos p, Direction clicked, Direction look) {
		m_7731_(p, block.m_5573_(new BlockPlaceContext(this, p, clicked, look)), 3);
		return m_8055_(p);
	}
	/** A game tick: the clock advances, then the ticking block entities tick. */
	public void tick() {
		time++;
		for (var e : List.copyOf(tickers.entrySet())) {
			var entity = entities.get(e.getKey());
			if (entity != null) e.getValue().tick(this, e.getKey(), entity.m_58900_(), entity);
		}
	}
}
