// Stand-in for Forge's RenderLevelStageEvent.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraftforge.eventbus.api.Event;

public class RenderLevelStageEvent extends Event {
	/**
	 * Has only one stage; Forge's Stage is a class with many stage constants.
	 */
	public enum Stage {
		AFTER_BLOCK_ENTITIES
	}

	private final Stage stage;
	private final float partialTick;
	private final Camera camera;
	private final PoseStack poseStack;

	public RenderLevelStageEvent(Stage stage, float partialTick, Camera camera, PoseStack poseStack) {
		this.stage = stage;
		this.partialTick = partialTick;
		this.camera = camera;
		this.poseStack = poseStack;
	}

	public Stage getStage() {
		return stage;
	}

	public float getPartialTick() {
		return partialTick;
	}

	public Camera getCamera() {
		return camera;
	}

	public PoseStack getPoseStack() {
		return poseStack;
	}
}
