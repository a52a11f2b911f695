// Stand-in for Forge's ViewportEvent.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class ViewportEvent extends Event {
	/**
	 * Lacks Forge's setFOV; the value stays fixed here.
	 */
	public static class ComputeFov extends ViewportEvent {
		private final double fov;
		private final boolean usedConfiguredFov;

		public ComputeFov(double fov, boolean usedConfiguredFov) {
			this.fov = fov;
			this.usedConfiguredFov = usedConfiguredFov;
		}

		public double getFOV() {
			return fov;
		}

		public boolean usedConfiguredFov() {
			return usedConfiguredFov;
		}
	}
}
