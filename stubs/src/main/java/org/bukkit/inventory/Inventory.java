// Stand-in of the server API.
package org.bukkit.inventory;

import java.util.*;

import org.bukkit.entity.Player;

public record Inventory(ItemStack[] slots, String getTitle, List<Player> viewers) {
    public Inventory(int size, String title) { this(new ItemStack[size], title, new ArrayList<>()); }

    public int getSize() { return slots.length; }
    public ItemStack[] getContents() { return slots.clone(); }

    public void setContents(ItemStack[] items) { Arrays.setAll(slots, i -> i < items.length ? items[i] : null); }

    /**
     * No stacking, and a full inventory throws; Bukkit returns leftovers.
     */
    public void addItem(ItemStack item) { slots[Arrays.asList(slots).indexOf(null)] = item; }

    public void close() { List.copyOf(viewers).forEach(Player::closeInventory); }
}
