/*
 * Exercises the NeoForge platform code through Platform.getInstance and
 * PlatformClient.getInstance: folders and side, mod versions and Maven ranges, service save hooks,
 * command builders and feedback, the shader reload and a pack's display name. Several tests change
 * shared static state, FMLEnvironment.dist and the mod list, and leave it changed for later tests.
 */
package io.gitlab.dorvario.respackopts;

import com.mojang.brigadier.arguments.ArgumentType;
import io.gitlab.dorvario.respackopts.integration.SaveHook;
import io.gitlab.dorvario.respackopts.model.DiscoveredPack;
import io.gitlab.dorvario.respackopts.model.PackMeta;
import io.gitlab.dorvario.respackopts.platform.Platform;
import io.gitlab.dorvario.respackopts.platform.PlatformClient;
import io.gitlab.dorvario.respackopts.platform.VersionParseException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.repository.Pack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.FMLEnvironment;
import org.apache.maven.artifact.versioning.ArtifactVersion;
import org.apache.maven.artifact.versioning.DefaultArtifactVersion;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

import static org.junit.jupiter.api.Assertions.*;

class PlatformTest {
    public static class CommonHook implements SaveHook {
    }

    public static class ClientHook implements SaveHook.Client {
    }

    /**
     * The casts pin the type arguments to NeoForge's ArtifactVersion and CommandSourceStack; the
     * compiler cannot check them, hence the suppression.
     */
    @SuppressWarnings("unchecked")
    private final Platform<ArtifactVersion> platform = (Platform<ArtifactVersion>) Platform.getInstance();
    @SuppressWarnings("unchecked")
    private final PlatformClient<CommandSourceStack> client = (PlatformClient<CommandSourceStack>) PlatformClient.getInstance();

    @Test
    void foldersAndSide() {
        // The game folder is expected to be the absolute working directory, and the config folder
        // its config child.
        assertEquals(Path.of("").toAbsolutePath(), platform.getGameDir());
        assertEquals(platform.getGameDir().resolve("config"), platform.getConfigDir());
        // dist is read on every call, so flipping it switches the answers at once.
        FMLEnvironment.dist = Dist.CLIENT;
        assertTrue(platform.isClient());
        assertFalse(platform.isDedicatedServer());
        FMLEnvironment.dist = Dist.DEDICATED_SERVER;
        assertFalse(platform.isClient());
        assertTrue(platform.isDedicatedServer());
    }

    @Test
    void modVersions() throws Exception {
        ModList.get().mods.put("othermod", new ModContainer(() -> new DefaultArtifactVersion("1.4.2")));
        assertEquals(Optional.of(new DefaultArtifactVersion("1.4.2")), platform.getVersion("othermod"));
        assertEquals(Optional.empty(), platform.getVersion("absent"));

        // [1.2,2.0) includes 1.2 and excludes 2.0, so 1.4.2 passes and 2.0 fails.
        var predicate = platform.parseVersionPredicate("[1.2,2.0)");
        assertTrue(predicate.test(platform.getVersion("othermod").orElseThrow()));
        assertFalse(predicate.test(new DefaultArtifactVersion("2.0")));
        // A range missing its closing bracket fails to parse in Maven and comes back as
        // VersionParseException.
        assertThrows(VersionParseException.class, () -> platform.parseVersionPredicate("[1.2"));
    }

    @Test
    void saveHooksAreServices() {
        // Common and client hooks are separate services; each list must hold exactly one instance
        // of its own class.
        assertEquals(List.of(CommonHook.class), platform.getSaveHooks().stream().map(Object::getClass).toList());
        assertEquals(List.of(ClientHook.class), platform.getClientSaveHooks().stream().map(Object::getClass).toList());
    }

    @Test
    void clientCommandsAndFeedback() {
        assertEquals("rpo", client.literal("rpo").getLiteral());
        // The builder only stores the type, so an empty anonymous one is enough, and assertSame
        // checks the same instance comes back.
        ArgumentType<Integer> type = new ArgumentType<>() {
        };
        var argument = client.argument("level", type);
        assertEquals("level", argument.getName());
        assertSame(type, argument.getType());

        List<String> received = new ArrayList<>();
        // Records each call with its kind, so the list shows which method each client call reached
        // and in what order.
        CommandSourceStack source = new CommandSourceStack() {
            @Override
            public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
                received.add("success: " + message.get().getString());
            }

            @Override
            public void sendFailure(Component message) {
                received.add("failure: " + message.getString());
            }
        };
        client.sendFeedback(source, Component.literal("saved"));
        client.sendError(source, Component.literal("no such option"));
        assertEquals(List.of("success: saved", "failure: no such option"), received);
    }

    @Test
    void shaderUpdateReloadsResourcePacks() {
        // Output is captured for the check and restored in finally, even if the call throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            client.handleShadersUpdate();
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("Reloading resource packs"));
    }

    @Test
    void discoveredPackShowsTitle() {
        // displayName should give the pack's title, not the second argument or the folder.
        Pack pack = new Pack(Component.literal("Fancy Pack"));
        assertEquals("Fancy Pack", new DiscoveredPack(pack, "file/fancy.zip", new PackMeta(), Path.of("fancy")).displayName());
    }
}
