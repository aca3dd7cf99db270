/*
 * Holds a pack found during discovery together with its name, metadata and data path; displayName
 * gives the pack's title as plain text.
 */
package io.gitlab.dorvario.respackopts.model;

import java.nio.file.Path;

import net.minecraft.server.packs.repository.Pack;

public record DiscoveredPack(Pack profile, String packName, PackMeta meta, Path dataLocation) {
    public String displayName() {
        return profile.getTitle().getString();
    }
}
