// Stand-in for the host's in-game Gui: keeps the overlay message.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Gui {
	public Component overlayMessage;

	/**
	 * animate is ignored here.
	 */
	public void m_93063_(Component message, boolean animate) {
		overlayMessage = message;
	}
}
