// Stand-in for the host's Camera: where the world is seen from.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

public class Camera {
	public Vec3 position = new Vec3(0, 0, 0);
	public float yRot, xRot;

	public Vec3 m_90583_() {
		return position;
	}

	public float m_90590_() {
		return yRot;
	}

	public float m_90589_() {
		return xRot;
	}
}
