/*
 * Owns the mod's network channel, which accepts a peer only when its protocol version string is
 * "2". Registers the Flight message, which tells clients that an item stack is travelling along a
 * route of block positions. init registers Flight as id 0 and then the terminal messages. Server
 * code calls send with a route. Each nearby player receives the Flight, and the client handler
 * queues it in StorageClient for drawing.
 */
package com.peltalor;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class TransitNetwork {
    static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("peltalor", "transit"), () -> "2",
            version -> "2".equals(version), version -> "2".equals(version));

    public static void init() {
        CHANNEL.registerMessage(0, Flight.class, Flight::encode, Flight::decode, (message, supplier) -> {
            var ctx = supplier.get(); ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> StorageClient.add(message)));
            ctx.setPacketHandled(true);
        }, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        // Must follow the Flight registration, since the terminal ids continue from 1.
        TerminalNetwork.init();
    }

    // sends the flight only to players within 64 blocks of some hop of the route
    static void send(Level level, ItemStack stack, List<BlockPos> route) {
        // Does nothing on a non-server level, or for a route longer than 260, which is the same
        // upper bound that decode enforces.
        if (!(level instanceof ServerLevel server) || route.size() > 260) return;
        // Built once and sent to every matching player; the route is passed through List.copyOf
        // first.
        var flight = new Flight(stack.m_41777_(), List.copyOf(route));
        // 4096 is 64 squared, tested against each route position offset by 0.5 on every axis; a
        // player near any one position qualifies.
        for (var player : server.m_6907_())
            if (route.stream().anyMatch(pos -> player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) < 4096))
                CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), flight);
    }

    public record Flight(ItemStack stack, List<BlockPos> route) {
        static void encode(Flight message, FriendlyByteBuf buffer) {
            buffer.m_130055_(message.stack); buffer.m_130130_(message.route.size());
            for (var pos : message.route) buffer.m_130064_(pos);
        }
        static Flight decode(FriendlyByteBuf buffer) {
            var stack = buffer.m_130267_(); int size = buffer.m_130242_();
            // A route needs at least two positions to form a hop; a size outside 2..260 throws.
            if (size < 2 || size > 260) throw new IllegalArgumentException("Invalid transit route");
            var route = new ArrayList<BlockPos>();
            for (int i = 0; i < size; i++) route.add(buffer.m_130135_());
            return new Flight(stack, route);
        }
    }
}
