// Stand-in for the host's Minecraft client: the parts of its state the mod reads.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.HitResult;

public class Minecraft {
	private static Minecraft instance;

	public LocalPlayer f_91074_;
	public ClientLevel f_91073_;
	public final Options f_91066_ = new Options();
	public MultiPlayerGameMode f_91072_;
	public HitResult f_91077_;
	public final GameRenderer f_91063_ = new GameRenderer();
	public Screen f_91080_;
	public final MouseHandler f_91067_ = new MouseHandler();
	public final Gui f_91065_ = new Gui();
	public final Window window;
	public float partialTick;
	public ClientPacketListener connection;
	private final SoundManager soundManager = new SoundManager();
	private final RenderBuffers renderBuffers = new RenderBuffers();

	public Minecraft(Window window) {
		this.window = window;
		// Each new client replaces the one m_91087_ returns; the real game only ever has one
		// instance.
		instance = this;
	}

	public static Minecraft m_91087_() {
		return instance;
	}

	public Window m_91268_() {
		return window;
	}

	/**
	 * partialTick is a plain field set from outside; the real client works it out each frame.
	 */
	public float m_91296_() {
		return partialTick;
	}

	public ClientPacketListener m_91403_() {
		return connection;
	}

	public SoundManager m_91106_() {
		return soundManager;
	}

	public RenderBuffers m_91269_() {
		return renderBuffers;
	}

	/**
	 * Always returns the local player here; the real client returns whichever entity the camera is
	 * set to.
	 */
	public Entity m_91288_() {
		return f_91074_;
	}

	/** Shows a screen sized to the GUI-scaled window; null closes the open one. */
	public void m_91152_(Screen screen) {
		// Only the field is swapped and the new screen initialised. The real client also calls
		// removed on the old screen and grabs or releases the mouse, which this stub leaves alone.
		f_91080_ = screen;
		if (screen != null)
			screen.init(this, window.m_85445_(), window.m_85446_());
	}
}
