// Stand-in for the host's BlockState: a full-cube block with its hardness and mining time.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
	private static int nextId = 0;

	public static final BlockState AIR = new BlockState("air", 0F, 1);
	public static final BlockState STONE = new BlockState("stone", 1.5F, 150);

	public final int id = nextId++;
	public final String name;
	private final float destroySpeed;
	private final int breakTicks;

	/** breakTicks: ticks a player's mining takes; a negative destroySpeed is unbreakable. */
	public BlockState(String name, float destroySpeed, int breakTicks) {
		this.name = name;
		this.destroySpeed = destroySpeed;
		this.breakTicks = breakTicks;
	}

	public boolean m_60795_() {
		return this == AIR;
	}

	public float m_60800_(Level level, BlockPos pos) {
		return destroySpeed;
	}

	public float m_60625_(Player player, Level level, BlockPos pos) {
		// A fixed 1/breakTicks per tick; the game derives it from hardness, the held tool and the
		// player's state.
		return destroySpeed < 0 ? 0F : 1F / Math.max(1, breakTicks);
	}

	public VoxelShape m_60651_(Level level, BlockPos pos, CollisionContext ctx) {
		return m_60795_() ? VoxelShape.EMPTY : VoxelShape.BLOCK;
	}

	public SoundType getSoundType(Level level, BlockPos pos, Entity entity) {
		// Every state sounds as stone here.
		return SoundType.STONE;
	}

	@Override
	public String toString() {
		return name;
	}
}
