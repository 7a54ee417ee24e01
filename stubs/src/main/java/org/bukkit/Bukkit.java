// Stand-in of the server API.
package org.bukkit;

import java.util.*;

import org.bukkit.inventory.*;

public final class Bukkit {
    static Server server;
    static final Map<String, World> worlds = new HashMap<>();
    static final Map<NamespacedKey, CraftingRecipe> recipes = new LinkedHashMap<>();

    public static Server getServer() { return server; }
    public static World getWorld(String name) { return worlds.get(name); }
    /**
     * The holder is ignored here, unlike Bukkit, where getHolder returns it.
     */
    public static Inventory createInventory(Object holder, int size, String title) { return new Inventory(size, title); }
    public static void addRecipe(CraftingRecipe recipe) { recipes.putIfAbsent(recipe.getKey(), recipe); }
    public static CraftingRecipe getRecipe(NamespacedKey key) { return recipes.get(key); }
}
