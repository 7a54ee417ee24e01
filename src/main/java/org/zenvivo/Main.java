/*
 * Starts the plugin: it writes the default config, registers the three chest recipes, then
 * registers the listener and loads the saved chests into it.
 */
package org.zenvivo;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    private IronChestListener ironChestListener;

    @Override
    public void onEnable() {

        saveDefaultConfig();
        Recipes.registerIronChestRecipe(this);
        // Each higher recipe is given the lower tier's item to match exactly.
        Recipes.registerGoldChestRecipe(this, IronChestListener.ironchest(), IronChestListener.goldenchest());
        Recipes.registerDiamondChestRecipe(this, IronChestListener.goldenchest(), IronChestListener.diamondchest());

        ironChestListener = new IronChestListener(this);
        getServer().getPluginManager().registerEvents(ironChestListener, this);

        // Loading into the registered listener fills the same maps its handlers read.
        ironChestListener.loadChests();

        getLogger().info("Mod Loaded! " + this.getName());
    }

    @Override
    public void onDisable() {
        getLogger().info("Mod Off! " + this.getName());
    }
}
