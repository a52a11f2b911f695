/*
 * Checks how settings.json is read and written, and how the three keys change the settings.
 * loadWith rewrites the file and resets State's private loaded flag by reflection, so that
 * ExampleHost.load reads the file again. The key tests press keys through KeyMapping.click, run
 * one tick and read the overlay message. Config is static, so each test starts from
 * HostFixture.defaults or start.
 */
package net.mcreator.multicrosshair;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import host.ExampleHost;
import net.mcreator.multicrosshair.MultiCrosshair.Config;
import net.mcreator.multicrosshair.MultiCrosshair.Pattern;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.screens.Screen;

class SettingsTest {
	static final Path FILE = HostFixture.GAME_DIR.resolve("config/multicrosshair/settings.json");

	/** Writes the file, then loads the mod; State.init reads the disk once per JVM, so its flag is reset. */
	static void loadWith(String json) throws Exception {
		Files.createDirectories(FILE.getParent());
		Files.writeString(FILE, json);
		var loaded = State.class.getDeclaredField("loaded");
		loaded.setAccessible(true);
		loaded.set(null, false);
		ExampleHost.load(HostFixture.GAME_DIR);
	}

	/** Presses the keys, runs one tick and gives the overlay message. */
	static String press(int... keys) {
		for (int key : keys)
			KeyMapping.click(key);
		ExampleHost.tick();
		return ExampleHost.mc.f_91065_.overlayMessage.getString();
	}

	static String file() throws Exception {
		return Files.readString(FILE);
	}

	@Test
	void theFileIsReadAtRegistrationAndWrittenWhenTheScreenCloses() throws Exception {
		HostFixture.defaults();
		loadWith("{\"pattern\": \"ring\", \"ringCount\": 8, \"cols\": 4, \"spacing\": 30}");
		// The legacy spacing 30 fills both axes, and the even cols 4 steps down to 3.
		assertEquals(List.of(Pattern.RING, 8, 3, 30, 30),
				List.of(Config.pattern, Config.ringCount, Config.cols, Config.spacingX, Config.spacingY));

		HostFixture.start(true);
		ExampleHost.mc.m_91152_(new MultiCrosshairScreen(null));
		Config.radius = 123;
		// m_7379_ closes the screen, which writes the changed radius.
		ExampleHost.mc.f_91080_.m_7379_();
		assertTrue(file().contains("\"radius\": 123"));
	}

	@Test
	void loadRules() throws Exception {
		HostFixture.defaults();
		// Per-axis spacing wins over the legacy one; out-of-range values clamp; even counts step down.
		loadWith("{\"pattern\": \"zigzag\", \"cols\": 10, \"rows\": 0, \"spacing\": 30, \"spacingX\": 500,"
				+ " \"offsetY\": -999, \"ringCount\": 99, \"radius\": 1, \"blockStep\": 9,"
				+ " \"customPoints\": [[3000, -5], [7], null]}");
		// The unknown zigzag leaves GRID. cols 10 becomes 9 and rows 0 becomes 1; spacingX 500
		// clamps to 400 and spacingY takes the legacy 30. offsetY -999 becomes -400, ringCount 99
		// becomes 24, radius 1 becomes 8 and blockStep 9 becomes 4.
		assertEquals(List.of(Pattern.GRID, 9, 1, 400, 30, -400, 24, 8, 4),
				List.of(Config.pattern, Config.cols, Config.rows, Config.spacingX, Config.spacingY,
						Config.offsetY, Config.ringCount, Config.radius, Config.blockStep));
		assertEquals(1, Config.customPoints.size());
		// The 3000 clamps to 2000, and the one-number entry and the null are dropped.
		assertEquals(List.of(2000, -5), List.of(Config.customPoints.get(0)[0], Config.customPoints.get(0)[1]));

		HostFixture.defaults();
		Config.cols = 5;
		loadWith("not json {");
		// Unparsable text leaves the Config values as they were.
		assertEquals(5, Config.cols);
		assertEquals(Pattern.GRID, Config.pattern);
	}

	@Test
	void theToggleKeyFlipsEnabledSavesAndSays() throws Exception {
		HostFixture.start(true);
		assertEquals("MultiCrosshair: OFF", press(GLFW.GLFW_KEY_B));
		assertEquals(false, Config.enabled);
		// Each toggle writes the file at once.
		assertTrue(file().contains("\"enabled\": false"));
		assertEquals("MultiCrosshair: ON", press(GLFW.GLFW_KEY_B));
		assertTrue(Config.enabled);
		assertTrue(file().contains("\"enabled\": true"));
	}

	@Test
	void theMoreAndLessKeysStepTheCountAndSave() throws Exception {
		HostFixture.start(true);
		// Each ] adds two columns and two rows, 3x3 to 5x5 to 7x7, giving 49 crosshairs; [ takes
		// it back to 5x5, which is 25.
		assertEquals("Crosshairs: 49", press(GLFW.GLFW_KEY_RIGHT_BRACKET, GLFW.GLFW_KEY_RIGHT_BRACKET));
		assertEquals(List.of(7, 7), List.of(Config.cols, Config.rows));
		assertEquals("Crosshairs: 25", press(GLFW.GLFW_KEY_LEFT_BRACKET));
		assertTrue(file().contains("\"rows\": 5"));

		// A single row grows along its row only.
		Config.rows = 1;
		assertEquals("Crosshairs: 7", press(GLFW.GLFW_KEY_RIGHT_BRACKET));

		Config.pattern = Pattern.RING;
		// In RING the message shows one more than ringCount: 6 steps to 7, shown as 8.
		assertEquals("Crosshairs: 8", press(GLFW.GLFW_KEY_RIGHT_BRACKET));
		assertEquals(7, Config.ringCount);
		assertTrue(file().contains("\"ringCount\": 7"));

		Config.pattern = Pattern.CUSTOM;
		Config.customPoints.add(new int[] { 10, 0 });
		assertEquals("Crosshairs: 2", press(GLFW.GLFW_KEY_LEFT_BRACKET));
		// In CUSTOM, [ changes nothing: one point gives 2, and cols, rows, ringCount and the point
		// list stay as they were.
		assertEquals(List.of(7, 1, 7, 1), List.of(Config.cols, Config.rows, Config.ringCount, Config.customPoints.size()));
	}

	@Test
	void theOpenKeyOpensTheScreenOnlyWhenNoneIsShowing() throws Exception {
		HostFixture.start(true);
		KeyMapping.click(GLFW.GLFW_KEY_N);
		ExampleHost.tick();
		assertInstanceOf(MultiCrosshairScreen.class, ExampleHost.mc.f_91080_);

		Screen other = new Screen(null) {
		};
		ExampleHost.mc.m_91152_(other);
		KeyMapping.click(GLFW.GLFW_KEY_N);
		ExampleHost.tick();
		assertSame(other, ExampleHost.mc.f_91080_);
		// The press was used up, not kept for when the screen closes.
		ExampleHost.mc.m_91152_(null);
		ExampleHost.tick();
		assertNull(ExampleHost.mc.f_91080_);
	}
}
