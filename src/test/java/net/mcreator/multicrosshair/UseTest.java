/*
 * Drives right-clicks and bow releases through the example host and checks what the server does
 * for each extra crosshair. It covers blocks placed in front of the wall, snowballs thrown and
 * arrows shot along the rays, and the points where a UseAllPacket batch stops. hold() gives both
 * players one shared stack, so the client's copy shows the server's use. Network.CHANNEL.delivered
 * is cleared before a click, so only that click's packets are seen.
 */
package net.mcreator.multicrosshair;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.InteractionHand.OFF_HAND;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import host.ExampleHost;
import io.netty.buffer.Unpooled;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel.Shot;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.fml.common.Mod.EventBusSubscriber.Bus;
import net.minecraftforge.network.NetworkEvent;

class UseTest {
	/** The server keeps the client's inventory in step: one stack for both players. */
	static ItemStack hold(Item item, int count) {
		// Returns that shared stack so a test can check it after the server has used it.
		return ExampleHost.player.mainHand = ExampleHost.serverPlayer.mainHand = new ItemStack(item, count);
	}

	static void shotsAlongTheRays() {
		// Only the extra targets, taken at partial tick 0, are matched to shots, and in the same
		// order: shot i must lie along ray i.
		List<MultiCrosshair.Target> rays = MultiCrosshair.computeTargets(0F).stream().filter(t -> !t.center).toList();
		List<Shot> shots = ExampleHost.serverLevel.shots;
		// Eight extra targets are expected, one shot each.
		assertEquals(8, shots.size());
		for (int i = 0; i < 8; i++)
			assertTrue(shots.get(i).direction().m_82557_(rays.get(i).dir) < 1e-9);
	}

	@Test
	void aRightClickAtTheWallPlacesAroundTheCentre() throws Exception {
		HostFixture.start(true);
		ExampleHost.wall(BlockState.STONE);
		ItemStack stack = hold(new BlockItem(BlockState.STONE), 64);
		ItemStack off = ExampleHost.player.offHand = new ItemStack(new BlockItem(BlockState.STONE), 64);
		ExampleHost.tick();
		Network.CHANNEL.delivered.clear();
		ExampleHost.click(1);
		// The wall stands at z = 3, so blocks go into z = 2. All eight cells around (0,1,2) fill,
		// and that centre cell stays air.
		for (int x = -1; x <= 1; x++)
			for (int y = 0; y <= 2; y++)
				assertEquals(x == 0 && y == 1, ExampleHost.level.m_8055_(new BlockPos(x, y, 2)).m_60795_());
		// 81 wall blocks plus the 8 placed. The main stack drops from 64 to 56, while the off-hand
		// stack is untouched.
		assertEquals(81 + 8, ExampleHost.level.blocks.size());
		assertEquals(56, stack.m_41613_());
		assertEquals(64, off.m_41613_());
		// The main hand swings and plays its use animation once for the whole batch.
		assertEquals(MAIN_HAND, ExampleHost.player.swung);
		assertEquals(List.of(MAIN_HAND), ExampleHost.mc.f_91063_.f_109055_.usedAnimations);
		// Every crosshair placed, so none throws.
		assertEquals(List.of(), Network.CHANNEL.delivered);
	}

	@Test
	void sharedCellsArePlacedOnceAndTheOffHandTakesOverFromAnEmptyMainHand() throws Exception {
		HostFixture.start(true);
		// Rows 2 pixels apart: each side column's three crosshairs share a cell, the middle two the centre's.
		MultiCrosshair.Config.spacingY = 2;
		ExampleHost.wall(BlockState.STONE);
		ItemStack off = ExampleHost.player.offHand = new ItemStack(new BlockItem(BlockState.STONE), 64);
		ExampleHost.tick();
		Network.CHANNEL.delivered.clear();
		ExampleHost.click(1);
		// Only the two cells beside the centre are placed, so the click costs two blocks.
		assertFalse(ExampleHost.level.m_8055_(new BlockPos(-1, 1, 2)).m_60795_());
		assertFalse(ExampleHost.level.m_8055_(new BlockPos(1, 1, 2)).m_60795_());
		assertEquals(81 + 2, ExampleHost.level.blocks.size());
		// Nothing was put in the main hand by this test, so the off-hand stack pays for both
		// placements and swings.
		assertEquals(62, off.m_41613_());
		assertEquals(OFF_HAND, ExampleHost.player.swung);
		assertEquals(List.of(OFF_HAND), ExampleHost.mc.f_91063_.f_109055_.usedAnimations);
		assertEquals(List.of(), Network.CHANNEL.delivered);
	}

