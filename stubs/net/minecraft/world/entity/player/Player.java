// Stand-in for Minecraft 1.20.1 (see README).
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Player {
	protected final Level level;
	public double x, y, z;
	public boolean spectator;
	public AbstractContainerMenu f_36096_;
	public final List<Component> messages = new ArrayList<>();
	private final Inventory inventory = new Inventory(this);
	private int containerCounter;
	public Player(Level level, double x, double y, double z) { this.level = level; this.x = x; this.y = y; this.z = z; }
	public Level level() { return level; }
	public boolean isSpectator() { return spectator; }
	public Inventory m_150109_() { return inventory; }
	public Vec3 position() { return new Vec3(x, y, z); }
	public void m_5893_(MenuProvider provider) {
		containerCounter = containerCounter % 100 + 1;
		f_36096_ = provider.m_7208_(containerCounter, inventory, this);
	}
	public void m_5661_(Component message, boolean actionBar) { messages.add(message); }
	/**
	 * The randomly flag is ignored and no item entity is made, unlike vanilla; the stack is only
	 * recorded in the level's drops.
	 */
	public void m_36176_(ItemStack stack, boolean randomly) { Containers.m_18992_(level, x, y, z, stack); }
	public double m_20275_(double x, double y, double z) { return position().m_82557_(new Vec3(x, y, z)); }
	public double distanceToSqr(double x, double y, double z) { return m_20275_(x, y, z); }
}
