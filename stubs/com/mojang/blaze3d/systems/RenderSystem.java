// Stand-in for the host's RenderSystem: blend state is not rendered here.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;

public class RenderSystem {
	/**
	 * Empty here; the real call sets the GL blend state.
	 */
	public static void enableBlend() {
	}

	public static void blendFuncSeparate(GlStateManager.SourceFactor a, GlStateManager.DestFactor b,
			GlStateManager.SourceFactor c, GlStateManager.DestFactor d) {
	}

	public static void defaultBlendFunc() {
	}
}
