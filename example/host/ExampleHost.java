// The host's part, as Forge and the game would play it: loads the mod, opens a stand-in world and
// runs it for a few ticks and frames. The tests start from these same loading steps.
package host;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.multicrosshair.Network;
import net.minecraft.client.Camera;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.network.Connection;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.Mod.EventBusSubscriber.Bus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.network.NetworkRegistry;

import org.lwjgl.glfw.GLFW;

/**
 * Every field is static and replaced by the next load or openWorld, so callers in one JVM always
 * see only the latest mod instance and world.
 */
public final class ExampleHost {
	/** The two event buses: each subscriber method with the event type it takes. */
	private static final Map<Bus, List<Method>> buses = new EnumMap<>(Bus.class);
	public static Object modInstance;
	public static RegisterKeyMappingsEvent keyMappings;
	public static Minecraft mc;
	public static LocalPlayer player;
	public static ServerPlayer serverPlayer;
	public static ClientLevel level;
	public static ServerLevel serverLevel;

	private ExampleHost() {
	}

	/** Loads the mod found by its mods.toml, with its config/ under gameDir. */
	public static void load(Path gameDir) throws IOException, ReflectiveOperationException, URISyntaxException {
		FMLPaths.gameDir = gameDir;
		// Without this, a second load in the same JVM would add every subscriber again and each
		// event would reach it twice.
		buses.clear();
		// The classes root is two levels above META-INF/mods.toml. Paths.get on the resource URI
		// needs that root to be a directory on the default file system, not inside a jar.
		Path root = Paths.get(ExampleHost.class.getResource("/META-INF/mods.toml").toURI()).getParent().getParent();
		// Only the first modId in the file is used; the @Mod value and the subscribers' modid must
		// equal it.
		Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(root.resolve("META-INF/mods.toml")));
		m.find();
		String modId = m.group(1);
		List<Path> classFiles;
		try (Stream<Path> walk = Files.walk(root)) {
			classFiles = walk.filter(p -> p.toString().endsWith(".class")).toList();
		}
		for (Path file : classFiles) {
			// Example: root/net/a/B.class becomes net.a.B. Nested classes keep their $ in the
			// name.
			String name = root.relativize(file).toString().replace(".class", "").replace(file.getFileSystem().getSeparator(), ".");
			// Passing false leaves static initialisers unrun while the annotations are read; they
			// run on the class's first real use.
			Class<?> type = Class.forName(name, false, ExampleHost.class.getClassLoader());
			// 1. the @Mod class is constructed
			Mod mod = type.getAnnotation(Mod.class);
			// Only the @Mod matching modId is constructed, and it needs a no-argument constructor.
			if (mod != null && mod.value().equals(modId))
				modInstance = type.getDeclaredConstructor().newInstance();
			// 2. static subscribers of the running side (the client) go on the bus they name
			Mod.EventBusSubscriber sub = type.getAnnotation(Mod.EventBusSubscriber.class);
			// Subscribers of other mods, and those not listing the client side, get no bus.
			if (sub == null || !sub.modid().equals(modId) || !Arrays.asList(sub.value()).contains(Dist.CLIENT))
				continue;
			for (Method method : type.getDeclaredMethods()) {
				// Only static methods qualify, because post invokes with a null receiver.
				if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()))
					buses.computeIfAbsent(sub.bus(), b -> new ArrayList<>()).add(method);
			}
		}
		// 3. the setup events, with the work they queue
		runQueued(post(Bus.MOD, new FMLCommonSetupEvent()));
		// Key mappings are registered between the two setup events. The returned event is kept so
		// callers can read what was registered.
		keyMappings = post(Bus.MOD, new RegisterKeyMappingsEvent());
		runQueued(post(Bus.MOD, new FMLClientSetupEvent()));
	}

	/**
	 * Queued work runs only after the post has reached every subscriber.
	 */
	private static void runQueued(ParallelDispatchEvent event) {
		event.queued.forEach(Runnable::run);
	}

	/** Hands the event to every subscriber on the bus that takes its type. */
	public static <E> E post(Bus bus, E event) {
		// Order follows the file walk and getDeclaredMethods, neither of which is fixed. A bus
		// with no subscribers does nothing.
		for (Method method : buses.getOrDefault(bus, List.of())) {
			// Matching is on the first parameter, so a subscriber taking a supertype also receives
			// subclasses. Every subscriber needs at least one parameter.
			if (!method.getParameterTypes()[0].isInstance(event))
				continue;
			try {
				method.invoke(null, event);
			} catch (InvocationTargetException e) {
				// The subscriber's own runtime exception reaches the caller unwrapped, so tests
				// can assertThrows it. Checked exceptions are wrapped.
				throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		// The same event is returned so callers can read what subscribers set on it.
		return event;
	}

	/**
	 * 4. A world: the client player and its server copy at (0.5, 0, 0.5) looking to +z, on a window
	 * of 854x480 at GUI scale 2, linked to a server that has the mod's channels or not.
	 */
	public static void openWorld(boolean serverHasMod) {
		Map<BlockPos, BlockState> blocks = new HashMap<>();
		List<Entity> entities = new ArrayList<>();
		level = new ClientLevel(blocks, entities);
		serverLevel = new ServerLevel(blocks, entities);
		mc = new Minecraft(new Window(854, 480, 2));
		player = new LocalPlayer(level, 0.5, 0, 0.5);
		serverPlayer = new ServerPlayer(serverLevel, 0.5, 0, 0.5);
		// tick() and frame() read these fields, so openWorld must run before either.
		mc.f_91073_ = level;
		mc.f_91074_ = player;
		mc.f_91072_ = new MultiPlayerGameMode(player);
		// With serverHasMod false, the connection offers no channels at all.
		mc.connection = new ClientPacketListener(new Connection(serverPlayer,
				serverHasMod ? Set.copyOf(NetworkRegistry.channels) : Set.of()));
	}

	/** A wall of the given block filling x -4..4, y -3..5 at z 3. */
	public static void wall(BlockState state) {
		// 9 x 9 = 81 blocks.
		for (int x = -4; x <= 4; x++)
			for (int y = -3; y <= 5; y++)
				level.setBlock(new BlockPos(x, y, 3), state);
	}

	/** One game tick: players and entities tick, the centre crosshair's target is picked, then the tick event. */
	public static void tick() {
		player.tick();
		serverPlayer.tick();
		// Iterating a copy keeps the loop valid if a tick adds or removes entities.
		new ArrayList<>(level.entities).forEach(Entity::tick);
		Vec3 eye = player.m_146892_();
		// The pick happens after the players tick, so the tick event sees this tick's aim.
		mc.f_91077_ = level.m_45547_(new ClipContext(eye, eye.m_82549_(player.m_20252_(1F).m_82490_(mc.f_91072_.m_105286_())),
				ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, player));
		// Only the END phase is posted; subscribers never get a START.
		post(Bus.FORGE, new TickEvent.ClientTickEvent(TickEvent.Phase.END));
	}

	/** One frame: the crosshair overlay, then the level after block entities. Returns the HUD drawing. */
	public static GuiGraphics frame() {
		// The camera copies the player's view just before drawing, so it matches the last tick.
		Camera camera = mc.f_91063_.m_109153_();
		camera.position = player.m_146892_();
		camera.yRot = player.m_146908_();
		camera.xRot = player.m_146909_();
		GuiGraphics hud = new GuiGraphics();
		post(Bus.FORGE, new RenderGuiOverlayEvent.Post(hud, VanillaGuiOverlay.CROSSHAIR));
		// Cleared between the overlay and the level stage, so lineVertices counts only this
		// frame's level drawing.
		mc.m_91269_().m_110104_().buffers.clear();
		post(Bus.FORGE, new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_BLOCK_ENTITIES, mc.m_91296_(), camera,
				new PoseStack()));
		return hud;
	}

	/** The line vertices the last frame drew. */
	public static int lineVertices() {
		var buffer = mc.m_91269_().m_110104_().buffers.get(RenderType.m_110504_());
		return buffer == null ? 0 : buffer.vertices.size();
	}

	/** An attack (0) or use (1) click with the main hand, before the game acts on it. */
	public static InputEvent.InteractionKeyMappingTriggered click(int button) {
		return post(Bus.FORGE, new InputEvent.InteractionKeyMappingTriggered(button, mc.f_91066_.f_92096_,
				InteractionHand.MAIN_HAND));
	}

	public static void main(String[] args) throws Exception {
		load(Paths.get("run"));
		System.out.println("loaded " + modInstance.getClass().getSimpleName() + "; key mappings: "
				+ keyMappings.registered.stream().map(k -> k.name).toList());
		openWorld(true);
		wall(new BlockState("soft stone", 1F, 4));
		for (int i = 0; i < 2; i++) {
			tick();
			GuiGraphics hud = frame();
			// Dividing by 24 counts blocks: 12 edges x 2 vertices per outlined block.
			System.out.println("tick " + i + ": " + hud.ops.stream().filter(o -> o.kind().equals("blit")).count()
					+ " extra crosshairs drawn, " + lineVertices() / 24 + " blocks outlined, centre on "
					+ ((BlockHitResult) mc.f_91077_).m_82425_());
		}
		KeyMapping.click(GLFW.GLFW_KEY_RIGHT_BRACKET);
		tick();
		System.out.println("] pressed: " + mc.f_91065_.overlayMessage.getString());
		KeyMapping.click(GLFW.GLFW_KEY_LEFT_BRACKET);
		tick();
		System.out.println("[ pressed: " + mc.f_91065_.overlayMessage.getString());
		// Button 0 (attack) is held across ticks, then released so it does not stay held.
		KeyMapping.set(0, true);
		for (int i = 0; i < 4; i++) {
			tick();
			System.out.println("attack held, tick " + i + ": cracks " + level.cracks.values().stream()
					.map(c -> c.stage()).distinct().toList() + ", blocks left in the wall " + level.blocks.size());
		}
		KeyMapping.set(0, false);
		System.out.println("messages the server got: " + Network.CHANNEL.delivered.stream()
				.map(o -> o.getClass().getSimpleName()).toList());
	}
}
