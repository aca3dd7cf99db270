// Stand-in for the game's resource pack (the game is not served here): a pack with its title.
package net.minecraft.server.packs.repository;

import net.minecraft.network.chat.Component;

public class Pack {
    private final Component title;

    public Pack(Component title) {
        this.title = title;
    }

    public Component getTitle() {
        return title;
    }
}
