// Stand-in for the host's BlockPos: a block's integer position.
package net.minecraft.core;

public class BlockPos extends Vec3i {
	public BlockPos(int x, int y, int z) {
		super(x, y, z);
	}

	public static BlockPos containing(double x, double y, double z) {
		return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	public BlockPos m_121945_(Direction d) {
		return m_5484_(d, 1);
	}

	public BlockPos m_5484_(Direction d, int n) {
		Vec3i v = d.m_122436_();
		return new BlockPos(m_123341_() + v.m_123341_() * n, m_123342_() + v.m_123342_() * n, m_123343_() + v.m_123343_() * n);
	}
}
