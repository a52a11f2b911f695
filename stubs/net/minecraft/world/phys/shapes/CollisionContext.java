// Stand-in for the host's CollisionContext.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.entity.Entity;

public class CollisionContext {
	/**
	 * The entity is ignored here; the host builds the context from it.
	 */
	public static CollisionContext m_82750_(Entity entity) {
		return new CollisionContext();
	}
}
