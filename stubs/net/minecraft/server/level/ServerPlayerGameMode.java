// Stand-in for the host's ServerPlayerGameMode: the server's breaking and item use for a player.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ServerPlayerGameMode {
	private final ServerPlayer player;
	/** Every position it was asked to break. */
	public final List<BlockPos> destroyed = new ArrayList<>();

	ServerPlayerGameMode(ServerPlayer player) {
		this.player = player;
	}

	public boolean m_9280_(BlockPos pos) {
		destroyed.add(pos);
		// Only air fails here; Minecraft also refuses blocks the game mode forbids.
		if (player.m_284548_().m_8055_(pos).m_60795_())
			return false;
		player.m_284548_().setBlock(pos, BlockState.AIR);
		return true;
	}

	public InteractionResult m_6261_(ServerPlayer who, Level level, ItemStack stack, InteractionHand hand) {
		return stack.m_41619_() ? InteractionResult.PASS : stack.m_41720_().use(level, who, hand);
	}
}
