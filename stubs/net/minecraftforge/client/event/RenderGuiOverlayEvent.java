// Stand-in for Forge's RenderGuiOverlayEvent.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public class RenderGuiOverlayEvent extends Event {
	private final GuiGraphics graphics;
	private final VanillaGuiOverlay overlay;

	RenderGuiOverlayEvent(GuiGraphics graphics, VanillaGuiOverlay overlay) {
		this.graphics = graphics;
		this.overlay = overlay;
	}

	/**
	 * Gives the enum constant; Forge gives a NamedGuiOverlay, which type() returns.
	 */
	public VanillaGuiOverlay getOverlay() {
		return overlay;
	}

	public GuiGraphics getGuiGraphics() {
		return graphics;
	}

	public static class Post extends RenderGuiOverlayEvent {
		public Post(GuiGraphics graphics, VanillaGuiOverlay overlay) {
			super(graphics, overlay);
		}
	}
}
