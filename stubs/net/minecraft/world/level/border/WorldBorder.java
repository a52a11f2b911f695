// Stand-in for the host's WorldBorder: a square around the origin.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

public class WorldBorder {
	public double size = 60000000;

	public boolean m_61937_(BlockPos pos) {
		return Math.abs(pos.m_123341_() + 0.5) < size / 2 && Math.abs(pos.m_123343_() + 0.5) < size / 2;
	}
}
