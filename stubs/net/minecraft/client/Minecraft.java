// Stand-in for Minecraft 1.20.1 (see README).
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.joml.Quaternionf;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public AbstractContainerScreen<?> screen;
	public ClientLevel f_91073_;
	public ServerPlayer player;
	public final Font font = new Font();
	public final Renderer renderer = new Renderer();
	public static Minecraft m_91087_() { return INSTANCE; }
	public static Minecraft getInstance() { return m_91087_(); }
	public Renderer m_91269_() { return renderer; }
	public Renderer m_91290_() { return renderer; }
	public Renderer m_91291_() { return renderer; }
	/**
	 * Always inits at 640 by 360 and never calls removed() on the old screen, unlike Minecraft,
	 * which uses the window's scaled size and does call it.
	 */
	public void setScreen(AbstractContainerScreen<?> screen) {
		this.screen = screen;
		if (screen != null) screen.init(this, 640, 360);
	}
	/** A client tick: START, the client level's tick, END. */
	public void tick() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
		if (f_91073_ != null) f_91073_.tick();
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
	}
	/** A frame: the level seen from the player's position, then the open screen, whose drawing it returns. */
	public GuiGraphics frame(int mx, int my, float partial) {
		renderer.drawn.clear();
		MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS,
			new RenderLevelStageEvent.Camera(player.position()), new PoseStack(), partial));
		var graphics = new GuiGraphics();
		if (screen != null) screen.render(graphics, mx, my, partial);
		return graphics;
	}
	/** Buffers, camera and item renderer in one: keeps each item drawn with the pose's translation. */
	public static class Renderer {
		public final List<Map.Entry<ItemStack, Vec3>> drawn = new ArrayList<>();
		public Renderer m_110104_() { return this; }
		public void m_109911_() {}
		public Quaternionf m_253208_() { return new Quaternionf(); }
		/**
		 * Records the stack with the pose translation instead of drawing it.
		 */
		public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack pose, Renderer buffers, Level level, int seed) {
			drawn.add(Map.entry(stack, pose.translation()));
		}
	}
}
