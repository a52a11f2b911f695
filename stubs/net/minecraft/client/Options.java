// Stand-in for the host's Options.
package net.minecraft.client;

/**
 * The attack binding is stored as plain key code 0 with no input type, unlike the real one, which
 * is typed as mouse button 0.
 */
public class Options {
	public CameraType cameraType = CameraType.FIRST_PERSON;
	public final OptionInstance<AttackIndicatorStatus> attackIndicator = new OptionInstance<>(AttackIndicatorStatus.CROSSHAIR);
	/** Left mouse button. */
	public final KeyMapping f_92096_ = new KeyMapping("key.attack", 0, "key.categories.gameplay");

	public CameraType m_92176_() {
		return cameraType;
	}

	public OptionInstance<AttackIndicatorStatus> m_232120_() {
		return attackIndicator;
	}
}
