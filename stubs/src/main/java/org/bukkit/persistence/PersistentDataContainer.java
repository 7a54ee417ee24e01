// Stand-in of the server API.
package org.bukkit.persistence;

import java.util.*;

import org.bukkit.NamespacedKey;

public record PersistentDataContainer(Map<NamespacedKey, Object> values) {
    public PersistentDataContainer() { this(new HashMap<>()); }

    public <C> void set(NamespacedKey key, PersistentDataType<C> type, C value) { values.put(key, value); }

    /** True only for a value of that type under that key. */
    public <C> boolean has(NamespacedKey key, PersistentDataType<C> type) {
        return type.getComplexType().isInstance(values.get(key));
    }

    public PersistentDataContainer copy() { return new PersistentDataContainer(new HashMap<>(values)); }
}
