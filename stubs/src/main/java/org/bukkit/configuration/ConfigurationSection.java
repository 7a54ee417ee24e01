// Stand-in of the server API.
package org.bukkit.configuration;

import java.util.*;

@SuppressWarnings("unchecked")
public record ConfigurationSection(Map<String, Object> map) {
    public ConfigurationSection {
        if (map == null) map = new LinkedHashMap<>();
    }

    public Object get(String path) {
        Object value = map;
        for (String part : path.split("\\.")) value = value instanceof Map<?, ?> m ? m.get(part) : null;
        return value;
    }

    public boolean contains(String path) { return get(path) != null; }
    /**
     * Casts, so a non-string throws; Bukkit returns the value's toString().
     */
    public String getString(String path) { return (String) get(path); }
    /** Only the top-level keys. */
    public Set<String> getKeys(boolean deep) { return map.keySet(); }

    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof Map<?, ?> m ? new ConfigurationSection((Map<String, Object>) m) : null;
    }

    /** Setting null removes the entry. */
    public void set(String path, Object value) {
        String[] parts = path.split("\\.");
        Map<String, Object> section = map;
        for (int i = 0; i < parts.length - 1; i++) {
            // A non-map value here throws; Bukkit overwrites it with a section.
            section = (Map<String, Object>) section.computeIfAbsent(parts[i], k -> new LinkedHashMap<>());
        }
        if (value == null) section.remove(parts[parts.length - 1]);
        else section.put(parts[parts.length - 1], value);
    }
}
