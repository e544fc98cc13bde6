// Stand-in for Fabric Loader.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public interface FabricLoader {
    static FabricLoader getInstance() {
        // Resolved against the working directory here, not against the game directory as in Fabric
        // Loader.
        return () -> {
            Path dir = Path.of("config");
            dir.toFile().mkdirs();
            return dir;
        };
    }

    Path getConfigDir();
}