	@Test
	void aRightClickAtNothingThrowsAlongEveryExtraCrosshair() throws Exception {
		HostFixture.start(true);
		// With no wall every ray misses, so the click throws instead of placing.
		ItemStack stack = hold(new SnowballItem(), 16);
		ExampleHost.click(1);
		shotsAlongTheRays();
		// Sixteen snowballs, less one per extra crosshair, leaves 8.
		assertEquals(8, stack.m_41613_());
		// The throws go in eight directions, yet m_146908_, m_146909_ and f_20885_ of the server
		// player read 0F afterwards.
		assertEquals(0F, ExampleHost.serverPlayer.m_146908_());
		assertEquals(0F, ExampleHost.serverPlayer.m_146909_());
		assertEquals(0F, ExampleHost.serverPlayer.f_20885_);
		// The client only swings through the server's SwingPacket.
		assertEquals(1, ExampleHost.player.swings);
		assertEquals(List.of(MAIN_HAND), ExampleHost.mc.f_91063_.f_109055_.usedAnimations);
	}

	@Test
	void releasingABowDrawnThreeTicksOrMoreShootsAlongEveryExtraCrosshair() throws Exception {
		HostFixture.start(true);
		ItemStack bow = hold(new BowItem(), 1);
		// Drawn 2 ticks sends nothing, or there would be more than 8 shots.
		for (int drawn : new int[] {2, 20})
			ExampleHost.post(Bus.FORGE, new LivingEntityUseItemEvent.Stop(ExampleHost.player, bow, bow.m_41779_() - drawn));
		shotsAlongTheRays();
		// The 20-tick draw fires every arrow at power 3F.
		assertTrue(ExampleHost.serverLevel.shots.stream().allMatch(s -> s.power() == 3F));
	}

	@Test
	void useAllPacketRules() throws Exception {
		HostFixture.start(true);
		// A bow used in a throw batch starts drawing: the server lets go of it and stops, with no swing.
		hold(new BowItem(), 1);
		ExampleHost.click(1);
		// With no wall, the click with a bow goes into a throw batch; afterwards m_6117_ on the
		// server player reads false.
		assertFalse(ExampleHost.serverPlayer.m_6117_());
		assertEquals(0, ExampleHost.player.swings);
		// A stack running out mid-batch ends it.
		ItemStack stack = hold(new SnowballItem(), 3);
		ExampleHost.click(1);
		// Only three throws happen before the stack is empty, and the batch ends there.
		assertEquals(3, ExampleHost.serverLevel.shots.size());
		assertEquals(0, stack.m_41613_());
		// So does a use that swaps the held item, as a filled bucket would.
		hold(new Item() {
			@Override
			public InteractionResult use(Level level, Player p, InteractionHand hand) {
				p.mainHand = new ItemStack(new SnowballItem(), 16);
				return InteractionResult.SUCCESS;
			}
		}, 1);
		ExampleHost.click(1);
		// No shot is added, because the batch ends once the use puts a different stack in the
		// hand.
		assertEquals(3, ExampleHost.serverLevel.shots.size());
		// A peer's count is capped at 81, and a negative one reads as no rotations.
		hold(new BowItem(), 1);
		// Each packet is written in the order decode reads it: mode byte, a flag, 20, the count n,
		// then n pairs of floats.
		for (int n : new int[] {100, -1}) {
			FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
			buf.writeByte(UseAllPacket.MODE_RELEASE);
			buf.writeBoolean(false);
			buf.m_130130_(20);
			buf.m_130130_(n);
			// With 100, the buffer carries 100 pairs but only 81 shots result. With -1, this loop
			// writes nothing and no shots result.
			for (int i = 0; i < n; i++) {
				buf.writeFloat(0F);
				buf.writeFloat(0F);
			}
			UseAllPacket.handle(UseAllPacket.decode(buf), () -> new NetworkEvent.Context(ExampleHost.serverPlayer));
		}
		// Three snowballs from earlier plus the 81 capped release shots; the -1 packet adds none.
		assertEquals(3 + 81, ExampleHost.serverLevel.shots.size());
	}
}
