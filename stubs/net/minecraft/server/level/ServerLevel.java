// Stand-in for the host's ServerLevel, keeping the projectiles shot in it.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class ServerLevel extends Level {
	public record Shot(Item item, Vec3 direction, float power) {
	}

	/**
	 * Shots are only recorded; no projectile entity is spawned.
	 */
	public final List<Shot> shots = new ArrayList<>();

	public ServerLevel(Map<BlockPos, BlockState> blocks, List<Entity> entities) {
		super(blocks, entities);
	}
}
