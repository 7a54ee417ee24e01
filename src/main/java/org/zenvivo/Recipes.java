/*
 * Registers three shaped crafting recipes, each keyed in the plugin's namespace under the name
 * that onJoin unlocks. The iron chest is made from a vanilla chest and iron ingots, while the gold
 * and diamond tiers each require the previous tier's custom item.
 */
package org.zenvivo;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.CraftingRecipe;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.RecipeChoice;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.java.JavaPlugin;

public class Recipes {

    public static CraftingRecipe registerIronChestRecipe(JavaPlugin plugin) {

        ItemStack ironChest = IronChestListener.ironchest();
        NamespacedKey key = new NamespacedKey(plugin, "iron_chest");
        ShapedRecipe recipe = new ShapedRecipe(key, ironChest);
        // Four iron ingots surround a plain chest, and the corners stay empty.
        recipe.shape(
                " I ",
                "ICI",
                " I "
        );

        recipe.setIngredient('I', Material.IRON_INGOT);
        recipe.setIngredient('C', Material.CHEST);

        Bukkit.addRecipe(recipe);

        return recipe;
    }

    public static void registerGoldChestRecipe(JavaPlugin plugin, ItemStack ironChest, ItemStack goldChest) {
        NamespacedKey key = new NamespacedKey(plugin, "gold_chest");
        ShapedRecipe recipe = new ShapedRecipe(key, goldChest);

        recipe.shape("GGG", "GIG", "GGG");
        recipe.setIngredient('G', Material.GOLD_INGOT);
        // ExactChoice matches the whole item stack, meta included, so a plain chest or any
        // unflagged chest cannot stand in for the iron tier.
        recipe.setIngredient('I', new RecipeChoice.ExactChoice(ironChest));

        Bukkit.addRecipe(recipe);
    }

    public static void registerDiamondChestRecipe(JavaPlugin plugin, ItemStack goldChest, ItemStack diamondChest) {
        NamespacedKey key = new NamespacedKey(plugin, "diamond_chest");
        ShapedRecipe recipe = new ShapedRecipe(key, diamondChest);

        // Only the middle row holds ingredients: the gold chest with a diamond to its right.
        recipe.shape("   ", " GD", "   ");
        recipe.setIngredient('D', Material.DIAMOND);
        recipe.setIngredient('G', new RecipeChoice.ExactChoice(goldChest));

        Bukkit.addRecipe(recipe);
    }
}
