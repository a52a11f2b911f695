// Stand-in for the host's Component: chat text; with no language loaded a key reads as its fallback.
package net.minecraft.network.chat;

public interface Component {
	String getString();

	static MutableComponent m_264642_(String key, String fallback, Object... args) {
		return new MutableComponent(key, fallback, args);
	}

	static MutableComponent m_237115_(String key) {
		return new MutableComponent(key, null);
	}

	static MutableComponent m_237113_(String text) {
		return new MutableComponent(null, text);
	}

	static MutableComponent m_237119_() {
		return m_237113_("");
	}
}
