// Stand-in of the server API.
package org.bukkit.persistence;

/**
 * Lacks Bukkit's primitive type and conversions.
 */
public record PersistentDataType<C>(Class<C> getComplexType) {
    public static final PersistentDataType<Boolean> BOOLEAN = new PersistentDataType<>(Boolean.class);
    public static final PersistentDataType<String> STRING = new PersistentDataType<>(String.class);
}
