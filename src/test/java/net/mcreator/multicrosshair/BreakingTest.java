/*
 * Checks breaking with the extra crosshairs. Each test loads the mod with HostFixture.start, fills
 * the wall at z 3, holds attack with KeyMapping.set(0, true) and runs ticks, then reads the
 * blocks, cracks, level events, swings, sounds and BreakAllPacket messages. openWorld gives the
 * client and server levels one block map, so a break on either side shows in both.
 */
package net.mcreator.multicrosshair;

import static host.ExampleHost.level;
import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import host.ExampleHost;
import io.netty.buffer.Unpooled;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.multiplayer.ClientLevel.Crack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.block.state.BlockState;

class BreakingTest {
	/**
	 * With SOFT's 4, the survival test sees crack stages 2, 5 and 7 and then the break on the
	 * fourth held tick; no test sees HARD, with its -1F, broken.
	 */
	static final BlockState SOFT = new BlockState("soft", 1F, 4), HARD = new BlockState("bedrock", -1F, 1);
	/**
	 * The wall block the centre crosshair aims at from (0.5, 0, 0.5), looking to +z.
	 */
	static final BlockPos C = new BlockPos(0, 1, 3);
	static final Set<BlockPos> RING = new HashSet<>();
	static {
		for (int x = -1; x <= 1; x++)
			for (int y = 0; y <= 2; y++)
				RING.add(new BlockPos(x, y, 3));
		// RING is the 3x3 square around C without C: the eight blocks the tests expect the default
		// 3x3 grid's extra crosshairs to break.
		RING.remove(C);
	}

	static boolean air(BlockPos p) {
		return level.m_8055_(p).m_60795_();
	}

	/**
	 * Gives the first value m_130242_ reads from the re-encoded i-th message, which the tests
	 * compare with the count of positions sent.
	 */
	static int sentPositions(int i) {
		FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
		BreakAllPacket.encode((BreakAllPacket) Network.CHANNEL.delivered.get(i), buf);
		return buf.m_130242_();
	}

	@AfterEach
	void release() {
		// KeyMapping.set is static, so a held attack key would carry into the next test.
		KeyMapping.set(0, false);
	}

	@Test
	void creativeBreaksEveryExtraBlockAtOnceThenWaitsFiveTicks() throws Exception {
		HostFixture.start(true);
		ExampleHost.player.creative = true;
		ExampleHost.wall(SOFT);
		KeyMapping.set(0, true);
		ExampleHost.tick();
		assertTrue(RING.stream().allMatch(BreakingTest::air));
		assertFalse(air(C));
		ExampleHost.wall(SOFT);
		HostFixture.ticks(5);
		// The wall is 9 by 9, so 81 means nothing broke in the five ticks after the first break;
		// the sixth tick takes the ring again, leaving 73.
		assertEquals(81, level.blocks.size());
		ExampleHost.tick();
		assertEquals(73, level.blocks.size());
	}

	@Test
	void survivalWithTheModMinesExtrasOnTheClientAndBreaksThemInOnePacket() throws Exception {
		HostFixture.start(true);
		Network.CHANNEL.delivered.clear();
		ExampleHost.wall(SOFT);
		KeyMapping.set(0, true);
		for (int stage : new int[] {2, 5, 7}) {
			ExampleHost.tick();
			assertEquals(RING, Set.copyOf(level.cracks.values().stream().map(Crack::pos).toList()));
			assertEquals(Set.of(stage), Set.copyOf(level.cracks.values().stream().map(Crack::stage).toList()));
		}
		ExampleHost.tick();
		assertTrue(level.cracks.isEmpty());
		// There is one 2001 event per ring block, but only one packet for all eight.
		assertEquals(8, level.levelEvents.stream().filter(e -> e.type() == 2001 && RING.contains(e.pos())).count());
		assertEquals(1, Network.CHANNEL.delivered.size());
		assertEquals(8, sentPositions(0));
		assertTrue(RING.stream().allMatch(p -> ExampleHost.serverLevel.m_8055_(p).m_60795_()));
		assertFalse(air(C));
		// The centre is aimed at a block, so its mining is the game's: no extra swing.
		assertEquals(0, ExampleHost.player.swings);

		ExampleHost.wall(SOFT);
		BlockPos hard = new BlockPos(1, 2, 3);
		// (1, 2, 3) is in RING, so the next break sends seven positions.
		level.setBlock(hard, HARD);
		HostFixture.ticks(4);
		assertEquals(2, Network.CHANNEL.delivered.size());
		assertEquals(7, sentPositions(1));
		assertFalse(air(hard));
	}

