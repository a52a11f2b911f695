// Stand-in for the host's ServerPlayer: the server's copy of a player.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
	public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode(this);

	public ServerPlayer(ServerLevel level, double x, double y, double z) {
		super(level, x, y, z);
	}

	public ServerLevel m_284548_() {
		return (ServerLevel) level;
	}
}
