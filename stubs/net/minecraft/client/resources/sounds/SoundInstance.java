// Stand-in for the host's SoundInstance.
package net.minecraft.client.resources.sounds;

import java.util.Random;

public abstract class SoundInstance {
	public static Random m_235150_() {
		return new Random();
	}
}
