// Stand-in of the server API.
package org.bukkit.inventory;

import java.util.*;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public record ShapedRecipe(NamespacedKey getKey, ItemStack getResult, List<String> getShape, Map<Character, RecipeChoice> getChoiceMap)
        implements CraftingRecipe {
    public ShapedRecipe(NamespacedKey key, ItemStack result) { this(key, result, new ArrayList<>(), new HashMap<>()); }

    /**
     * Appends, unchecked; Bukkit replaces the shape and checks its size.
     */
    public void shape(String... rows) { getShape.addAll(List.of(rows)); }
    public void setIngredient(char key, Material material) { getChoiceMap.put(key, item -> item.getType() == material); }
    public void setIngredient(char key, RecipeChoice choice) { getChoiceMap.put(key, choice); }
}
