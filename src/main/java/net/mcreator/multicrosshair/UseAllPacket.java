package net.mcreator.multicrosshair;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * C2S: repeat a use of the held item once per supplied rotation.
 *
 * For each (yaw, pitch) pair the server turns the player to that rotation and
 * either uses the held item ({@link #MODE_USE}) or releases a bow with the
 * client's draw time ({@link #MODE_RELEASE}).  The loop stops when the stack
 * runs out or the held item changes, and the original rotation is restored
 * afterwards.  If any use succeeded, a {@link SwingPacket} is sent back.
 */
public class UseAllPacket {

    /** Maximum number of rotations encoded or decoded. */
    public static final int MAX_SHOTS = 81;

    /** mode bytes */
    public static final byte MODE_USE     = 0;   // use the held item
    public static final byte MODE_RELEASE = 1;   // release a drawn bow

    private final byte    mode;
    private final boolean offHand;
    /** For MODE_RELEASE: how many client ticks of use the bow was held (for power).
     *  Unused for MODE_USE. */
    private final int     ticksUsed;
    /**
     * Only elements 0 (yaw) and 1 (pitch) of each array are read.
     */
    private final List<float[]> rotations;

    public UseAllPacket(byte mode, InteractionHand hand, int ticksUsed,
                        List<float[]> rotations) {
        this.mode     = mode;
        this.offHand  = hand == InteractionHand.OFF_HAND;
        this.ticksUsed = ticksUsed;
        this.rotations = rotations;
    }

    public static void encode(UseAllPacket msg, FriendlyByteBuf buf) {
        buf.writeByte(msg.mode);
        buf.writeBoolean(msg.offHand);
        buf.m_130130_(msg.ticksUsed);
        // Encode applies the same cap as decode, so rotations past MAX_SHOTS are dropped before
        // sending. The count must be written before the float pairs.
        int n = Math.min(msg.rotations.size(), MAX_SHOTS);
        buf.m_130130_(n);
        for (int i = 0; i < n; i++) {
            buf.writeFloat(msg.rotations.get(i)[0]);
            buf.writeFloat(msg.rotations.get(i)[1]);
        }
    }

    public static UseAllPacket decode(FriendlyByteBuf buf) {
        byte mode = buf.readByte();
        boolean off = buf.readBoolean();
        int ticks = buf.m_130242_();
        // Cap the count so a peer can't make us allocate or loop without bound.
        int n = Math.min(buf.m_130242_(), MAX_SHOTS);
        // A negative count makes n negative; the list is then created empty and the loop does not
        // run.
        List<float[]> rots = new ArrayList<>(Math.max(0, n));
        // Each entry is read as a pair, yaw then pitch, in the same order encode() writes them.
        for (int i = 0; i < n; i++) rots.add(new float[]{ buf.readFloat(), buf.readFloat() });
        return new UseAllPacket(mode, off ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND,
                ticks, rots);
    }

    public static void handle(UseAllPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null || player.m_5833_() || !player.m_6084_()) return;

            InteractionHand hand = msg.offHand ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
            // The original rotation is saved before the loop so the finally block can restore it.
            float oldYRot = player.m_146908_();
            float oldXRot = player.m_146909_();
            float oldHeadRot = player.f_20885_;
            // The held item is captured once. The loop stops as soon as the player holds a
            // different item or an empty stack.
            Item startItem = player.m_21120_(hand).m_41720_();
            boolean used = false;
            boolean countChanged = false;
            try {
                for (float[] rot : msg.rotations) {
                    ItemStack stack = player.m_21120_(hand);
                    if (stack.m_41619_() || stack.m_41720_() != startItem) break;

                    // Turns the player to this rotation before the use; rot[0] is also copied into
                    // f_20885_.
                    player.m_146922_(rot[0]);
                    player.m_146926_(rot[1]);
                    player.f_20885_ = rot[0];

                    if (msg.mode == MODE_RELEASE) {
                        if (!(stack.m_41720_() instanceof BowItem)) break;
                        // The release call takes the remaining use time, so pass the
                        // full use duration minus the ticks the client drew the bow.
                        int useDuration = stack.m_41779_();
                        // The draw time is clamped to 0..useDuration, so the remaining time passed
                        // on is never negative or above the duration. Example: useDuration 100 and
                        // ticksUsed 120 give drawTicks 100, so 0 is passed.
                        int drawTicks = Math.max(0, Math.min(useDuration, msg.ticksUsed));
                        stack.m_41674_(player.m_284548_(), player, useDuration - drawTicks);
                    } else {
                        boolean wasUsing = player.m_6117_();
                        int before = stack.m_41613_();
                        InteractionResult result = player.f_8941_.m_6261_(player, player.m_284548_(), stack, hand);
                        if (!wasUsing && player.m_6117_()) {
                            // The item started a held use instead of acting at once;
                            // stop it again and skip the remaining rotations.
                            player.m_5810_();
                            break;
                        }
                        if (result.m_19077_()) {
                            used = true;
                            // The stack is fetched again from the hand, so a replaced stack is
                            // still compared against the count taken before the use.
                            if (player.m_21120_(hand).m_41613_() != before) countChanged = true;
                        }
                    }
                }
            } finally {
                // Runs even if a use throws, so the player never keeps one of the supplied
                // rotations.
                player.m_146922_(oldYRot);
                player.m_146926_(oldXRot);
                player.f_20885_ = oldHeadRot;
            }

            // Only MODE_USE sets used, so bow releases never trigger a SwingPacket.
            if (used) {
                // Let the client play the swing feedback.
                Network.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                        new SwingPacket(msg.offHand, countChanged));
            }
        });
        context.setPacketHandled(true);
    }
}
