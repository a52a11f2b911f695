// Stand-in for the host's SimpleSoundInstance: one sound at a block.
package net.minecraft.client.resources.sounds;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public class SimpleSoundInstance extends SoundInstance {
	public final ResourceLocation sound;
	public final BlockPos pos;

	public SimpleSoundInstance(ResourceLocation sound, SoundSource source, float volume, float pitch, Random random,
			BlockPos pos) {
		// Source, volume, pitch and random are ignored, keeping only the sound and block; the real
		// instance stores them and plays at the block's centre.
		this.sound = sound;
		this.pos = pos;
	}
}
