// Stand-in for the host's AttributeInstance: a base value scaled by its multiply-total modifiers.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class AttributeInstance {
	public double base;
	public final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();

	public AttributeInstance(Attribute attribute) {
		base = attribute.defaultValue;
	}

	/**
	 * Treats each modifier as multiply-total, without the game's clamp to the attribute's range.
	 */
	public double m_22135_() {
		double v = base;
		for (AttributeModifier m : modifiers.values())
			v *= 1 + m.amount;
		return v;
	}

	public void m_22118_(AttributeModifier modifier) {
		if (modifiers.putIfAbsent(modifier.id, modifier) != null)
			throw new IllegalArgumentException("Modifier is already applied");
	}

	public void m_22120_(UUID id) {
		modifiers.remove(id);
	}
}