	@Test
	void survivalWithTheModSwingsAndSoundsWhileTheCentreIsFreeAndLettingGoClears() throws Exception {
		HostFixture.start(true);
		ExampleHost.wall(new BlockState("slow", 1F, 20));
		level.setBlock(C, BlockState.AIR);
		KeyMapping.set(0, true);
		HostFixture.ticks(7);
		// With C air, the centre aims at nothing, so each held tick swings once.
		assertEquals(7, ExampleHost.player.swings);
		// The hit sound on the first step and every fourth.
		assertEquals(2, ExampleHost.mc.m_91106_().played.size());
		assertEquals(Set.of(3), Set.copyOf(level.cracks.values().stream().map(Crack::stage).toList()));
		KeyMapping.set(0, false);
		ExampleHost.tick();
		assertTrue(level.cracks.isEmpty());
		KeyMapping.set(0, true);
		ExampleHost.tick();
		// Letting go cleared the cracks, so holding again restarts at stage 0 and plays a first
		// step's hit sound, the third in all.
		assertEquals(Set.of(0), Set.copyOf(level.cracks.values().stream().map(Crack::stage).toList()));
		assertEquals(3, ExampleHost.mc.m_91106_().played.size());
	}

	@Test
	void survivalWithoutTheModHitsOneLockedBlockAtATimeCentreFirst() throws Exception {
		HostFixture.start(false);
		// Nothing aimed at: the click is left to the game.
		assertFalse(ExampleHost.click(0).isCanceled());
		ExampleHost.wall(SOFT);
		ExampleHost.tick();
		KeyMapping.set(0, true);
		assertTrue(ExampleHost.click(0).isCanceled());
		HostFixture.ticks(3);
		assertFalse(air(C));
		ExampleHost.tick();
		assertTrue(air(C));
		assertEquals(80, level.blocks.size());
		// Halfway through an extra block, the centre is aimed at again: the locked block still goes first.
		HostFixture.ticks(2);
		level.setBlock(C, SOFT);
		HostFixture.ticks(2);
		// Still 80: the locked extra block broke after its four ticks, and the restored C added
		// one back.
		assertEquals(80, level.blocks.size());
		assertFalse(air(C));
		// One block goes every four ticks: C first, then the seven ring blocks left, down to 72.
		for (int left = 79; left >= 72; left--) {
			HostFixture.ticks(4);
			assertEquals(left, level.blocks.size());
			assertTrue(air(C));
		}
	}

	@Test
	void theServerSkipsOutOfReachUnbreakableAndUnchangeablePositions() throws Exception {
		HostFixture.start(true);
		BlockPos near = new BlockPos(4, 1, 4), far = new BlockPos(4, 5, 4), hard = new BlockPos(1, 1, 3),
				outside = new BlockPos(-6, 1, 0);
		for (BlockPos p : List.of(near, far, outside))
			level.setBlock(p, SOFT);
		level.setBlock(hard, HARD);
		// Block reach 4.5 plus 2: near is 5.7 from the eye, far 6.9; outside is 6.0 but past the border.
		ExampleHost.serverLevel.m_6857_().size = 10;
		Network.CHANNEL.sendToServer(new BreakAllPacket(List.of(near, far, hard, outside, new BlockPos(0, 1, 4))));
		// Only near reaches the game mode: the others, the air at (0, 1, 4) among them, are skipped.
		assertEquals(List.of(near), ExampleHost.serverPlayer.f_8941_.destroyed);
		assertTrue(air(near));
	}
}
