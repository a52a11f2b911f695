// Stand-in for the host's Mth maths helpers.
package net.minecraft.util;

public class Mth {
	public static float m_14036_(float v, float min, float max) {
		return v < min ? min : Math.min(v, max);
	}

	public static double m_14008_(double v, double min, double max) {
		return v < min ? min : Math.min(v, max);
	}

	public static float m_14116_(float v) {
		return (float) Math.sqrt(v);
	}
}
