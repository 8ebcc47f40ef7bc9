// Stand-in for Forge 47's ModConfig: a registered spec and its file, loaded from a TOML file
// under a config folder with night-config, as Forge does.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraftforge.common.ForgeConfigSpec;

public record ModConfig(Type type, ForgeConfigSpec spec, String fileName) {
    public enum Type {
        COMMON, CLIENT, SERVER
    }

    /** Loads the spec from configDir/fileName; a missing file leaves every value at its default. */
    public boolean load(Path configDir) throws IOException {
        Path file = configDir.resolve(fileName);
        if (!Files.exists(file)) {
            spec.acceptConfig(TomlFormat.newConfig());
            return false;
        }
        try (Reader reader = Files.newBufferedReader(file)) {
            spec.acceptConfig(new TomlParser().parse(reader));
        }
        return true;
    }
}
