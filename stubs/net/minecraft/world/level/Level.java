// Stand-in for the host's Level: blocks and entities, shared by the client and server sides as an
// integrated server keeps them in step.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class Level {
	public record LevelEvent(int type, BlockPos pos, int data) {
	}

	public final Map<BlockPos, BlockState> blocks;
	public final List<Entity> entities;
	public final List<LevelEvent> levelEvents = new ArrayList<>();
	private final WorldBorder border = new WorldBorder();

	public Level(Map<BlockPos, BlockState> blocks, List<Entity> entities) {
		this.blocks = blocks;
		this.entities = entities;
	}

	public BlockState m_8055_(BlockPos pos) {
		return blocks.getOrDefault(pos, BlockState.AIR);
	}

	public void setBlock(BlockPos pos, BlockState state) {
		if (state.m_60795_())
			blocks.remove(pos);
		else
			blocks.put(pos, state);
	}

	/** Walks the cells the segment crosses (grid traversal) up to the first non-air block. */
	public BlockHitResult m_45547_(ClipContext ctx) {
		Vec3 a = ctx.from, d = ctx.to.m_82546_(ctx.from);
		double[] p = {a.f_82479_, a.f_82480_, a.f_82481_}, dir = {d.f_82479_, d.f_82480_, d.f_82481_};
		int[] cell = new int[3], step = new int[3];
		double[] next = new double[3], delta = new double[3];
		Direction[][] faces = {{Direction.EAST, Direction.WEST}, {Direction.UP, Direction.DOWN},
				{Direction.SOUTH, Direction.NORTH}};
		for (int i = 0; i < 3; i++) {
			cell[i] = (int) Math.floor(p[i]);
			step[i] = dir[i] > 0 ? 1 : -1;
			delta[i] = dir[i] == 0 ? Double.MAX_VALUE : 1 / Math.abs(dir[i]);
			double edge = dir[i] > 0 ? cell[i] + 1 - p[i] : p[i] - cell[i];
			next[i] = dir[i] == 0 ? Double.MAX_VALUE : edge * delta[i];
		}
		// The start cell is never tested, unlike the game's traversal, and any non-air cell counts
		// as a full cube rather than its outline shape.
		while (true) {
			int i = next[0] < next[1] ? (next[0] < next[2] ? 0 : 2) : (next[1] < next[2] ? 1 : 2);
			double t = next[i];
			if (t > 1)
				break;
			cell[i] += step[i];
			next[i] += delta[i];
			BlockPos pos = new BlockPos(cell[0], cell[1], cell[2]);
			if (!m_8055_(pos).m_60795_())
				return new BlockHitResult(a.m_82549_(d.m_82490_(t)), faces[i][step[i] > 0 ? 1 : 0], pos, false);
		}
		// The face is always UP here; the game uses the direction nearest to from minus to.
		return BlockHitResult.miss(ctx.to, Direction.UP, BlockPos.containing(ctx.to.f_82479_, ctx.to.f_82480_,
				ctx.to.f_82481_));
	}

	public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
		List<Entity> out = new ArrayList<>();
		for (Entity e : entities) {
			AABB b = e.m_20191_();
			if (e != except && b.minX < box.maxX && b.maxX > box.minX && b.minY < box.maxY && b.maxY > box.minY
					&& b.minZ < box.maxZ && b.maxZ > box.minZ && filter.test(e))
				out.add(e);
		}
		return out;
	}

	public Entity m_6815_(int id) {
		for (Entity e : entities)
			if (e.m_19879_() == id)
				return e;
		return null;
	}

	/**
	 * Only the border decides here; the game checks that the chunk is loaded.
	 */
	public boolean m_46749_(BlockPos pos) {
		return border.m_61937_(pos);
	}

	public boolean m_7966_(Player player, BlockPos pos) {
		return border.m_61937_(pos);
	}

	public WorldBorder m_6857_() {
		return border;
	}

	public void m_46796_(int type, BlockPos pos, int data) {
		levelEvents.add(new LevelEvent(type, pos, data));
	}
}
