// Stand-in for the game's client (the game is not served here): prints that it reloads its resource packs.
package net.minecraft.client;

import java.util.concurrent.CompletableFuture;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public CompletableFuture<Void> reloadResourcePacks() {
        System.out.println("Reloading resource packs");
        return CompletableFuture.completedFuture(null);
    }
}
