// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraftforge.fml.config;

import java.nio.file.Path;

import net.minecraftforge.common.ForgeConfigSpec;

/** A registered config: its spec and the file it lives in under the config folder. */
public class ModConfig {
    public enum Type {
        COMMON
    }

    private final ForgeConfigSpec spec;
    private final String fileName;

    public ModConfig(Type type, ForgeConfigSpec spec, String fileName) {
        this.spec = spec;
        this.fileName = fileName;
    }

    /** Loads configDir/fileName into the spec's values, writing the file when it is missing or needs correcting. */
    public void load(Path configDir) {
        spec.load(configDir.resolve(fileName));
    }
}
