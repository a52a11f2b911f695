package net.mcreator.multicrosshair;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server-side batch break of up to MAX_BLOCKS positions sent by one client.
 */
public class BreakAllPacket {
	// Cap the list size so no malformed packet can allocate huge lists or enqueue
	// unlimited break work on the server thread.
	public static final int MAX_BLOCKS = 81;

	private final List<BlockPos> positions;

	public BreakAllPacket(List<BlockPos> positions) {
		this.positions = positions;
	}

	public static void encode(BreakAllPacket msg, FriendlyByteBuf buf) {
		int n = Math.min(msg.positions.size(), MAX_BLOCKS);
		buf.m_130130_(n);
		for (int i = 0; i < n; i++)
			buf.m_130064_(msg.positions.get(i));
	}

	public static BreakAllPacket decode(FriendlyByteBuf buf) {
		// A negative count read from the wire gives an empty list rather than an exception.
		int n = Math.min(buf.m_130242_(), MAX_BLOCKS);
		List<BlockPos> list = new ArrayList<>(Math.max(0, n));
		for (int i = 0; i < n; i++)
			list.add(buf.m_130135_());
		return new BreakAllPacket(list);
	}

	public static void handle(BreakAllPacket msg, Supplier<NetworkEvent.Context> ctx) {
		NetworkEvent.Context context = ctx.get();
		context.enqueueWork(() -> {
			ServerPlayer player = context.getSender();
			// Spectators and dead players are rejected, as in the attack batch.
			if (player == null || player.m_5833_() || !player.m_6084_())
				return;

			ServerLevel level = player.m_284548_();
			double reach = player.getBlockReach() + 2.0;
			double reachSq = reach * reach;
			Vec3 eye = player.m_146892_();

			for (BlockPos pos : msg.positions) {
				// Loaded and eye-to-center distance checks, with 2 blocks of
				// slack on the block reach.
				if (!level.m_46749_(pos) || eye.m_82557_(Vec3.m_82512_(pos)) > reachSq)
					continue;

				// Skips positions the player may not modify, such as protected areas.
				if (!level.m_7966_(player, pos))
					continue;

				BlockState state = level.m_8055_(pos);
				// Air and unbreakable blocks (negative destroy speed) are skipped.
				if (state.m_60795_() || state.m_60800_(level, pos) < 0)
					continue;

				// Breaks the block through the player's game mode, as if mined.
				player.f_8941_.m_9280_(pos);
			}
		});
		context.setPacketHandled(true);
	}
}
