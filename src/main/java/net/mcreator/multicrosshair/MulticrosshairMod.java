/*
 * Declares the multicrosshair Forge mod class, which holds only a shared logger and the mod id
 * string.
 */
package net.mcreator.multicrosshair;

import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("multicrosshair")
public class MulticrosshairMod {
	public static final Logger LOGGER = LogManager.getLogger(MulticrosshairMod.class);
	public static final String MODID = "multicrosshair";
}
