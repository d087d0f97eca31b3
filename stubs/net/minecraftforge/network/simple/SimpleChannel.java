// Stand-in for Forge 47 (see README).
package net.minecraftforge.network.simple;

import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
	/** What a handler gets: work to run, and the player who sent a message to the server. */
	public record Context(ServerPlayer getSender) {
		/**
		 * Runs the work at once on the calling thread; Forge queues it for the main thread.
		 */
		public void enqueueWork(Runnable work) { work.run(); }
		public void setPacketHandled(boolean handled) {}
	}
	public record Message<M>(Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<Context>> handler) {}
	/** The registered messages by id. */
	public final Map<Integer, Message<?>> messages = new TreeMap<>();
	public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
			BiConsumer<M, Supplier<Context>> handler, Optional<NetworkDirection> direction) {
		messages.put(id, new Message<>(type, encoder, decoder, handler));
	}
	/** To the client, which takes it only when the target is the player it plays. */
	public void send(PacketDistributor.PacketTarget target, Object message) { if (target.player() == Minecraft.m_91087_().player) deliver(message, null); }
	public void sendToServer(Object message) { deliver(message, Minecraft.m_91087_().player); }
	@SuppressWarnings("unchecked")
	private void deliver(Object message, ServerPlayer sender) {
		var buffer = new FriendlyByteBuf(Unpooled.buffer());
		var sent = messages.entrySet().stream().filter(e -> e.getValue().type() == message.getClass()).findFirst().orElseThrow();
		buffer.m_130130_(sent.getKey());
		((Message<Object>) sent.getValue()).encoder().accept(message, buffer);
		var received = (Message<Object>) messages.get(buffer.m_130242_());
		received.handler().accept(received.decoder().apply(buffer), () -> new Context(sender));
	}
}
