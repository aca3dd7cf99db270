/*
 * Implements the client-side platform calls on NeoForge: it builds brigadier command nodes typed
 * for CommandSourceStack, passes command results back to the source that ran the command, and
 * reloads resource packs when shader values change. One shared instance is reached through
 * getInstance.
 */
package io.gitlab.dorvario.respackopts.platform.neoforge;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

import io.gitlab.dorvario.respackopts.platform.PlatformClient;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;

/**
 * Joins the mod to the NeoForge client.
 */
public class PlatformClientImpl implements PlatformClient<CommandSourceStack> {
    private static final PlatformClientImpl INSTANCE = new PlatformClientImpl();

    public static PlatformClientImpl getInstance() {
        return INSTANCE;
    }

    /**
     * Shaders are loaded with the resource packs, so a reload picks up new values.
     */
    @Override
    public void handleShadersUpdate() {
        Minecraft.getInstance().reloadResourcePacks();
    }

    @Override
    public LiteralArgumentBuilder<CommandSourceStack> literal(String name) {
        // The source type S is inferred from the declared return type; the node carries only its
        // name.
        return LiteralArgumentBuilder.literal(name);
    }

    @Override
    public <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    @Override
    public void sendFeedback(CommandSourceStack src, Component message) {
        // sendSuccess takes a supplier of the message, so the finished message is wrapped in a
        // lambda; false keeps it from being broadcast to admins.
        src.sendSuccess(() -> message, false);
    }

    @Override
    public void sendError(CommandSourceStack src, Component message) {
        src.sendFailure(message);
    }
}
