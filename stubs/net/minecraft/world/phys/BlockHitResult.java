// Stand-in for the host's BlockHitResult: a ray's hit on a block face, or a miss.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
	private final Direction face;
	private final BlockPos pos;
	private final boolean inside;
	private final boolean miss;

	public BlockHitResult(Vec3 location, Direction face, BlockPos pos, boolean inside) {
		this(location, face, pos, inside, false);
	}

	private BlockHitResult(Vec3 location, Direction face, BlockPos pos, boolean inside, boolean miss) {
		super(location);
		this.face = face;
		this.pos = pos;
		this.inside = inside;
		this.miss = miss;
	}

	public static BlockHitResult miss(Vec3 location, Direction face, BlockPos pos) {
		return new BlockHitResult(location, face, pos, false, true);
	}

	@Override
	public Type m_6662_() {
		return miss ? Type.MISS : Type.BLOCK;
	}

	public BlockPos m_82425_() {
		return pos;
	}

	public Direction m_82434_() {
		return face;
	}

	public boolean m_82436_() {
		return inside;
	}
}
