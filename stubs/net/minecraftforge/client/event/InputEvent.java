// Stand-in for Forge's InputEvent.
package net.minecraftforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.eventbus.api.Event;

public class InputEvent extends Event {
	/** An attack (button 0) or use (button 1) click before the game acts on it. */
	public static class InteractionKeyMappingTriggered extends InputEvent {
		private final int button;
		private final InteractionHand hand;

		/**
		 * The key mapping is dropped here; Forge's event keeps it for getKeyMapping.
		 */
		public InteractionKeyMappingTriggered(int button, KeyMapping key, InteractionHand hand) {
			this.button = button;
			this.hand = hand;
		}

		public boolean isAttack() {
			return button == 0;
		}

		public boolean isUseItem() {
			return button == 1;
		}

		public InteractionHand getHand() {
			return hand;
		}
	}
}
