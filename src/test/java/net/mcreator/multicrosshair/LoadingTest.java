/*
 * Loads the mod through HostFixture.start and checks what registration leaves: the mod instance,
 * the four message classes on Network.CHANNEL in order, the four key mappings in order, and the
 * config screen factory the mods list uses.
 */
package net.mcreator.multicrosshair;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import host.ExampleHost;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.client.ConfigScreenHandler.ConfigScreenFactory;
import net.minecraftforge.fml.ModLoadingContext;

class LoadingTest {
	@Test
	void theHostLoadsTheModItsChannelKeysAndConfigScreen() throws Exception {
		HostFixture.start(true);
		assertInstanceOf(MulticrosshairMod.class, ExampleHost.modInstance);

		List<Class<?>> messages = List.of(BreakAllPacket.class, AttackAllPacket.class, UseAllPacket.class, SwingPacket.class);
		assertEquals("multicrosshair:main", Network.CHANNEL.name.toString());
		assertEquals(messages, Network.CHANNEL.registered);
		// Calling Network.register a second time leaves the registered list unchanged, with
		// nothing added twice.
		Network.register();
		assertEquals(messages, Network.CHANNEL.registered);

		assertEquals(List.of(GLFW.GLFW_KEY_N, GLFW.GLFW_KEY_B, GLFW.GLFW_KEY_RIGHT_BRACKET, GLFW.GLFW_KEY_LEFT_BRACKET),
				ExampleHost.keyMappings.registered.stream().map(k -> k.key).toList());

		// What the mods list's Config button does: the factory's screen goes back to the list on Done.
		Screen modsList = new Screen(null) {
		};
		// The factory is looked up by its class among the extension points on ModLoadingContext.
		ConfigScreenFactory factory = (ConfigScreenFactory) ModLoadingContext.get().extensionPoints
				.get(ConfigScreenFactory.class).get();
		Screen screen = factory.screenFunction().apply(ExampleHost.mc, modsList);
		assertInstanceOf(MultiCrosshairScreen.class, screen);
		ExampleHost.mc.m_91152_(screen);
		// Closing with m_7379_ puts the modsList screen given to the factory back on Minecraft.
		screen.m_7379_();
		assertSame(modsList, ExampleHost.mc.f_91080_);
	}
}
