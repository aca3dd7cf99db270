// Stand-in for the game's command source (the game is not served here): prints success to standard output and failure to standard error, as the game's console would.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

import java.util.function.Supplier;

public class CommandSourceStack implements SharedSuggestionProvider {
    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        System.out.println(message.get().getString());
    }

    public void sendFailure(Component message) {
        System.err.println(message.getString());
    }
}
