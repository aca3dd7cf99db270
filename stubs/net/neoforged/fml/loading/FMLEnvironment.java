// Stand-in for the NeoForge loader (not served here): whoever plays the loader sets the side that runs.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public class FMLEnvironment {
    public static Dist dist;
}
