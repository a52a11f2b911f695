// Stand-in for the host's ClientLevel: the client's view of the level, with the crack overlays shown.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel extends Level {
	public record Crack(BlockPos pos, int stage) {
	}

	/** Shown crack overlays by breaker id. */
	public final Map<Integer, Crack> cracks = new HashMap<>();

	public ClientLevel(Map<BlockPos, BlockState> blocks, List<Entity> entities) {
		super(blocks, entities);
	}

	public void m_6801_(int id, BlockPos pos, int stage) {
		if (stage < 0 || stage > 9)
			cracks.remove(id);
		else
			cracks.put(id, new Crack(pos, stage));
	}
}
