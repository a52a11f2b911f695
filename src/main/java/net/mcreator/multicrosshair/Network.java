package net.mcreator.multicrosshair;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's single network channel and the ordered list of its messages.
 *
 * Adding a message
 * ----------------
 *   1. Implement encode/decode/handle on the packet class itself.
 *   2. Append a {@code CHANNEL.registerMessage(id++, ...)} line inside
 *      {@link #register()} below.  Indices are assigned in order, so never
 *      reorder existing entries.
 *   3. Update {@link #PROTOCOL} if the wire format of any existing message
 *      changes.
 */
@Mod.EventBusSubscriber(modid = "multicrosshair", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class Network {
        /** Wire-format version advertised and accepted by both sides. */
    private static final String PROTOCOL = "1";

        /** Channel id {@code multicrosshair:main}. */
    public static final SimpleChannel CHANNEL =
        NetworkRegistry.ChannelBuilder
            .named(new ResourceLocation("multicrosshair", "main"))
            .networkProtocolVersion(() -> PROTOCOL)
            .clientAcceptedVersions(NetworkRegistry.acceptMissingOr(PROTOCOL))
            .serverAcceptedVersions(NetworkRegistry.acceptMissingOr(PROTOCOL))
            .simpleChannel();

    private static boolean registered = false;

    /**
     * Static holder only; never instantiated.
     */
    private Network() {}

    /** Registration is queued as work during {@link FMLCommonSetupEvent}. */
    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        // Registration is deferred to the setup work queue rather than run inside the event
        // handler itself.
        event.enqueueWork(Network::register);
    }

    /**
     * Idempotent: the {@code registered} guard means a second call won't
     * register the messages twice.
     */
    public static synchronized void register() {
        if (registered) return;
        // The flag is set before any message is registered, so even if a registration throws,
        // later calls return early instead of registering the earlier messages again.
        registered = true;
        // Each message's index is its position in this list, counting from 0. Both sides must
        // register the same list in the same order, so append new messages only.
        int id = 0;
        CHANNEL.registerMessage(id++, BreakAllPacket.class,   BreakAllPacket::encode,   BreakAllPacket::decode,   BreakAllPacket::handle);
        CHANNEL.registerMessage(id++, AttackAllPacket.class,  AttackAllPacket::encode,  AttackAllPacket::decode,  AttackAllPacket::handle);
        CHANNEL.registerMessage(id++, UseAllPacket.class,     UseAllPacket::encode,     UseAllPacket::decode,     UseAllPacket::handle);
        CHANNEL.registerMessage(id++, SwingPacket.class,      SwingPacket::encode,      SwingPacket::decode,      SwingPacket::handle);
    }
}
