// Stand-in for the host's FriendlyByteBuf: a netty ByteBuf with the game's var-int and BlockPos codings.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
	private final ByteBuf buf;

	public FriendlyByteBuf(ByteBuf buf) {
		this.buf = buf;
	}

	public void writeBoolean(boolean v) {
		buf.writeBoolean(v);
	}

	public boolean readBoolean() {
		return buf.readBoolean();
	}

	public void writeByte(int v) {
		buf.writeByte(v);
	}

	public byte readByte() {
		return buf.readByte();
	}

	public void writeFloat(float v) {
		buf.writeFloat(v);
	}

	public float readFloat() {
		return buf.readFloat();
	}

	/** Seven bits a byte, low first; the high bit says more follow. */
	public void m_130130_(int v) {
		while ((v & ~0x7F) != 0) {
			buf.writeByte((v & 0x7F) | 0x80);
			v >>>= 7;
		}
		buf.writeByte(v);
	}

	public int m_130242_() {
		int v = 0;
		for (int shift = 0; shift < 35; shift += 7) {
			byte b = buf.readByte();
			v |= (b & 0x7F) << shift;
			if ((b & 0x80) == 0)
				return v;
		}
		throw new RuntimeException("VarInt too big");
	}

	/**
	 * Three ints here; Minecraft packs the position into one long.
	 */
	public void m_130064_(BlockPos pos) {
		buf.writeInt(pos.m_123341_());
		buf.writeInt(pos.m_123342_());
		buf.writeInt(pos.m_123343_());
	}

	public BlockPos m_130135_() {
		return new BlockPos(buf.readInt(), buf.readInt(), buf.readInt());
	}
}
