// Stand-in for Minecraft 1.20.1 (README): the client's level, with its own clock.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
	public ClientLevel() { super(true); }
}
