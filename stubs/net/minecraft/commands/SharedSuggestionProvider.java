// Stand-in for the game's command source type (the game is not served here).
package net.minecraft.commands;

public interface SharedSuggestionProvider {
}
