// Stand-in for Forge's SimpleChannel: each message goes through its encoder, a FriendlyByteBuf and
// its decoder before its handler runs on the other side.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
	private record Codec<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
			BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
	}

	public final ResourceLocation name;
	/** Message types in the order they were registered. */
	public final List<Class<?>> registered = new ArrayList<>();
	private final Map<Class<?>, Codec<?>> byClass = new LinkedHashMap<>();
	private final Map<Integer, Codec<?>> byIndex = new LinkedHashMap<>();
	/** Every message as the receiving side decoded it. */
	public final List<Object> delivered = new ArrayList<>();

	public SimpleChannel(ResourceLocation name) {
		this.name = name;
	}

	public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
			Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
		Codec<M> codec = new Codec<>(index, encoder, decoder, handler);
		registered.add(type);
		byClass.put(type, codec);
		byIndex.put(index, codec);
	}

	public boolean isRemotePresent(Connection connection) {
		return connection.remoteChannels.contains(name);
	}

	/** Dropped when the server lacks this channel. */
	public <M> void sendToServer(M message) {
		Connection connection = Minecraft.m_91087_().m_91403_().m_104910_();
		if (isRemotePresent(connection))
			deliver(message, connection.serverPlayer);
	}

	/**
	 * Ignores the target and gives a null sender; Forge sends only to the target's players.
	 */
	public <M> void send(PacketDistributor.PacketTarget target, M message) {
		deliver(message, null);
	}

	/**
	 * Encodes, decodes and handles within this call on the caller's thread, where Forge sends the
	 * bytes for the other side to handle.
	 */
	@SuppressWarnings("unchecked")
	private <M> void deliver(M message, ServerPlayer sender) {
		FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
		Codec<M> codec = (Codec<M>) byClass.get(message.getClass());
		buf.writeByte(codec.index());
		codec.encoder().accept(message, buf);
		Codec<Object> received = (Codec<Object>) byIndex.get((int) buf.readByte());
		Object decoded = received.decoder().apply(buf);
		delivered.add(decoded);
		NetworkEvent.Context ctx = new NetworkEvent.Context(sender);
		received.handler().accept(decoded, () -> ctx);
	}
}
