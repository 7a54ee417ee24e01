// Stand-in of the server API.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.logging.Logger;

import org.bukkit.*;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.*;
import org.yaml.snakeyaml.constructor.Constructor;
import org.yaml.snakeyaml.introspector.BeanAccess;

public abstract class JavaPlugin {
    private static final Map<Class<?>, JavaPlugin> PLUGINS = new HashMap<>();
    private final String name;
    private final File file;
    private ConfigurationSection config;

    public JavaPlugin() {
        name = new Yaml().<Map<String, String>>load(resource("plugin.yml")).get("name");
        file = new File("plugins/" + name, "config.yml");
        // Here any new instance registers and replaces the one getPlugin returns; Bukkit refuses
        // construction outside its plugin class loader.
        PLUGINS.put(getClass(), this);
    }

    public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) { return clazz.cast(PLUGINS.get(clazz)); }

    public void onEnable() {}
    public void onDisable() {}
    public String getName() { return name; }
    public Logger getLogger() { return Logger.getLogger(name); }
    public Server getServer() { return Bukkit.getServer(); }
    public void saveDefaultConfig() { if (!file.exists()) write(resource("config.yml")); }
    /**
     * Dumps the raw map, so an ItemStack is written as a tagged bean rather than in Bukkit's ==
     * serialized form.
     */
    public void saveConfig() { write(yaml().dump(getConfig().map())); }

    public ConfigurationSection getConfig() {
        try {
            if (config == null) config = new ConfigurationSection(file.exists() ? yaml().load(Files.readString(file.toPath())) : null);
            return config;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private String resource(String path) {
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(path)) {
            return new String(in.readAllBytes());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void write(String text) {
        file.getParentFile().mkdirs();
        try {
            Files.writeString(file.toPath(), text);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Writes item stacks by their type and amount. */
    private static Yaml yaml() {
        LoaderOptions loading = new LoaderOptions();
        loading.setTagInspector(tag -> tag.getClassName().equals(ItemStack.class.getName()));
        Yaml yaml = new Yaml(new Constructor(loading));
        yaml.setBeanAccess(BeanAccess.FIELD);
        return yaml;
    }
}
