// Stand-in for Forge's DistExecutor: runs code on the given side only.
package net.minecraftforge.fml;

import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;

public class DistExecutor {
	/** The side this game runs as. */
	public static Dist side = Dist.CLIENT;

	public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
		if (dist == side)
			toRun.get().run();
	}
}
