// Stand-in for the host's AttributeModifier.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

public class AttributeModifier {
	public enum Operation {
		MULTIPLY_TOTAL
	}

	public final UUID id;
	public final double amount;

	/**
	 * Name and operation are dropped here.
	 */
	public AttributeModifier(UUID id, String name, double amount, Operation operation) {
		this.id = id;
		this.amount = amount;
	}
}
