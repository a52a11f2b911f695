// Stand-in for the host's Attributes registry.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
	public static final Attribute f_22283_ = new Attribute("attack_speed", 4.0);
}
