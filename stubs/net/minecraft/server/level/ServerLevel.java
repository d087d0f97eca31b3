// Stand-in for Minecraft 1.20.1 (see README).
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
	final List<ServerPlayer> players = new ArrayList<>();
	public ServerLevel() { super(false); }
	public List<ServerPlayer> m_6907_() { return players; }
	@Override public void tick() {
		super.tick();
		for (var p : List.copyOf(players)) p.tick();
	}
}
