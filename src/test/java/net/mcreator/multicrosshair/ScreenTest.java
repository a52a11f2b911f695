/*
 * Drives the settings screen as a player would: it opens by the N key or the config factory,
 * widgets are clicked by label prefix, and Shift is held by adding 340 to the window's keysDown
 * set. One test steps every option and checks settings.json after Escape and after Done. The other
 * edits the free pattern's points with clicks, drags, right clicks and arrow keys.
 */
package net.mcreator.multicrosshair;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import com.google.gson.JsonParser;

import host.ExampleHost;
import net.mcreator.multicrosshair.MultiCrosshair.Config;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.client.ConfigScreenHandler.ConfigScreenFactory;
import net.minecraftforge.fml.ModLoadingContext;

class ScreenTest {
	static final Path FILE = HostFixture.GAME_DIR.resolve("config/multicrosshair/settings.json");

	// Saved values, in State.Data's field order.
	static String saved() throws Exception {
		return JsonParser.parseString(Files.readString(FILE)).getAsJsonObject().asMap().values().toString();
	}

	static Screen s() {
		return ExampleHost.mc.f_91080_;
	}

	static Button b(String p) {
		return s().widgets.stream().filter(w -> w.getMessage().getString().startsWith(p)).findFirst().get();
	}

	// Clicks p, or its spinner's - (d -1) or + (d 1); returns p's label.
	static String press(String p, int d) {
		// A spinner's - and + sit right before and after its label in widgets, so d picks one; the
		// click lands a pixel inside it.
		var w = s().widgets.get(s().widgets.indexOf(b(p)) + d);
		s().m_6375_(w.x + 1, w.y + 1, 0);
		return b(p).getMessage().getString();
	}

	static String rows() {
		// Widgets whose f_93623_ is false: these are the rows that change with the pattern, as the
		// expected lists show.
		return s().widgets.stream().filter(w -> !w.f_93623_).map(w -> w.getMessage().getString()).toList().toString();
	}

	static Set<Integer> open() {
		KeyMapping.click(GLFW.GLFW_KEY_N);
		ExampleHost.tick();
		// The tests add and remove codes in this set to hold or release a key for the screen.
		return ExampleHost.mc.m_91268_().keysDown;
	}

	@Test
	void controlsSetEveryOptionAndDoneOrEscapeSave() throws Exception {
		HostFixture.start(true);
		// Deleted so that saved() reads only what this test's closing writes.
		Files.deleteIfExists(FILE);
		var keys = open();
		keys.add(340);
		assertEquals("Pattern: Ring", press("Pattern", 0));
		assertEquals("[Count: 6, Radius: 60px, Pos X: 0px, Pos Y: 0px]", rows());
		assertEquals("Count: 1", press("Count", -1));
		assertEquals("Radius: 70px", press("Radius", 1));
		assertEquals("Pattern: Block face", press("Pattern", 0));
		assertEquals("[Columns: 3, Rows: 3, Block step: 1, Pos X: 0px, Pos Y: 0px]", rows());
		assertEquals("Block step: 4", press("Block step", 1));
		assertEquals("Pattern: Free", press("Pattern", 0));
		assertEquals("[Points: 0, Pos X: 0px, Pos Y: 0px]", rows());
		assertEquals("Pattern: Grid", press("Pattern", 0));
		// Columns/Rows stay odd in 1..9, by 2 even with Shift.
		assertEquals("Columns: 5", press("Columns", 1));
		assertEquals("Width X: 50px", press("Width X", -1));
		keys.remove(340);
		assertEquals("Columns: 7", press("Columns", 1));
		press("Columns", 1);
		// Columns stops at 9, because the press before this one already reached it.
		assertEquals("Columns: 9", press("Columns", 1));
		assertEquals("Rows: 1", press("Rows", -1));
		for (String t : List.of("Enabled", "Break together", "Place together", "Attack together", "Throw together", "Block outline"))
			assertEquals(t + ": OFF", press(t, 0));

		// Escape closes the N-opened screen, leaving none showing, and writes the file.
		s().m_7933_(256, 0, 0);
		assertNull(s());
		assertEquals("[false, \"GRID\", 9, 1, -1, 50, 60, 0, 0, [], 4, 1, 70, false, false, false, false, false]", saved());

		Screen parent = new Screen(null) {
		};
		ExampleHost.mc.m_91152_(((ConfigScreenFactory) ModLoadingContext.get().extensionPoints.get(ConfigScreenFactory.class).get())
				.screenFunction().apply(ExampleHost.mc, parent));
		// The press moves to Ring, then Reset puts every option back, so the grid rows show again.
		press("Pattern", 0);
		press("Reset", 0);
		assertEquals("[Columns: 3, Rows: 3, Width X: 60px, Width Y: 60px, Pos X: 0px, Pos Y: 0px]", rows());
		press("Pos Y", 1);
		var done = b("gui.done");
		s().m_6375_(done.x + 1, done.y + 1, 0);
		assertSame(parent, s());
		assertEquals("[true, \"GRID\", 3, 3, -1, 60, 60, 0, 1, [], 1, 6, 60, true, true, true, true, true]", saved());
	}

