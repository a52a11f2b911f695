// Stand-in for the host's ClientPacketListener.
package net.minecraft.client.multiplayer;

import net.minecraft.network.Connection;

/**
 * Holds only its connection; the real listener's packet handling is absent here.
 */
public class ClientPacketListener {
	private final Connection connection;

	public ClientPacketListener(Connection connection) {
		this.connection = connection;
	}

	public Connection m_104910_() {
		return connection;
	}
}
