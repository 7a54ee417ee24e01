// Stand-in of the server API.
package org.bukkit.inventory;

import java.util.Arrays;

public record Inventory(ItemStack[] slots, String getTitle) {
    public Inventory(int size, String title) { this(new ItemStack[size], title); }

    public int getSize() { return slots.length; }
    public ItemStack[] getContents() { return slots.clone(); }

    public void setContents(ItemStack[] items) { Arrays.setAll(slots, i -> i < items.length ? items[i] : null); }

    public void addItem(ItemStack item) { slots[Arrays.asList(slots).indexOf(null)] = item; }
}
