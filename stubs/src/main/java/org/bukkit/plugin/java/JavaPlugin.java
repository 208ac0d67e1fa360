// Stand-in for the Bukkit API: a plug-in, with its config.yml in its data folder.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    /** Set by the server: plugins/NAME. */
    public File dataFolder;
    private FileConfiguration config;

    public abstract void onEnable();

    /** Copies the jar's config.yml into the data folder unless one is there, and reads it. */
    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        file.getParentFile().mkdirs();
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            if (!file.exists()) {
                Files.copy(in, file.toPath());
            }
            config = new FileConfiguration(Files.newInputStream(file.toPath()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FileConfiguration getConfig() { return config; }
}
