// Stand-in for Forge's FMLPaths: folders under the game folder the host sets.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;
import java.nio.file.Paths;

public enum FMLPaths {
	CONFIGDIR;

	public static Path gameDir = Paths.get("run");

	public Path get() {
		return gameDir.resolve("config");
	}
}
