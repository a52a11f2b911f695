// Stand-in for the host's AABB: an axis-aligned box.
package net.minecraft.world.phys;

import java.util.Optional;

public class AABB {
	public final double minX, minY, minZ, maxX, maxY, maxZ;

	public AABB(double x0, double y0, double z0, double x1, double y1, double z1) {
		minX = Math.min(x0, x1);
		minY = Math.min(y0, y1);
		minZ = Math.min(z0, z1);
		maxX = Math.max(x0, x1);
		maxY = Math.max(y0, y1);
		maxZ = Math.max(z0, z1);
	}

	public AABB m_82400_(double d) {
		return new AABB(minX - d, minY - d, minZ - d, maxX + d, maxY + d, maxZ + d);
	}

	public boolean m_82390_(Vec3 p) {
		return p.f_82479_ >= minX && p.f_82479_ < maxX && p.f_82480_ >= minY && p.f_82480_ < maxY
				&& p.f_82481_ >= minZ && p.f_82481_ < maxZ;
	}

	/** Where the segment from a to b first enters the box (slab method). */
	public Optional<Vec3> m_82371_(Vec3 a, Vec3 b) {
		double[] from = {a.f_82479_, a.f_82480_, a.f_82481_}, to = {b.f_82479_, b.f_82480_, b.f_82481_};
		double[] min = {minX, minY, minZ}, max = {maxX, maxY, maxZ};
		double t0 = 0, t1 = 1;
		for (int i = 0; i < 3; i++) {
			double d = to[i] - from[i];
			if (d == 0) {
				if (from[i] < min[i] || from[i] > max[i])
					return Optional.empty();
				continue;
			}
			double ta = (min[i] - from[i]) / d, tb = (max[i] - from[i]) / d;
			t0 = Math.max(t0, Math.min(ta, tb));
			t1 = Math.min(t1, Math.max(ta, tb));
		}
		if (t0 > t1)
			return Optional.empty();
		// With the start inside the box t0 stays 0 and the start is returned; the game's clip
		// gives empty then.
		return Optional.of(a.m_82549_(b.m_82546_(a).m_82490_(t0)));
	}
}
