// Stand-in of the server API.
package org.bukkit.block;

import org.bukkit.persistence.PersistentDataContainer;

/** A snapshot; update() writes it back. */
public class TileState extends BlockState {
    private final Block block;
    private final PersistentDataContainer data;

    TileState(Block block) {
        this.block = block;
        data = block.data.copy();
    }

    public PersistentDataContainer getPersistentDataContainer() { return data; }
    public void update() { block.data = data.copy(); }
}
