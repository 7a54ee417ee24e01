// Stand-in of the server API.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.*;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

public class Player {
    private final Set<NamespacedKey> discovered = new LinkedHashSet<>();
    private Inventory open;

    /** Only a registered recipe can be discovered. */
    public void discoverRecipe(NamespacedKey key) { if (Bukkit.getRecipe(key) != null) discovered.add(key); }
    public Set<NamespacedKey> getDiscoveredRecipes() { return discovered; }
    public Inventory getOpenInventory() { return open; }
    /**
     * The previous inventory gets no close event here, unlike Bukkit.
     */
    public void openInventory(Inventory inventory) { (open = inventory).viewers().add(this); }

    public void closeInventory() {
        if (open != null && open.viewers().remove(this)) Bukkit.getServer().getPluginManager().callEvent(new InventoryCloseEvent(open));
        open = null;
    }
}
