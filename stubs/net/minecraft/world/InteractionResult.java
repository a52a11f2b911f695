// Stand-in for the host's InteractionResult.
package net.minecraft.world;

public enum InteractionResult {
	SUCCESS, CONSUME, PASS, FAIL;

	public boolean m_19077_() {
		return this == SUCCESS || this == CONSUME;
	}

	public boolean m_19080_() {
		return this == SUCCESS;
	}
}
