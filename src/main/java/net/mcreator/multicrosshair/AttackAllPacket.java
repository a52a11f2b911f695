package net.mcreator.multicrosshair;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server-side batch attack: one packet carries up to MAX_TARGETS entity ids, each paired with the
 * attack strength to use for that hit.
 */
public class AttackAllPacket {
	// Cap the list size so no malformed packet can allocate huge lists or enqueue
	// unlimited attack work on the server thread.
	public static final int MAX_TARGETS = 81;

	// Fixed modifier id, so the charge modifier can always be removed again
	// before the next hit.
	private static final UUID CHARGE_ID = UUID.fromString("6f1c9a30-2f5d-4a3b-9c11-5b2e7d4a8c01");

	private final List<Integer> entityIds;
	// Attack-strength override per target, applied only for that target's hit.
	private final List<Float> charges;

	public AttackAllPacket(List<Integer> entityIds, List<Float> charges) {
		this.entityIds = entityIds;
		this.charges = charges;
	}

	public static void encode(AttackAllPacket msg, FriendlyByteBuf buf) {
		// Only index pairs present in both lists are sent, so a shorter charges list drops the
		// extra ids rather than failing.
		int n = Math.min(Math.min(msg.entityIds.size(), msg.charges.size()), MAX_TARGETS);
		buf.m_130130_(n);
		for (int i = 0; i < n; i++) {
			buf.m_130130_(msg.entityIds.get(i));
			buf.writeFloat(msg.charges.get(i));
		}
	}

	public static AttackAllPacket decode(FriendlyByteBuf buf) {
		// A negative or oversized count read from the wire is limited here; a negative n runs the
		// loop zero times.
		int n = Math.min(buf.m_130242_(), MAX_TARGETS);
		List<Integer> ids = new ArrayList<>(Math.max(0, n));
		List<Float> charges = new ArrayList<>(Math.max(0, n));
		for (int i = 0; i < n; i++) {
			ids.add(buf.m_130242_());
			charges.add(buf.readFloat());
		}
		return new AttackAllPacket(ids, charges);
	}

	public static void handle(AttackAllPacket msg, Supplier<NetworkEvent.Context> ctx) {
		NetworkEvent.Context context = ctx.get();
		context.enqueueWork(() -> {
			ServerPlayer player = context.getSender();
			// Spectators and dead players are rejected before any target lookup.
			if (player == null || player.m_5833_() || !player.m_6084_())
				return;

			AttributeInstance attackSpeed = player.m_21051_(Attributes.f_22283_);
			// The player's own attack strength at the time of the batch; no target
			// is hit harder than the player could currently hit.
			float strength = player.m_36403_(0.5F);
			// Entities hit in this batch; their invulnerability time is cleared
			// again afterwards so further hits from other crosshairs still land.
			Set<Entity> hit = new HashSet<>();
			try {
				// Checks both sizes in case a packet was built locally with lists of different
				// lengths.
				for (int i = 0; i < msg.entityIds.size() && i < msg.charges.size(); i++) {
					Entity target = player.m_284548_().m_6815_(msg.entityIds.get(i));
					// A target already hit in this batch is skipped, so the batch counts as one swing.
					if (target == null || target == player || !target.m_6084_() || !target.m_6087_() || hit.contains(target))
						continue;
					// Reach gets 2 blocks of slack, the same margin the block batch uses.
					if (!player.canReach(target, 2.0))
						continue;
					float requested = msg.charges.get(i);
					// The lower of the requested charge and the player's real strength wins, e.g.
					// requested 1.0 with strength 0.4 gives 0.4.
					applyCharge(player, attackSpeed, requested < strength ? requested : strength);
					// Clears the target's invulnerability time so an earlier hit from outside this
					// batch does not block this one.
					target.f_19802_ = 0;
					player.m_5706_(target);
					hit.add(target);
				}
			} finally {
				// Runs even if a hit throws, so the temporary attack speed never stays on the
				// player.
				if (attackSpeed != null)
					attackSpeed.m_22120_(CHARGE_ID);
				// Resets the strength ticker once the batch is done, so the batch counts as one
				// swing.
				player.m_36334_();
				for (Entity e : hit)
					e.f_19802_ = 0;
			}
		});
		context.setPacketHandled(true);
	}

	// Resets the strength ticker and sets attack speed to 40 * charge, so the
	// attack strength of the following hit equals the requested charge
	// (clamped into [0.05, 1.0]).
	private static void applyCharge(ServerPlayer player, AttributeInstance attackSpeed, float charge) {
		player.m_36334_();
		if (attackSpeed == null)
			return;

		// The lower bound keeps attack speed above zero; 0.05 gives speed 2.0.
		float c = Mth.m_14036_(charge, 0.05F, 1.0F);
		// Removed before reading the value so the old modifier is not counted as part of natural.
		attackSpeed.m_22120_(CHARGE_ID);
		double natural = attackSpeed.m_22135_();
		// Example: charge 0.5 wants speed 20; with a natural value of 4 the modifier multiplies by 5.
		// It scales the final value, so multiplying effects such as haste stay counted.
		double wanted = 40.0 * c;
		attackSpeed.m_22118_(new AttributeModifier(CHARGE_ID, "multicrosshair_charge",
				wanted / natural - 1, AttributeModifier.Operation.MULTIPLY_TOTAL));
	}
}
