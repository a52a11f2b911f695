// Stand-in for the host's SoundType: a block's sounds.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;

public class SoundType {
	public static final SoundType STONE = new SoundType(1F, 1F, new ResourceLocation("block.stone.hit"));

	private final float volume, pitch;
	private final ResourceLocation hit;

	public SoundType(float volume, float pitch, ResourceLocation hit) {
		this.volume = volume;
		this.pitch = pitch;
		this.hit = hit;
	}

	public ResourceLocation m_56778_() {
		return hit;
	}

	public float m_56773_() {
		return volume;
	}

	public float m_56774_() {
		return pitch;
	}
}
