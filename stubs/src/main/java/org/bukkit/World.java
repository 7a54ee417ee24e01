// Stand-in of the server API.
package org.bukkit;

import java.util.*;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class World {
    private final String name;
    private final Map<Location, Block> blocks = new HashMap<>();

    public World(String name) { this.name = name; }

    public String getName() { return name; }
    public Block getBlockAt(int x, int y, int z) { return blocks.computeIfAbsent(new Location(this, x, y, z), Block::new); }
    /**
     * Prints only, unlike Bukkit, which spawns and returns an Item.
     */
    public void dropItemNaturally(Location loc, ItemStack item) { System.out.println("dropped " + item); }
}
