// Stand-in for the host's KeyMapping: a named binding that counts queued presses.
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;

public class KeyMapping {
	private static final Map<Integer, KeyMapping> BY_KEY = new HashMap<>();

	public final String name;
	public final int key;
	private int clickCount;
	private boolean down;

	public KeyMapping(String name, int key, String category) {
		this.name = name;
		this.key = key;
		BY_KEY.put(key, this);
	}

	/** A press of the key queues one click on the mapping bound to it. */
	public static void click(int key) {
		KeyMapping m = BY_KEY.get(key);
		if (m != null)
			m.clickCount++;
	}

	public static void set(int key, boolean down) {
		KeyMapping m = BY_KEY.get(key);
		if (m != null)
			m.down = down;
	}

	public boolean m_90859_() {
		if (clickCount == 0)
			return false;
		clickCount--;
		return true;
	}

	public boolean m_90857_() {
		return down;
	}
}
