// Stand-in for the host's Player: reach, creative mode and the attack-strength ticker.
package net.minecraft.world.entity.player;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
	public boolean creative;
	public double blockReach = 4.5, entityReach = 3.0;
	public float attackDamage = 1F;
	private int attackStrengthTicker;

	public Player(Level level, double x, double y, double z) {
		super(level, x, y, z);
	}

	@Override
	public void tick() {
		super.tick();
		attackStrengthTicker++;
	}

	public boolean m_7500_() {
		return creative;
	}

	public double getBlockReach() {
		return blockReach;
	}

	public double getEntityReach() {
		return entityReach;
	}

	public boolean canReach(Entity entity, double padding) {
		double r = entityReach + padding;
		var box = entity.m_20191_();
		var eye = m_146892_();
		double dx = Math.max(0, Math.max(box.minX - eye.f_82479_, eye.f_82479_ - box.maxX));
		double dy = Math.max(0, Math.max(box.minY - eye.f_82480_, eye.f_82480_ - box.maxY));
		double dz = Math.max(0, Math.max(box.minZ - eye.f_82481_, eye.f_82481_ - box.maxZ));
		return dx * dx + dy * dy + dz * dz < r * r;
	}

	public float m_36333_() {
		return (float) (20.0 / m_21051_(Attributes.f_22283_).m_22135_());
	}

	public float m_36403_(float extraTicks) {
		return Mth.m_14036_((attackStrengthTicker + extraTicks) / m_36333_(), 0F, 1F);
	}

	public void m_36334_() {
		attackStrengthTicker = 0;
	}

	/**
	 * Damage scales linearly with strength and the ticker isn't reset; the game multiplies by 0.2
	 * plus 0.8 times its square and resets it.
	 */
	public void m_5706_(Entity target) {
		if (target instanceof LivingEntity living)
			living.hurt(attackDamage * m_36403_(0.5F));
	}
}
