// Stand-in for the host's Screen: its widgets, input routing and drawing.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public abstract class Screen {
	public final Component f_96539_;
	public int f_96543_, f_96544_;
	public Font f_96547_;
	public Minecraft f_96541_;
	public final List<Button> widgets = new ArrayList<>();

	protected Screen(Component title) {
		f_96539_ = title;
	}

	/** Called when the screen is shown or resized. */
	public void init(Minecraft minecraft, int width, int height) {
		f_96541_ = minecraft;
		// A fresh Font is made on each init rather than taken from the client, as the real screen
		// does.
		f_96547_ = new Font();
		f_96543_ = width;
		f_96544_ = height;
		m_232761_();
	}

	protected void m_7856_() {
	}

	protected <T extends Button> T m_142416_(T widget) {
		widgets.add(widget);
		return widget;
	}

	protected void m_232761_() {
		widgets.clear();
		m_7856_();
	}

	public static boolean m_96638_() {
		var keys = Minecraft.m_91087_().m_91268_().keysDown;
		return keys.contains(340) || keys.contains(344);
	}

	/** A left click on an active button presses it. */
	public boolean m_6375_(double mouseX, double mouseY, int button) {
		// Iterates over a copy because a press may rebuild the widget list. Unlike the real
		// screen, it sets no focus or dragging state and never passes the click to the button
		// itself.
		for (Button b : new ArrayList<>(widgets)) {
			if (button == 0 && b.f_93623_ && b.isMouseOver(mouseX, mouseY)) {
				b.onPress();
				return true;
			}
		}
		return false;
	}

	/**
	 * Drags and releases are ignored here, while the real screen forwards them to the focused
	 * widget.
	 */
	public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
		return false;
	}

	public boolean m_6348_(double mouseX, double mouseY, int button) {
		return false;
	}

	/** Escape (256) closes the screen. */
	public boolean m_7933_(int key, int scan, int modifiers) {
		// Only Escape is handled, with no check of whether the screen closes on Escape and no Tab
		// navigation, unlike the real screen.
		if (key != 256)
			return false;
		m_7379_();
		return true;
	}

	public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
		for (Button b : widgets)
			g.m_280653_(f_96547_, b.getMessage(), b.x + b.width / 2, b.y + (b.height - 8) / 2, b.f_93623_ ? 0xFFFFFFFF : 0xFFA0A0A0);
	}

	public void m_7379_() {
		f_96541_.m_91152_(null);
	}

	public boolean m_7043_() {
		return true;
	}
}
