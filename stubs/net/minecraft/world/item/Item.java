// Stand-in for the host's Item: what using it does, plain by default.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class Item {
	/** Use on a block face. */
	public InteractionResult useOn(Player player, InteractionHand hand, BlockHitResult hit) {
		return InteractionResult.PASS;
	}

	/** Use in the holder's current look. */
	public InteractionResult use(Level level, Player player, InteractionHand hand) {
		return InteractionResult.PASS;
	}

	public int useDuration() {
		return 0;
	}

	public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
	}
}
