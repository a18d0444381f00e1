// NeoForge stand-in.
package net.neoforged.neoforge.network.handling;

/**
 * Returns nothing here; NeoForge's enqueueWork returns a CompletableFuture.
 */
public interface IPayloadContext { void enqueueWork(Runnable work); }
