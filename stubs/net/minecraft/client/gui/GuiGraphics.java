// Stand-in for the host's GuiGraphics: keeps what it was asked to draw.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
	/** kind is blit, fill, text or outline; v holds the numbers in call order. */
	public record Op(String kind, String text, int... v) {
	}

	public final List<Op> ops = new ArrayList<>();

	public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int w, int h) {
		ops.add(new Op("blit", texture.toString(), x, y, u, v, w, h));
	}

	public void m_280509_(int x0, int y0, int x1, int y1, int color) {
		ops.add(new Op("fill", null, x0, y0, x1, y1, color));
	}

	public void m_280653_(Font font, Component text, int x, int y, int color) {
		// x is kept as given here. The real call centres the text on it.
		m_280137_(font, text.getString(), x, y, color);
	}

	public void m_280137_(Font font, String text, int x, int y, int color) {
		ops.add(new Op("text", text, x, y, color));
	}

	public void m_280637_(int x, int y, int w, int h, int color) {
		ops.add(new Op("outline", null, x, y, w, h, color));
	}
}
