// Stand-in for Minecraft 1.20.1 (see README).
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
	public ServerPlayer(ServerLevel level, double x, double y, double z) { super(level, x, y, z); level.players.add(this); }
	/** Uses the block at that position, as a right click on it does. */
	public InteractionResult use(BlockPos p) {
		var s = level.m_8055_(p);
		return s.m_60734_().m_6227_(s, level, p, this, InteractionHand.MAIN_HAND, null);
	}
	/** The open menu closes once no longer valid; else its changes are sent. */
	public void tick() {
		// Becomes null here; Minecraft closes it and reverts to the inventory menu.
		if (f_36096_ != null && !f_36096_.m_6875_(this)) f_36096_ = null;
		if (f_36096_ != null) f_36096_.broadcastChanges();
	}
}
