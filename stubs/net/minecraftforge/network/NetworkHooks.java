// Stand-in for Forge 47 (see README).
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;

public final class NetworkHooks {
	/**
	 * Builds the client screen directly and only for the local player, instead of sending Forge's
	 * open-screen packet.
	 */
	public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
		player.m_5893_(provider);
		var menu = player.f_36096_;
		var buffer = new FriendlyByteBuf(Unpooled.buffer());
		buffer.m_130064_(pos);
		var mc = Minecraft.m_91087_();
		if (mc.player != player) return;
		var inventory = player.m_150109_();
		mc.setScreen(MenuScreens.create(menu.menuType.factory.create(menu.containerId, inventory, buffer), inventory, provider.m_5446_()));
	}
}
