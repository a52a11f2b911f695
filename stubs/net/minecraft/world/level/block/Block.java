// Stand-in for the host's Block: only the state id lookup.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
	public static int m_49956_(BlockState state) {
		return state.id;
	}
}
