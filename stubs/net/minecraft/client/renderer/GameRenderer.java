// Stand-in for the host's GameRenderer.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;

public class GameRenderer {
	public final ItemInHandRenderer f_109055_ = new ItemInHandRenderer();
	/**
	 * Nothing here sets the camera up each frame; only writes to its fields move it.
	 */
	private final Camera camera = new Camera();

	public Camera m_109153_() {
		return camera;
	}
}
