// Stand-in of the server API.
package org.bukkit.inventory;

public enum ItemRarity {
    UNCOMMON, RARE, EPIC
}
