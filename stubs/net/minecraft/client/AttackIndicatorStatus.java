// Stand-in for the host's AttackIndicatorStatus.
package net.minecraft.client;

public enum AttackIndicatorStatus {
	OFF, CROSSHAIR, HOTBAR
}
