// Stand-in for Forge's VanillaGuiOverlay: the game's HUD layers.
package net.minecraftforge.client.gui.overlay;

public enum VanillaGuiOverlay {
	HOTBAR, CROSSHAIR;

	/**
	 * Returns the constant itself; Forge returns a NamedGuiOverlay.
	 */
	public VanillaGuiOverlay type() {
		return this;
	}
}
