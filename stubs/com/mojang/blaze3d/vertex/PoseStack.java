// Stand-in for the host's PoseStack: the current transform.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class PoseStack {
	public static class Pose {
		private final Matrix4f pose = new Matrix4f();
		private final Matrix3f normal = new Matrix3f();

		public Matrix4f m_252922_() {
			return pose;
		}

		public Matrix3f m_252943_() {
			return normal;
		}
	}

	/**
	 * A single pose with no push or pop, unlike the real PoseStack, which keeps a stack of them.
	 */
	private final Pose last = new Pose();

	public Pose m_85850_() {
		return last;
	}
}
