// Stand-in for NeoForge's ModContainer: the host's handle on one mod and its config folder.
package net.neoforged.fml;

import java.nio.file.Path;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String modId;
    private final Path configDir;

    public ModContainer(String modId, Path configDir) {
        this.modId = modId;
        this.configDir = configDir;
    }

    /** Binds the spec to the file in the config folder, made if missing, and loads it at once. */
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec, String fileName) {
        configDir.toFile().mkdirs();
        // Loads now, where NeoForge loads common configs later.
        spec.load(configDir.resolve(fileName));
    }
}
