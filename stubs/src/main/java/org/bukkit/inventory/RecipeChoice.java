// Stand-in of the server API.
package org.bukkit.inventory;

import java.util.function.Predicate;

public interface RecipeChoice extends Predicate<ItemStack> {

    /** Accepts only an item similar to the given one, meta included. */
    record ExactChoice(ItemStack item) implements RecipeChoice {
        public boolean test(ItemStack other) { return item.isSimilar(other); }
    }
}
