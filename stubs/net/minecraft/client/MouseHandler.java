// Stand-in for the host's MouseHandler.
package net.minecraft.client;

public class MouseHandler {
	public boolean grabbed = true;

	public boolean m_91600_() {
		return grabbed;
	}
}
