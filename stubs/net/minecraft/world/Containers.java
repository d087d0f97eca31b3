// Stand-in for Minecraft 1.20.1 (see README).
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class Containers {
	public static void m_19002_(Level l, BlockPos p, Container c) {
		for (int i = 0; i < c.m_6643_(); i++) m_18992_(l, p.getX(), p.getY(), p.getZ(), c.m_8020_(i));
	}
	/**
	 * Ignores the position and only records the stack; vanilla spawns item entities there.
	 */
	public static void m_18992_(Level l, double x, double y, double z, ItemStack s) { if (!s.m_41619_()) l.drops.add(s); }
}
