// Stand-in for the host's ItemStack: an item and a count.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class ItemStack {
	public static final ItemStack f_41583_ = new ItemStack(null, 0);

	private final Item item;
	public int count;

	public ItemStack(Item item, int count) {
		this.item = item;
		this.count = count;
	}

	public Item m_41720_() {
		// Null when empty, where the game gives the air item.
		return m_41619_() ? null : item;
	}

	public int m_41613_() {
		return m_41619_() ? 0 : count;
	}

	public boolean m_41619_() {
		return item == null || count <= 0;
	}

	public ItemStack m_41777_() {
		return new ItemStack(item, count);
	}

	public static boolean m_41656_(ItemStack a, ItemStack b) {
		return a.m_41720_() == b.m_41720_();
	}

	public int m_41779_() {
		return m_41619_() ? 0 : item.useDuration();
	}

	public void m_41674_(Level level, LivingEntity entity, int timeLeft) {
		if (!m_41619_())
			item.releaseUsing(this, level, entity, timeLeft);
	}
}
