// Stand-in for the host's Button: bounds, a message and what a press does.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button {
	public interface OnPress {
		void onPress(Button button);
	}

	public static class Builder {
		private final Component message;
		private final OnPress onPress;
		/**
		 * Width and height stay 0 when m_252987_ is not called, while the real builder starts at
		 * 150 by 20.
		 */
		private int x, y, width, height;

		Builder(Component message, OnPress onPress) {
			this.message = message;
			this.onPress = onPress;
		}

		public Builder m_252987_(int x, int y, int width, int height) {
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
			return this;
		}

		public Button m_253136_() {
			return new Button(this);
		}
	}

	public final int x, y, width, height;
	private final OnPress onPress;
	private Component message;
	public boolean f_93623_ = true;

	private Button(Builder b) {
		x = b.x;
		y = b.y;
		width = b.width;
		height = b.height;
		onPress = b.onPress;
		message = b.message;
	}

	public static Builder m_253074_(Component message, OnPress onPress) {
		return new Builder(message, onPress);
	}

	public Component getMessage() {
		return message;
	}

	public void m_93666_(Component message) {
		this.message = message;
	}

	/**
	 * Checks bounds only. The real widget also requires the button to be active and visible; here
	 * only Screen's click handling checks f_93623_.
	 */
	public boolean isMouseOver(double mx, double my) {
		return mx >= x && my >= y && mx < x + width && my < y + height;
	}

	public void onPress() {
		onPress.onPress(this);
	}
}
