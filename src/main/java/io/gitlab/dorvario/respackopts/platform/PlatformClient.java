/*
 * Client-side services: shader reload and Brigadier command building and feedback, typed to a
 * command source S so that the builders and the messages agree.
 */
package io.gitlab.dorvario.respackopts.platform;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

import dev.architectury.injectables.annotations.ExpectPlatform;

import io.gitlab.dorvario.respackopts.platform.neoforge.PlatformClientImpl;

import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;

public interface PlatformClient<S extends SharedSuggestionProvider> {
    @ExpectPlatform
    static PlatformClient<?> getInstance() {
        // The body calls the NeoForge PlatformClientImpl directly.
        return PlatformClientImpl.getInstance();
    }

    void handleShadersUpdate();

    /**
     * Builders are typed to S so that nodes from literal and argument fit into one command tree.
     */
    LiteralArgumentBuilder<S> literal(String name);

    <T> RequiredArgumentBuilder<S, T> argument(String name, ArgumentType<T> type);

    void sendFeedback(S src, Component message);

    void sendError(S src, Component message);
}
