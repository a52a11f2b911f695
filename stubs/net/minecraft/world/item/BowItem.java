// Stand-in for the host's BowItem: drawn while used, looses an arrow along the look when released.
package net.minecraft.world.item;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class BowItem extends Item {
	@Override
	public InteractionResult use(Level level, Player player, InteractionHand hand) {
		player.startUsingItem(hand);
		return InteractionResult.CONSUME;
	}

	@Override
	public int useDuration() {
		return 72000;
	}

	/** Power grows with the ticks drawn, full at 20; a draw under 2 ticks looses nothing. */
	@Override
	public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
		// Linear here; Minecraft takes t = ticks / 20 and uses (t² + 2t) / 3.
		float power = Math.min(1F, (useDuration() - timeLeft) / 20F);
		if (power >= 0.1F && level instanceof ServerLevel server)
			server.shots.add(new ServerLevel.Shot(this, entity.m_20252_(1F), power * 3F));
	}
}
