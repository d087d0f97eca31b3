/*
 * Registers the terminal's two messages on TransitNetwork's shared channel and sends catalog
 * snapshots to players. Server code calls snapshot to send one menu's entries to one player. The
 * client handler passes each Snapshot to SearchScreen.receive on the main thread. A client sends
 * Take to ask for a stack. The server acts on it only when the sender's open menu is a SearchMenu
 * whose f_38840_ equals the message's menuId, and then calls request.
 */
package com.peltalor;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.PacketDistributor;

public final class TerminalNetwork {
    static void init() {
        var channel = TransitNetwork.CHANNEL;
        // Starts at 1 because Flight already holds id 0 on this channel; Snapshot gets 1 and Take
        // gets 2.
        int id = 1;
        channel.registerMessage(id++, Snapshot.class, Snapshot::encode, Snapshot::decode, (message, supplier) -> { var ctx = supplier.get(); ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> SearchScreen.receive(message))); ctx.setPacketHandled(true); }, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        // A Take naming a menu the player no longer has open, or sent without a sender, is dropped
        // with no reply.
        channel.registerMessage(id++, Take.class, Take::encode, Take::decode, (message, supplier) -> { var ctx = supplier.get(); ctx.enqueueWork(() -> { var player = ctx.getSender(); if (player != null && player.f_36096_ instanceof SearchMenu menu && menu.f_38840_ == message.menuId) menu.request(player, message.sample, message.one); }); ctx.setPacketHandled(true); }, Optional.of(NetworkDirection.PLAY_TO_SERVER));
    }

    static void snapshot(ServerPlayer player, int menuId, StorageAccess.Result result) {
        TransitNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new Snapshot(menuId, result.entries(), result.limited()));
    }

    public record Take(int menuId, ItemStack sample, boolean one) {
        /**
         * The field order must match decode: menu id, sample stack, then the one flag.
         */
        static void encode(Take message, FriendlyByteBuf buffer) { buffer.m_130130_(message.menuId); buffer.m_130055_(message.sample); buffer.writeBoolean(message.one); }
        static Take decode(FriendlyByteBuf buffer) { return new Take(buffer.m_130242_(), buffer.m_130267_(), buffer.readBoolean()); }
    }

    public record Snapshot(int menuId, List<StorageAccess.Entry> entries, boolean limited) {
        static void encode(Snapshot message, FriendlyByteBuf buffer) {
            // Layout: menu id, limited flag, entry count, then one sample and count per entry;
            // decode reads them back in this order.
            buffer.m_130130_(message.menuId); buffer.writeBoolean(message.limited); buffer.m_130130_(message.entries.size());
            for (var entry : message.entries) { buffer.m_130055_(entry.sample()); buffer.m_130130_(entry.count()); }
        }
        static Snapshot decode(FriendlyByteBuf buffer) {
            int id = buffer.m_130242_(); boolean limited = buffer.readBoolean(); int count = buffer.m_130242_();
            // A count below 0 or above 2048 throws before any entry is read, so no list is built
            // for it.
            if (count < 0 || count > 2048) throw new IllegalArgumentException("Invalid catalog");
            var entries = new ArrayList<StorageAccess.Entry>();
            for (int i = 0; i < count; i++) entries.add(new StorageAccess.Entry(buffer.m_130267_(), buffer.m_130242_()));
            return new Snapshot(id, entries, limited);
        }
    }
}
