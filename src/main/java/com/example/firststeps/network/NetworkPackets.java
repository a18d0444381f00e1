/*
 * Defines the three payloads the server can send to FirstSteps clients and registers them with
 * NeoForge networking. Each record's STREAM_CODEC turns it into bytes on the sending side and back
 * into a record on the receiving side. Its TYPE tells the network layer which codec and handler
 * belong to it. registerPayloads binds each TYPE to its codec and a handler. Each handler only
 * queues a call into FirstStepsClientMod.getInstance(), so all packet logic lives in the client
 * mod.
 */
package com.example.firststeps.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * NeoForge networking payloads for FirstSteps.
 *
 * Each payload is a CustomPacketPayload record that declares a TYPE and a
 * STREAM_CODEC. All payloads are registered as server-to-client packets.
 */
public final class NetworkPackets {

    /**
     * The class only holds static members, so the private constructor stops anyone from creating
     * an instance.
     */
    private NetworkPackets() {}

    // -----------------------------------------------------------------------
    // IDs
    // -----------------------------------------------------------------------

    public static final ResourceLocation HELLO_ID = ResourceLocation.fromNamespaceAndPath("firststeps", "hello");
        /**
         * The namespace is written out literally, so it has to be kept in step with MOD_ID by
         * hand.
         */
        public static final ResourceLocation STYLE_SYNC_ID = ResourceLocation.fromNamespaceAndPath("firststeps", "style_sync");
        public static final ResourceLocation STRUCTURE_DATA_ID = ResourceLocation.fromNamespaceAndPath("firststeps", "structure_data");

    // -----------------------------------------------------------------------
    // Payload record types
    // -----------------------------------------------------------------------

    public record HelloPacket(String version) implements CustomPacketPayload {
        /**
         * type() returns this constant, which is how the network layer ties a HelloPacket instance
         * to HELLO_ID and to the codec registered for it.
         */
        public static final Type<HelloPacket> TYPE = new Type<>(HELLO_ID);

        /**
         * Write and read both cap the version at 64 characters, so a longer version fails on the
         * server before it is sent.
         */
        public static final StreamCodec<FriendlyByteBuf, HelloPacket> STREAM_CODEC =
                StreamCodec.of(
                        (buf, pkt) -> buf.writeUtf(pkt.version(), 64),
                        buf -> new HelloPacket(buf.readUtf(64))
                );

        @Override
        public Type<? extends CustomPacketPayload> type() { return TYPE; }
    }

    /**
     * Carries one key/value pair as two strings.
     */
    public record StyleSyncPacket(String key, String value) implements CustomPacketPayload {
        public static final Type<StyleSyncPacket> TYPE = new Type<>(STYLE_SYNC_ID);

        /**
         * The reader rejects a key longer than 256 characters or a value longer than 1024
         * characters, which fails decoding for that packet.
         */
        public static final StreamCodec<FriendlyByteBuf, StyleSyncPacket> STREAM_CODEC =
                StreamCodec.of(
                        (buf, pkt) -> { buf.writeUtf(pkt.key()); buf.writeUtf(pkt.value()); },
                        buf -> new StyleSyncPacket(buf.readUtf(256), buf.readUtf(1024))
                );

        @Override
        public Type<? extends CustomPacketPayload> type() { return TYPE; }
    }

    /**
     * Structure data packet: carries a structure id and its visibility flag.
     * A null id is written as an empty string and read back as null.
     */
    public record StructureDataPacket(String structureId, boolean visible) implements CustomPacketPayload {
        /**
         * Binds the record to STRUCTURE_DATA_ID, the same way HelloPacket's TYPE does.
         */
        public static final Type<StructureDataPacket> TYPE = new Type<>(STRUCTURE_DATA_ID);

        /**
         * The writer puts the id first and the flag second, and the reader must consume them in
         * that same order.
         */
        public static final StreamCodec<FriendlyByteBuf, StructureDataPacket> STREAM_CODEC =
                StreamCodec.of(
                        (buf, pkt) -> { buf.writeUtf(pkt.structureId() == null ? "" : pkt.structureId()); buf.writeBoolean(pkt.visible()); },
                        buf -> {
                            // An incoming id longer than 256 characters fails decoding here.
                            String id = buf.readUtf(256);
                            boolean vis = buf.readBoolean();
                            // An id sent as an empty string also arrives as null, because empty
                            // and null cannot be told apart on the wire. For example, ("", true)
                            // decodes to (null, true).
                            return new StructureDataPacket(id.isEmpty() ? null : id, vis);
                        }
                );

        @Override
        public Type<? extends CustomPacketPayload> type() { return TYPE; }
    }

    // -----------------------------------------------------------------------
    // Registration — called from RegisterPayloadHandlersEvent on the mod-bus.
    // -----------------------------------------------------------------------

    public static void registerPayloads(RegisterPayloadHandlersEvent event) {
        // Every payload below is registered under version "1", and NeoForge checks the payload
        // version during connection negotiation.
        final PayloadRegistrar registrar = event.registrar("1");

        // Server→client hello
        registrar.playToClient(HelloPacket.TYPE, HelloPacket.STREAM_CODEC, NetworkPackets::handleHelloPacket);

        // Server→client style sync
        registrar.playToClient(StyleSyncPacket.TYPE, StyleSyncPacket.STREAM_CODEC,
                NetworkPackets::handleStyleSyncPacket);

        // Server→client structure visibility data
        registrar.playToClient(StructureDataPacket.TYPE, StructureDataPacket.STREAM_CODEC,
                NetworkPackets::handleStructureDataPacket);
    }

    // -----------------------------------------------------------------------
    // Handlers — hand the packet to FirstStepsClientMod on the main thread.
    // -----------------------------------------------------------------------

    private static void handleHelloPacket(HelloPacket pkt, IPayloadContext ctx) {
        // getInstance() is called inside the queued task, so the client mod is looked up when the
        // task runs rather than when the packet arrives.
        ctx.enqueueWork(() ->
                com.example.firststeps.FirstStepsClientMod.getInstance().handleHelloPacket(pkt));
    }

    /**
     * Same deferral as the hello handler, but the call goes to handleStyleSyncPacket.
     */
    private static void handleStyleSyncPacket(StyleSyncPacket pkt, IPayloadContext ctx) {
        ctx.enqueueWork(() ->
                com.example.firststeps.FirstStepsClientMod.getInstance().handleStyleSyncPacket(pkt));
    }

    /**
     * Same deferral again; a null structureId from the codec is passed through unchanged.
     */
    private static void handleStructureDataPacket(StructureDataPacket pkt, IPayloadContext ctx) {
        ctx.enqueueWork(() ->
                com.example.firststeps.FirstStepsClientMod.getInstance().handleStructureDataPacket(pkt));
    }
}
