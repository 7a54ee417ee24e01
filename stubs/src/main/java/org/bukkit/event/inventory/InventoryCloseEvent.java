// Stand-in of the server API.
package org.bukkit.event.inventory;

import org.bukkit.inventory.Inventory;

public record InventoryCloseEvent(Inventory getInventory) {
}
