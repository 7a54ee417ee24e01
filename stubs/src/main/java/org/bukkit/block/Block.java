// Stand-in of the server API.
package org.bukkit.block;

import org.bukkit.*;
import org.bukkit.persistence.PersistentDataContainer;

public class Block {
    private final Location location;
    private Material type = Material.AIR;
    PersistentDataContainer data = new PersistentDataContainer();

    public Block(Location location) { this.location = location; }

    public Location getLocation() { return location; }
    public Material getType() { return type; }
    /**
     * Only chests give a TileState here, unlike Bukkit's other block entities.
     */
    public BlockState getState() { return type == Material.CHEST ? new TileState(this) : new BlockState(); }

    public void setType(Material type) {
        this.type = type;
        data = new PersistentDataContainer();
    }
}
