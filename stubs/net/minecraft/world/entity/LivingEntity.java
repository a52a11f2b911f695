// Stand-in for the host's LivingEntity: health, hands, item use and attributes.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
	public float health = 20F;
	public float f_20885_;
	public ItemStack mainHand = ItemStack.f_41583_, offHand = ItemStack.f_41583_;
	/** Swings seen, the last hand first. */
	public InteractionHand swung;
	public int swings;
	private InteractionHand usedHand = InteractionHand.MAIN_HAND;
	private int useTicksLeft;
	private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();

	public LivingEntity(Level level, double x, double y, double z) {
		super(level, x, y, z);
	}

	@Override
	public void tick() {
		super.tick();
		// Only counts down; the game also completes the use at zero.
		if (useTicksLeft > 0)
			useTicksLeft--;
	}

	@Override
	public boolean m_6084_() {
		return health > 0;
	}

	@Override
	public boolean m_6087_() {
		return m_6084_();
	}

	/** Takes damage unless still invulnerable from the last hit. */
	public boolean hurt(float amount) {
		if (f_19802_ > 0 || !m_6084_())
			return false;
		health -= amount;
		// The game sets 20 and, while over 10, still takes the part of a bigger hit above the
		// last.
		f_19802_ = 10;
		return true;
	}

	public ItemStack m_21120_(InteractionHand hand) {
		return hand == InteractionHand.MAIN_HAND ? mainHand : offHand;
	}

	public ItemStack m_21205_() {
		return mainHand;
	}

	public void startUsingItem(InteractionHand hand) {
		usedHand = hand;
		useTicksLeft = m_21120_(hand).m_41779_();
	}

	public boolean m_6117_() {
		return useTicksLeft > 0;
	}

	public void m_5810_() {
		useTicksLeft = 0;
	}

	public InteractionHand m_7655_() {
		return usedHand;
	}

	public void m_6674_(InteractionHand hand) {
		swung = hand;
		swings++;
	}

	public AttributeInstance m_21051_(Attribute attribute) {
		return attributes.computeIfAbsent(attribute, AttributeInstance::new);
	}
}
