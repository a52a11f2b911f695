// Stand-in for Forge's LivingEntityUseItemEvent.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class LivingEntityUseItemEvent extends Event {
	private final LivingEntity entity;
	private final ItemStack item;
	private final int duration;

	LivingEntityUseItemEvent(LivingEntity entity, ItemStack item, int duration) {
		this.entity = entity;
		this.item = item;
		this.duration = duration;
	}

	public LivingEntity getEntity() {
		return entity;
	}

	public ItemStack getItem() {
		return item;
	}

	/** Use ticks left. */
	public int getDuration() {
		return duration;
	}

	/** An entity let go of an item before its use finished. */
	public static class Stop extends LivingEntityUseItemEvent {
		public Stop(LivingEntity entity, ItemStack item, int duration) {
			super(entity, item, duration);
		}
	}
}
