// Stand-in of the server API.
package org.bukkit.inventory;

import org.bukkit.NamespacedKey;

public interface CraftingRecipe {
    NamespacedKey getKey();
    ItemStack getResult();
}
