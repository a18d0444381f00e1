// NeoForge stand-in.
package net.neoforged.neoforge.network.registration;

import java.util.*;
import java.util.function.*;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class PayloadRegistrar {
    public static final Map<Object, Consumer<Object>> TRIPS = new HashMap<>();
    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type, StreamCodec<? super FriendlyByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {
        // Each send round-trips the codec and runs the handler inline.
        TRIPS.put(type, payload -> {
            var buf = new FriendlyByteBuf();
            codec.encode(buf, (T) payload);
            handler.accept(codec.decode(buf), Runnable::run);
        });
        return this;
    }
}
