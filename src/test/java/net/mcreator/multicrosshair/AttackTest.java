package net.mcreator.multicrosshair;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import host.ExampleHost;
import io.netty.buffer.Unpooled;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.BlockPos;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.network.NetworkRegistry;

class AttackTest {
	static LivingEntity mob(double x, double y, double z) {
		LivingEntity e = new LivingEntity(ExampleHost.level, x, y, z);
		ExampleHost.level.entities.add(e);
		return e;
	}

	/** Full-charge signs and cooldown bars the HUD draws. */
	static List<Long> hud() {
		var ops = ExampleHost.frame().ops;
		// Counts blits at u 68 and then u 36, both at v 94. The result reads [signs, bars].
		return List.of(68, 36).stream().map(u -> ops.stream()
				.filter(o -> o.kind().equals("blit") && o.v()[2] == u && o.v()[3] == 94).count()).toList();
	}

	/**
	 * Decodes the last message sent, which must be an AttackAllPacket. Its count, then each id and
	 * charge pair, are flattened into one list.
	 */
	static List<Number> sent() {
		var p = Network.CHANNEL.delivered;
		FriendlyByteBuf b = new FriendlyByteBuf(Unpooled.buffer());
		AttackAllPacket.encode((AttackAllPacket) p.get(p.size() - 1), b);
		List<Number> out = new ArrayList<>();
		for (int n = b.m_130242_(); n-- > 0;) {
			out.add(b.m_130242_());
			out.add(b.readFloat());
		}
		return out;
	}

	@Test
	void aPressAttacksTheEntityUnderEachExtraCrosshairAtItsOwnCharge() throws Exception {
		HostFixture.start(true);
		// Cleared so the size checks below count only this test's messages.
		Network.CHANNEL.delivered.clear();
		// Top-left, top-right and bottom-middle crosshairs of the 3x3 grid, about 2.5 blocks out.
		LivingEntity tl = mob(1.3, 1.7, 2.8), tr = mob(-.3, 1.7, 2.8), bm = mob(.5, -.5, 2.8);
		// Bottom-left crosshair: an unbreakable block hides this one, so mining takes no part.
		LivingEntity hidden = mob(1.4, -.5, 3.3);
		ExampleHost.level.setBlock(new BlockPos(1, 0, 2), new BlockState("bedrock", -1F, 0));
		// Middle-right crosshair: beyond the entity reach of 3.
		LivingEntity far = mob(-.6, 1, 3.9);
		HostFixture.ticks(5);
		// No sign at the default 5 full-swing ticks, as in vanilla.
		assertEquals(List.of(0L, 0L), hud());
		// 12.5 full-swing ticks: each crosshair's cooldown is 13 ticks and the sign shows.
		ExampleHost.player.m_21051_(Attributes.f_22283_).base = 1.6;
		assertEquals(List.of(3L, 0L), hud());

		ExampleHost.click(0);
		// One click sends one packet covering every extra crosshair.
		assertEquals(1, Network.CHANNEL.delivered.size());
		assertEquals(List.of(tl.m_19879_(), 1F, tr.m_19879_(), 1F, bm.m_19879_(), 1F), sent());
		assertEquals(1, ExampleHost.player.swings);
		// No modifier is left on the server player's attribute after the hits.
		assertTrue(ExampleHost.serverPlayer.m_21051_(Attributes.f_22283_).modifiers.isEmpty());
		for (LivingEntity e : List.of(tl, tr, bm))
			assertEquals(19F, e.health, 1e-4F);
		assertEquals(20F, hidden.health);
		assertEquals(20F, far.health);

		HostFixture.ticks(2);
		// Seven bars: every crosshair but the one stopped by the block started its cooldown.
		assertEquals(List.of(0L, 7L), hud());
		ExampleHost.click(0);
		// Two ticks into a 13-tick cooldown: 1 - 11/13 = 2/13, about 0.154.
		float charge = 1 - 11F / 13;
		assertEquals(List.of(tl.m_19879_(), charge, tr.m_19879_(), charge, bm.m_19879_(), charge), sent());
		for (LivingEntity e : List.of(tl, tr, bm))
			assertEquals(19 - charge, e.health, 1e-4F);

		HostFixture.ticks(13);
		assertEquals(List.of(3L, 0L), hud());
		ExampleHost.player.mainHand = new ItemStack(new Item(), 1);
		HostFixture.ticks(1);
		// Changing the held item restarts every extra crosshair's cooldown: 8 bars, the hidden one
		// included.
		assertEquals(List.of(0L, 8L), hud());

		// A click while the attack key stays held is no fresh press.
		KeyMapping.set(0, true);
		HostFixture.ticks(1);
		ExampleHost.click(0);
		KeyMapping.set(0, false);
		// Still 2: the click while the key was held sent nothing.
		assertEquals(2, Network.CHANNEL.delivered.size());
	}

	/**
	 * Goes straight to the server handler, skipping the client's own picking.
	 */
	static void send(List<Integer> ids, Float... charges) {
		Network.CHANNEL.sendToServer(new AttackAllPacket(ids, List.of(charges)));
	}

	@Test
	void theServerHitsAtTheLowerOfChargeAndStrengthWithinReachPlusTwo() throws Exception {
		HostFixture.start(true);
		LivingEntity a = mob(.5, 0, 2), b = mob(.5, 0, 4.5), far = mob(.5, 0, 8);
		int id = a.m_19879_();
		// One tick since the world opened: strength (1 + 0.5) / 5 = 0.3 caps the requested 1.
		send(List.of(id, b.m_19879_(), far.m_19879_()), 1F, 1F, 1F);
		// 20 - 0.3 = 19.7. b is within 3 + 2 = 5, far is not.
		assertEquals(19.7F, a.health, 1e-4F);
		assertEquals(19.7F, b.health, 1e-4F);
		assertEquals(20F, far.health);

		// At full strength the lower charge wins; two crosshairs on one target hit it once.
		HostFixture.ticks(5);
		send(List.of(id, id), .5F, .5F);
		// 19.7 - 0.5 = 19.2: the duplicate id hits only once.
		assertEquals(19.2F, a.health, 1e-4F);
		assertEquals(0, a.f_19802_);

		LivingEntity bad = new LivingEntity(ExampleHost.level, .5, 0, 2) {
			@Override
			public boolean hurt(float amount) {
				throw new IllegalStateException();
			}
		};
		ExampleHost.level.entities.add(bad);
		// The exception from hurt reaches the sender, yet no modifier is left behind.
		assertThrows(IllegalStateException.class, () -> send(List.of(bad.m_19879_()), 1F));
		assertTrue(ExampleHost.serverPlayer.m_21051_(Attributes.f_22283_).modifiers.isEmpty());

		// Neither a dead server player nor one whose m_5833_ is true hits anything, so health
		// stays 19.2.
		ExampleHost.serverPlayer.health = 0;
		send(List.of(id), 1F);
		ExampleHost.mc.connection = new ClientPacketListener(new Connection(new ServerPlayer(ExampleHost.serverLevel, .5, 0, .5) {
			@Override
			public boolean m_5833_() {
				return true;
			}
		}, Set.copyOf(NetworkRegistry.channels)));
		send(List.of(id), 1F);
		assertEquals(19.2F, a.health, 1e-4F);
	}
}
