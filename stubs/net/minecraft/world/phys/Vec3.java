// Stand-in for the host's Vec3: an immutable 3D vector.
package net.minecraft.world.phys;

import net.minecraft.core.Vec3i;

/**
 * Lacks the equals and hashCode of the game's Vec3, so here two vectors with equal parts are not
 * equal.
 */
public class Vec3 {
	public final double f_82479_;
	public final double f_82480_;
	public final double f_82481_;

	public Vec3(double x, double y, double z) {
		f_82479_ = x;
		f_82480_ = y;
		f_82481_ = z;
	}

	public static Vec3 m_82528_(Vec3i v) {
		return new Vec3(v.m_123341_(), v.m_123342_(), v.m_123343_());
	}

	public static Vec3 m_82512_(Vec3i v) {
		return new Vec3(v.m_123341_() + 0.5, v.m_123342_() + 0.5, v.m_123343_() + 0.5);
	}

	public Vec3 m_82549_(Vec3 o) {
		return new Vec3(f_82479_ + o.f_82479_, f_82480_ + o.f_82480_, f_82481_ + o.f_82481_);
	}

	public Vec3 m_82546_(Vec3 o) {
		return new Vec3(f_82479_ - o.f_82479_, f_82480_ - o.f_82480_, f_82481_ - o.f_82481_);
	}

	public Vec3 m_82490_(double s) {
		return new Vec3(f_82479_ * s, f_82480_ * s, f_82481_ * s);
	}

	public Vec3 m_82541_() {
		double len = Math.sqrt(m_82526_(this));
		return len < 1.0E-4 ? new Vec3(0, 0, 0) : m_82490_(1 / len);
	}

	public Vec3 m_82537_(Vec3 o) {
		return new Vec3(f_82480_ * o.f_82481_ - f_82481_ * o.f_82480_, f_82481_ * o.f_82479_ - f_82479_ * o.f_82481_,
				f_82479_ * o.f_82480_ - f_82480_ * o.f_82479_);
	}

	public double m_82526_(Vec3 o) {
		return f_82479_ * o.f_82479_ + f_82480_ * o.f_82480_ + f_82481_ * o.f_82481_;
	}

	public double m_82557_(Vec3 o) {
		Vec3 d = m_82546_(o);
		return d.m_82526_(d);
	}

	@Override
	public String toString() {
		return "(" + f_82479_ + ", " + f_82480_ + ", " + f_82481_ + ")";
	}
}
