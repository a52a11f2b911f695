// Stand-in for the host's MultiBufferSource: one vertex buffer per render type, kept readable.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
	VertexConsumer m_6299_(RenderType type);

	class BufferSource implements MultiBufferSource {
		public final Map<RenderType, VertexConsumer> buffers = new HashMap<>();

		@Override
		public VertexConsumer m_6299_(RenderType type) {
			return buffers.computeIfAbsent(type, t -> new VertexConsumer());
		}

		/**
		 * Draws and clears nothing here.
		 */
		public void m_109912_(RenderType type) {
		}
	}
}
