// Stand-in for the host's SnowballItem: a throwable that flies along the holder's look.
package net.minecraft.world.item;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class SnowballItem extends Item {
	@Override
	public InteractionResult use(Level level, Player player, InteractionHand hand) {
		if (level instanceof ServerLevel server)
			server.shots.add(new ServerLevel.Shot(this, player.m_20252_(1F), 1.5F));
		if (!player.m_7500_())
			player.m_21120_(hand).count--;
		// Minecraft returns CONSUME on the server side.
		return InteractionResult.SUCCESS;
	}
}
