// Stand-in for Forge's NetworkRegistry: builds named channels.
package net.minecraftforge.network;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
	/** Names of the channels built in this game, which a server with the same mods has too. */
	public static final Set<ResourceLocation> channels = new LinkedHashSet<>();

	/** A version check that also lets a side without the channel connect (null version). */
	public static Predicate<String> acceptMissingOr(String version) {
		return v -> v == null || v.equals(version);
	}

	public static class ChannelBuilder {
		private final ResourceLocation name;

		private ChannelBuilder(ResourceLocation name) {
			this.name = name;
		}

		public static ChannelBuilder named(ResourceLocation name) {
			return new ChannelBuilder(name);
		}

		/**
		 * Versions and accepted-version checks are ignored here; Forge checks them when sides
		 * connect.
		 */
		public ChannelBuilder networkProtocolVersion(Supplier<String> version) {
			return this;
		}

		public ChannelBuilder clientAcceptedVersions(Predicate<String> accepted) {
			return this;
		}

		public ChannelBuilder serverAcceptedVersions(Predicate<String> accepted) {
			return this;
		}

		public SimpleChannel simpleChannel() {
			channels.add(name);
			return new SimpleChannel(name);
		}
	}
}
