// Stand-in of the server API.
package org.bukkit;

public enum Material {
    AIR, CHEST, IRON_INGOT, GOLD_INGOT, DIAMOND
}
