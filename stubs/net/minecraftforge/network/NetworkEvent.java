// Stand-in for Forge's NetworkEvent.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
	/** One received message's context; work runs at once on the one game thread here. */
	public static class Context {
		private final ServerPlayer sender;

		public Context(ServerPlayer sender) {
			this.sender = sender;
		}

		public void enqueueWork(Runnable work) {
			work.run();
		}

		public ServerPlayer getSender() {
			return sender;
		}

		/**
		 * Ignored in this stub; Forge records the flag.
		 */
		public void setPacketHandled(boolean handled) {
		}
	}
}
