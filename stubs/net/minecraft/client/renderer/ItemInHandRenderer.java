// Stand-in for the host's ItemInHandRenderer: keeps the item-use animations played.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.InteractionHand;

public class ItemInHandRenderer {
	public final List<InteractionHand> usedAnimations = new ArrayList<>();

	public void m_109320_(InteractionHand hand) {
		usedAnimations.add(hand);
	}
}
