import io.gitlab.dorvario.commons.serialize.json.JsonTransport;
import io.gitlab.dorvario.respackopts.model.FileRpo;
import io.gitlab.dorvario.respackopts.model.GC_FileRpo;
import io.gitlab.dorvario.respackopts.platform.Platform;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;

import java.nio.file.Path;

/**
 * Reads an .rpo file as a calling mod would and prints what it holds, then where the game runs.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        Path file = Path.of(args[0]);
        JsonTransport transport = new JsonTransport(true);
        FileRpo rpo = GC_FileRpo.deserialize(file, transport);
        rpo.hydrate(file.getFileName().toString());
        System.out.println("condition:  " + rpo.condition);
        System.out.println("fallbacks:  " + rpo.fallbacks);
        System.out.println("expansions: " + rpo.expansions);
        System.out.println(GC_FileRpo.serializeToString(rpo, transport));

        // The loader decides the side; here we play it
        FMLEnvironment.dist = Dist.CLIENT;
        Platform<?> platform = Platform.getInstance();
        System.out.println("game folder:   " + platform.getGameDir());
        System.out.println("config folder: " + platform.getConfigDir());
        System.out.println("side:          " + (platform.isClient() ? "client" : "dedicated server"));
    }
}
