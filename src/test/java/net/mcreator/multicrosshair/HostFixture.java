package net.mcreator.multicrosshair;

import java.nio.file.Path;
import java.nio.file.Paths;

import host.ExampleHost;
import net.mcreator.multicrosshair.MultiCrosshair.Config;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.fml.common.Mod.EventBusSubscriber.Bus;

/** Loads the mod as the example host does and opens its world from the default settings. */
final class HostFixture {
	/**
	 * Under target/, so test config files stay apart from the run/ directory main uses.
	 */
	static final Path GAME_DIR = Paths.get("target", "run");

	private HostFixture() {
	}

	static void start(boolean serverHasMod) throws Exception {
		ExampleHost.load(GAME_DIR);
		defaults();
		ExampleHost.openWorld(serverHasMod);
		ExampleHost.post(Bus.FORGE, new ViewportEvent.ComputeFov(70, true));
		// One tick so the first pick and tick event happen before the test acts.
		ExampleHost.tick();
	}

	static void ticks(int n) {
		for (int i = 0; i < n; i++)
			ExampleHost.tick();
	}

	/** The mod keeps its settings in static fields, so each test starts from these. */
	static void defaults() {
		Config.enabled = true;
		Config.pattern = MultiCrosshair.Pattern.GRID;
		Config.cols = Config.rows = 3;
		Config.spacingX = Config.spacingY = 60;
		Config.offsetX = Config.offsetY = 0;
		Config.customPoints.clear();
		Config.blockStep = 1;
		Config.ringCount = 6;
		Config.radius = 60;
		Config.multiBreak = Config.multiPlace = Config.multiAttack = Config.multiThrow = Config.showOutline = true;
		// Attack cooldowns are static state too, so they are reset with the settings.
		MultiCrosshair.resetAttackCooldowns(0);
	}
}
