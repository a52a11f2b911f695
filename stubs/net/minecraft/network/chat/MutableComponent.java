// Stand-in for the host's MutableComponent: text with appended parts.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

public class MutableComponent implements Component {
	private final String key;
	private final String text;
	private final Object[] args;
	private final List<Component> siblings = new ArrayList<>();

	MutableComponent(String key, String text, Object... args) {
		this.key = key;
		this.text = text;
		this.args = args;
	}

	public MutableComponent m_7220_(Component c) {
		siblings.add(c);
		return this;
	}

	public MutableComponent m_130946_(String s) {
		return m_7220_(Component.m_237113_(s));
	}

	@Override
	public String getString() {
		StringBuilder sb = new StringBuilder();
		if (text == null) {
			sb.append(key);
		} else {
			Object[] shown = new Object[args.length];
			for (int i = 0; i < args.length; i++)
				shown[i] = args[i] instanceof Component c ? c.getString() : args[i];
			// The fallback is filled by String.format here, while the game's translatable text
			// fills only %s and %n$s.
			sb.append(args.length == 0 ? text : String.format(text, shown));
		}
		for (Component c : siblings)
			sb.append(c.getString());
		return sb.toString();
	}

	@Override
	public String toString() {
		return getString();
	}
}
