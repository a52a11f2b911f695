// Stand-in for the host's VoxelShape: an empty shape or a full cube.
package net.minecraft.world.phys.shapes;

public class VoxelShape {
	public interface DoubleLineConsumer {
		void consume(double x0, double y0, double z0, double x1, double y1, double z1);
	}

	public static final VoxelShape EMPTY = new VoxelShape(false);
	public static final VoxelShape BLOCK = new VoxelShape(true);

	private final boolean full;

	private VoxelShape(boolean full) {
		this.full = full;
	}

	/** The 12 edges of the unit cube: per axis, the 4 edges running along it. */
	public void m_83224_(DoubleLineConsumer out) {
		if (!full)
			return;
		for (int axis = 0; axis < 3; axis++) {
			for (int a = 0; a < 2; a++) {
				for (int b = 0; b < 2; b++) {
					double[] p = new double[3], q = new double[3];
					p[(axis + 1) % 3] = q[(axis + 1) % 3] = a;
					p[(axis + 2) % 3] = q[(axis + 2) % 3] = b;
					q[axis] = 1;
					out.consume(p[0], p[1], p[2], q[0], q[1], q[2]);
				}
			}
		}
	}
}
