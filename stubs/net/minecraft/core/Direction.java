// Stand-in for the host's Direction: the six block faces.
package net.minecraft.core;

public enum Direction {
	DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

	public enum Axis {
		X, Y, Z
	}

	private final Vec3i normal;

	Direction(int x, int y, int z) {
		normal = new Vec3i(x, y, z);
	}

	public Axis m_122434_() {
		return normal.m_123341_() != 0 ? Axis.X : normal.m_123342_() != 0 ? Axis.Y : Axis.Z;
	}

	public Vec3i m_122436_() {
		return normal;
	}

	/** Clockwise seen from above: NORTH, EAST, SOUTH, WEST; vertical faces stay. */
	public Direction m_122427_() {
		return switch (this) {
			case NORTH -> EAST;
			case EAST -> SOUTH;
			case SOUTH -> WEST;
			case WEST -> NORTH;
			// Minecraft throws for UP and DOWN.
			default -> this;
		};
	}

	public Direction m_122428_() {
		return m_122427_().m_122427_().m_122427_();
	}
}