	@Test
	void freePatternEditorAddsMovesNudgesAndRemovesPoints() throws Exception {
		HostFixture.start(true);
		var keys = open();
		for (int i = 0; i < 3; i++)
			press("Pattern", 0);
		var s = s();
		var pts = Config.customPoints;
		s.m_6375_(213, 60, 0);
		s.m_6348_(213, 60, 0);
		// On the 427x240 GUI of the 854x480 window at scale 2, a click at (213, 60) adds a point
		// stored as (0, -59).
		assertArrayEquals(new int[] { 0, -59 }, pts.get(0));
		// A click near a point grabs it rather than adding one.
		s.m_6375_(216, 63, 0);
		s.m_7979_(243, 60, 0, 27, -3);
		// The grabbed point takes the mouse's position, 30 right of centre, not the drag deltas 27
		// and -3.
		assertArrayEquals(new int[] { 30, -59 }, pts.get(0));
		var g = new GuiGraphics();
		s.m_88315_(g, 243, 60, 0);
		var d = g.ops.stream().map(o -> o.text() == null ? o.kind() + Arrays.toString(o.v()) : o.text()).toList();
		int p = 0x90101010;
		assertTrue(d.containsAll(List.of("fill[4, 24, 166, 210, " + p + "]", "fill[261, 24, 423, 210, " + p + "]", "MultiCrosshair Settings",
				"Crosshairs: 2", "Click: add / Drag: move / Right click: remove", "Shift: x10 / Arrow keys: move by 1px")));
		// Only the grabbed point gets an outline: a 16 px box at (235, 52), centred on (243, 60).
		assertEquals(List.of("outline[235, 52, 16, 16, " + 0xFFFFE066 + "]"), d.stream().filter(o -> o.startsWith("out")).toList());

		// 262 moves the point 1 px, and Shift with 264 moves it 10, from -59 to -49. After the
		// m_6348_ call at (0, 0), the arrows move Pos Y by -10 and Pos X by -1 instead.
		s.m_7933_(262, 0, 0);
		keys.add(340);
		s.m_7933_(264, 0, 0);
		s.m_6348_(0, 0, 0);
		s.m_7933_(265, 0, 0);
		keys.remove(340);
		s.m_7933_(263, 0, 0);
		assertArrayEquals(new int[] { 31, -49 }, pts.get(0));
		assertEquals("[Points: 1, Pos X: -1px, Pos Y: -10px]", rows());
		g = new GuiGraphics();
		s.m_88315_(g, 0, 0, 0);
		// With no point grabbed, the box is drawn last in 0x80FFFFFF.
		assertArrayEquals(new int[] { 235, 52, 16, 16, 0x80FFFFFF }, g.ops.get(g.ops.size() - 1).v());

		s.m_6375_(243, 60, 1);
		// Not canvas: panels, title row, bottom rows.
		for (int[] c : new int[][] { { 163, 100 }, { 264, 100 }, { 213, 20 }, { 213, 200 } })
			assertFalse(s.m_6375_(c[0], c[1], 0));
		assertTrue(pts.isEmpty());
		// Ninety clicks 11 px apart, nine to a row, leave 80 points.
		for (int i = 0; i < 90; i++)
			s.m_6375_(170 + i % 9 * 11, 30 + i / 9 * 11, 0);
		assertEquals(80, pts.size());
		press("Clear points", 0);
		assertTrue(pts.isEmpty());
	}
}
