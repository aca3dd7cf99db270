/*
 * Answers platform questions for NeoForge from the loader's own state: folders from FMLPaths, the
 * side from FMLEnvironment.dist and mod versions from ModList. Save hooks are looked up through
 * ServiceLoader on each call. Version ranges use Maven syntax and become predicates over
 * ArtifactVersion, with Maven's parse error wrapped in VersionParseException.
 */
package io.gitlab.dorvario.respackopts.platform.neoforge;

import io.gitlab.dorvario.respackopts.integration.SaveHook;
import io.gitlab.dorvario.respackopts.platform.Platform;
import io.gitlab.dorvario.respackopts.platform.VersionParseException;

import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.fml.loading.FMLPaths;

import org.apache.maven.artifact.versioning.ArtifactVersion;
import org.apache.maven.artifact.versioning.InvalidVersionSpecificationException;
import org.apache.maven.artifact.versioning.VersionRange;

import java.nio.file.Path;
import java.util.List;
import java.util.Optional;
import java.util.ServiceLoader;
import java.util.function.Predicate;

/**
 * Joins the mod to the NeoForge loader, whose versions are Maven's.
 */
public class PlatformImpl implements Platform<ArtifactVersion> {
    private static final PlatformImpl INSTANCE = new PlatformImpl();

    public static PlatformImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public Path getGameDir() {
        return FMLPaths.GAMEDIR.get();
    }

    @Override
    public Path getConfigDir() {
        return FMLPaths.CONFIGDIR.get();
    }

    @Override
    public boolean isDedicatedServer() {
        return FMLEnvironment.dist.isDedicatedServer();
    }

    @Override
    public boolean isClient() {
        return FMLEnvironment.dist.isClient();
    }

    @Override
    public List<SaveHook> getSaveHooks() {
        // A new ServiceLoader per call means nothing is cached, and Provider::get creates the
        // provider instances again each time; a provider that cannot be loaded throws
        // ServiceConfigurationError.
        return ServiceLoader.load(SaveHook.class).stream().map(ServiceLoader.Provider::get).toList();
    }

    @Override
    public List<SaveHook.Client> getClientSaveHooks() {
        return ServiceLoader.load(SaveHook.Client.class).stream().map(ServiceLoader.Provider::get).toList();
    }

    @Override
    public Optional<ArtifactVersion> getVersion(String modid) {
        // Empty when no loaded mod has this id; otherwise the version from that mod's metadata.
        return ModList.get().getModContainerById(modid).map(container -> container.getModInfo().getVersion());
    }

    @Override
    public Predicate<ArtifactVersion> parseVersionPredicate(String range) throws VersionParseException {
        try {
            // Example: "[1.2,2.0)" accepts 1.4.2 but not 2.0, because the closing parenthesis
            // excludes that bound.
            return VersionRange.createFromVersionSpec(range)::containsVersion;
        } catch (InvalidVersionSpecificationException e) {
            throw new VersionParseException(e);
        }
    }
}
