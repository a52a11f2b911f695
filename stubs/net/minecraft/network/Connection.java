// Stand-in for the host's Connection: the link to the server, the server's player on its far end and
// the channels the server has.
package net.minecraft.network;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public class Connection {
	public final ServerPlayer serverPlayer;
	public final Set<ResourceLocation> remoteChannels;

	public Connection(ServerPlayer serverPlayer, Set<ResourceLocation> remoteChannels) {
		this.serverPlayer = serverPlayer;
		this.remoteChannels = remoteChannels;
	}
}
