package net.mcreator.multicrosshair;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * S2C: sent after the server performed at least one successful multi-use.
 * On the client it calls {@code MultiCrosshair.clientSwing} with the hand and
 * whether the held stack's count changed.
 */
public class SwingPacket {
    private final boolean offHand;
    private final boolean itemUsed;

    public SwingPacket(boolean offHand, boolean itemUsed) {
        this.offHand = offHand;
        this.itemUsed = itemUsed;
    }

    /**
     * Write order (offHand, then itemUsed) must match the read order in decode().
     */
    public static void encode(SwingPacket msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.offHand);
        buf.writeBoolean(msg.itemUsed);
    }

    public static SwingPacket decode(FriendlyByteBuf buf) {
        return new SwingPacket(buf.readBoolean(), buf.readBoolean());
    }

    public static void handle(SwingPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // Runs only on the physical client; on a dedicated server nothing is executed. The nested
        // supplier keeps the client call out of the server's code path.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
            MultiCrosshair.clientSwing(msg.offHand, msg.itemUsed)));
        // Marked handled right away, even though the work runs later on the queue.
        context.setPacketHandled(true);
    }
}
