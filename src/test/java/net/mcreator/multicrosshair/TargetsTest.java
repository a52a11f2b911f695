/*
 * Checks, through the example host, that each extra crosshair target gets a HUD sprite and a block
 * outline. Each test builds the same stone wall with world(), then changes the static
 * MultiCrosshair.Config fields and reads what the next frame drew. sprites() turns the GuiGraphics
 * blit ops into sprite centres, and outlined() turns the line buffer's vertices back into block
 * positions. A Config change shows up on the next frame or computeTargets call.
 */
package net.mcreator.multicrosshair;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

import host.ExampleHost;
import net.mcreator.multicrosshair.MultiCrosshair.Config;
import net.mcreator.multicrosshair.MultiCrosshair.Pattern;
import net.minecraft.client.CameraType;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.fml.common.Mod.EventBusSubscriber.Bus;

class TargetsTest {
	// The test world: eye at (0.5, 1.62, 0.5) looking to +z at a stone wall, centre on (0, 1, 3).
	static void world() throws Exception {
		HostFixture.start(true);
		ExampleHost.wall(BlockState.STONE);
		ExampleHost.tick();
	}

	/** Centres of the crosshair sprites the frame drew. */
	static List<String> sprites(GuiGraphics hud) {
		// Only blits whose texture u and v are both 0 count as crosshair sprites. Adding 7 to the
		// top-left x and y gives the centre, so a blit at 146,52 reads "153,59".
		return hud.ops.stream().filter(o -> o.kind().equals("blit") && o.v()[2] == 0 && o.v()[3] == 0)
				.map(o -> (o.v()[0] + 7) + "," + (o.v()[1] + 7)).toList();
	}

	/** The block under each outline the last frame drew (24 vertices around its centre). */
	static List<BlockPos> outlined() {
		ExampleHost.frame();
		List<BlockPos> out = new ArrayList<>();
		// Returns early when nothing was outlined, so the buffer lookup below is only reached once
		// lines were drawn.
		if (ExampleHost.lineVertices() == 0)
			return out;
		List<Vector3f> v = ExampleHost.mc.m_91269_().m_110104_().buffers.get(RenderType.m_110504_()).vertices;
		// Outlines are read as consecutive groups of 24 vertices; a size that is not a multiple of
		// 24 makes subList throw.
		for (int i = 0; i < v.size(); i += 24) {
			Vector3f c = new Vector3f();
			v.subList(i, i + 24).forEach(c::add);
			// The mean is shifted back by the eye position before flooring. Block (1,0,3) averages
			// to (1.0,-1.12,3.0), plus the eye gives (1.5,0.5,3.5), and flooring gives (1,0,3).
			c.div(24).add(0.5f, 1.62f, 0.5f).floor();
			out.add(new BlockPos((int) c.x, (int) c.y, (int) c.z));
		}
		return out;
	}

	@Test
	void spritesAtEveryExtraTargetForEachPatternInFirstPersonOnly() throws Exception {
		world();
		// The default pattern is a 3x3 grid 60 GUI pixels apart around the screen centre 213,119,
		// with the centre itself left out.
		assertEquals(List.of("153,59", "213,59", "273,59", "153,119", "273,119", "153,179", "213,179", "273,179"),
				sprites(ExampleHost.frame()));
		Config.pattern = Pattern.RING;
		List<String> ring = sprites(ExampleHost.frame());
		// RING gives six sprites, the first straight above the centre.
		assertEquals(6, ring.size());
		assertEquals("213,59", ring.get(0));
		Config.pattern = Pattern.FACE;
		assertEquals(8, sprites(ExampleHost.frame()).size());
		Config.pattern = Pattern.CUSTOM;
		Config.customPoints.add(new int[]{30, 0});
		// A single custom offset of 30,0 puts the only sprite 30 pixels right of the centre.
		assertEquals(List.of("243,119"), sprites(ExampleHost.frame()));

		GuiGraphics hotbar = new GuiGraphics();
		// A Post event for the hotbar overlay leaves its graphics empty; only the crosshair
		// overlay gets sprites.
		ExampleHost.post(Bus.FORGE, new RenderGuiOverlayEvent.Post(hotbar, VanillaGuiOverlay.HOTBAR));
		assertEquals(List.of(), hotbar.ops);
		Config.enabled = false;
		assertEquals(List.of(), sprites(ExampleHost.frame()));
		Config.enabled = true;
		// Third-person view hides the sprites even while the mod is enabled.
		ExampleHost.mc.f_91066_.cameraType = CameraType.THIRD_PERSON_BACK;
		assertEquals(List.of(), sprites(ExampleHost.frame()));
	}

	@Test
	void faceTargetBehindTheEyeGetsNoSprite() throws Exception {
		world();
		// Seen at a slant, a 5x5 face matrix 4 blocks apart keeps six extra targets in reach, one of
		// them on the wall behind the eye's plane.
		ExampleHost.player.m_146922_(-50);
		ExampleHost.tick();
		Config.pattern = Pattern.FACE;
		Config.cols = Config.rows = 5;
		Config.blockStep = 4;
		// computeTargets counts the centre target too, so 7 is the centre plus six extras. The one
		// behind the eye's plane draws nothing, which leaves five sprites.
		assertEquals(7, MultiCrosshair.computeTargets(1F).size());
		assertEquals(5, sprites(ExampleHost.frame()).size());
	}

	@Test
	void outlinesOnEveryBlockAnExtraCrosshairHitsButAir() throws Exception {
		world();
		Set<BlockPos> around = Set.of(new BlockPos(-1, 0, 3), new BlockPos(0, 0, 3), new BlockPos(1, 0, 3),
				new BlockPos(-1, 1, 3), new BlockPos(1, 1, 3), new BlockPos(-1, 2, 3), new BlockPos(0, 2, 3),
				new BlockPos(1, 2, 3));
		List<BlockPos> grid = outlined();
		// Each of the eight outlines is 24 vertices.
		assertEquals(8 * 24, ExampleHost.lineVertices());
		assertEquals(around, Set.copyOf(grid));
		Config.pattern = Pattern.FACE;
		// FACE outlines the same eight cells as the default grid here.
		assertEquals(around, Set.copyOf(outlined()));
		// A face target on a hole in the wall keeps its hit but gets no outline.
		ExampleHost.level.setBlock(new BlockPos(1, 2, 3), BlockState.AIR);
		assertEquals(7, outlined().size());
		Config.showOutline = false;
		assertEquals(List.of(), outlined());
	}

	@Test
	void theConfiguredFovSetsTheSpreadOfTheRays() throws Exception {
		world();
		ExampleHost.post(Bus.FORGE, new ViewportEvent.ComputeFov(30, false));
		// With a FOV of 30 that is not flagged as the configured one, the rays still hit eight
		// different blocks.
		assertEquals(8, Set.copyOf(outlined()).size());
		ExampleHost.post(Bus.FORGE, new ViewportEvent.ComputeFov(30, true));
		// Flagged as configured, the 30-degree FOV narrows the rays so that all eight hit the
		// centre block. Each ray still draws its own outline, giving 8 * 24 vertices.
		assertEquals(List.of(new BlockPos(0, 1, 3)), List.copyOf(Set.copyOf(outlined())));
		assertEquals(8 * 24, ExampleHost.lineVertices());
	}
}
