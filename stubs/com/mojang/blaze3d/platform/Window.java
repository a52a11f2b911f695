// Stand-in for the host's Window: its size, GUI scale and the keys held.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

public class Window {
	private final int width, height;
	private final double guiScale;
	/** GLFW codes of the keys held down. */
	public final Set<Integer> keysDown = new HashSet<>();

	public Window(int width, int height, double guiScale) {
		this.width = width;
		this.height = height;
		this.guiScale = guiScale;
	}

	public int m_85441_() {
		return width;
	}

	public int m_85442_() {
		return height;
	}

	public double m_85449_() {
		return guiScale;
	}

	public int m_85445_() {
		return (int) Math.ceil(width / guiScale);
	}

	public int m_85446_() {
		return (int) Math.ceil(height / guiScale);
	}
}
