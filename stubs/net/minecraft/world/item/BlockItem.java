// Stand-in for the host's BlockItem: fills the air cell next to the hit face.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class BlockItem extends Item {
	private final BlockState block;

	public BlockItem(BlockState block) {
		this.block = block;
	}

	@Override
	public InteractionResult useOn(Player player, InteractionHand hand, BlockHitResult hit) {
		BlockPos cell = hit.m_82425_().m_121945_(hit.m_82434_());
		// Only air is filled here; the game also places into replaceable blocks.
		if (!player.m_9236_().m_8055_(cell).m_60795_())
			return InteractionResult.FAIL;
		player.m_9236_().setBlock(cell, block);
		if (!player.m_7500_())
			player.m_21120_(hand).count--;
		return InteractionResult.SUCCESS;
	}
}
