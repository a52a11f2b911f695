// Stand-in for Forge's ModLoadingContext: the extension points mods register.
package net.minecraftforge.fml;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class ModLoadingContext {
	/**
	 * Shared by all callers, unlike Forge's per-thread context.
	 */
	private static final ModLoadingContext INSTANCE = new ModLoadingContext();

	public final Map<Class<?>, Supplier<?>> extensionPoints = new HashMap<>();

	public static ModLoadingContext get() {
		return INSTANCE;
	}

	public <T> void registerExtensionPoint(Class<T> point, Supplier<T> extension) {
		extensionPoints.put(point, extension);
	}
}
