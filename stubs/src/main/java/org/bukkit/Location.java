// Stand-in of the server API.
package org.bukkit;

public record Location(World getWorld, int getBlockX, int getBlockY, int getBlockZ) {
}
