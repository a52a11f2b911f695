// Stand-in for the host's Entity: position, rotation and box in a level.
package net.minecraft.world.entity;

import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
	private static int nextId = 1;

	private final int id = nextId++;
	protected Level level;
	public double x, y, z;
	public float width = 0.6F, height = 1.8F, eyeHeight = 1.62F;
	private float yRot, xRot;
	public int f_19802_;

	public Entity(Level level, double x, double y, double z) {
		this.level = level;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** One game tick. */
	public void tick() {
		if (f_19802_ > 0)
			f_19802_--;
	}

	public int m_19879_() {
		return id;
	}

	public AABB m_20191_() {
		return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
	}

	public float m_6143_() {
		return 0F;
	}

	public boolean m_5833_() {
		return false;
	}

	/**
	 * Always true here; the game's is false once the entity is removed.
	 */
	public boolean m_6084_() {
		return true;
	}

	public boolean m_6087_() {
		return false;
	}

	public Level m_9236_() {
		return level;
	}

	public float m_146908_() {
		return yRot;
	}

	public float m_146909_() {
		return xRot;
	}

	public void m_146922_(float yaw) {
		yRot = yaw;
	}

	public void m_146926_(float pitch) {
		xRot = pitch;
	}

	/**
	 * partialTick is ignored here, as in the view vector and eye position; the game's interpolates
	 * from the previous tick.
	 */
	public float m_5675_(float partialTick) {
		return yRot;
	}

	/** Yaw 0 looks to +z, pitch 90 straight down. */
	public Vec3 m_20252_(float partialTick) {
		double yaw = Math.toRadians(yRot), pitch = Math.toRadians(xRot);
		return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
	}

	public Vec3 m_20299_(float partialTick) {
		return m_146892_();
	}

	public Vec3 m_146892_() {
		return new Vec3(x, y + eyeHeight, z);
	}

	public Direction m_6350_() {
		Direction[] byYaw = {Direction.SOUTH, Direction.WEST, Direction.NORTH, Direction.EAST};
		return byYaw[Math.floorMod((int) Math.floor(yRot / 90 + 0.5), 4)];
	}
}
