// Stand-in for the host's MultiPlayerGameMode: the client's breaking and block use.
package net.minecraft.client.multiplayer;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class MultiPlayerGameMode {
	private final LocalPlayer player;
	private BlockPos destroyPos;
	private float destroyProgress;

	public MultiPlayerGameMode(LocalPlayer player) {
		this.player = player;
	}

	public GameType m_105295_() {
		return player.m_7500_() ? GameType.CREATIVE : GameType.SURVIVAL;
	}

	public float m_105286_() {
		return (float) player.getBlockReach();
	}

	public boolean m_105290_() {
		return player.m_7500_();
	}

	public boolean m_105269_(BlockPos pos, Direction face) {
		if (!player.m_7500_())
			return m_105283_(pos, face);
		player.m_9236_().setBlock(pos, BlockState.AIR);
		return true;
	}

	/** Adds one tick of mining to the block; a new block starts from zero. */
	public boolean m_105283_(BlockPos pos, Direction face) {
		BlockState state = player.m_9236_().m_8055_(pos);
		if (state.m_60795_())
			return false;
		if (!pos.equals(destroyPos)) {
			destroyPos = pos;
			destroyProgress = 0;
		}
		// Progress adds up per call: at 0.25 a call, the fourth call reaches 1 and clears the
		// block. There is no delay between breaks, no crack stage and no packet, unlike the real
		// game mode.
		destroyProgress += state.m_60625_(player, player.m_9236_(), pos);
		if (destroyProgress >= 1F) {
			player.m_9236_().setBlock(pos, BlockState.AIR);
			destroyPos = null;
		}
		return true;
	}

	public InteractionResult m_233732_(LocalPlayer who, InteractionHand hand, BlockHitResult hit) {
		ItemStack stack = who.m_21120_(hand);
		// Only the item's useOn runs; the real game mode first lets the clicked block handle the
		// use.
		return stack.m_41619_() ? InteractionResult.PASS : stack.m_41720_().useOn(who, hand, hit);
	}
}
