/*
 * Gives the rest of the code game and config directories, side checks, registered save hooks and
 * mod version lookup, with Version as the type of a mod's version.
 */
package io.gitlab.dorvario.respackopts.platform;

import dev.architectury.injectables.annotations.ExpectPlatform;

import io.gitlab.dorvario.respackopts.integration.SaveHook;
import io.gitlab.dorvario.respackopts.platform.neoforge.PlatformImpl;

import java.nio.file.Path;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

public interface Platform<Version> {
    @ExpectPlatform
    static Platform<?> getInstance() {
        // The body calls the NeoForge PlatformImpl directly.
        return PlatformImpl.getInstance();
    }

    Path getGameDir();

    Path getConfigDir();

    boolean isDedicatedServer();

    boolean isClient();

    List<SaveHook> getSaveHooks();

    List<SaveHook.Client> getClientSaveHooks();

    // Mod Version Api
    Optional<Version> getVersion(String modid);
    /**
     * A range that cannot be parsed is reported as VersionParseException.
     */
    Predicate<Version> parseVersionPredicate(String range) throws VersionParseException;
}
