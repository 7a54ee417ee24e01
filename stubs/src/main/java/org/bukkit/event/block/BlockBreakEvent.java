// Stand-in of the server API.
package org.bukkit.event.block;

import org.bukkit.block.Block;

/**
 * No player and no cancelling, unlike Bukkit.
 */
public class BlockBreakEvent {
    private final Block block;
    private boolean dropItems = true;

    public BlockBreakEvent(Block block) { this.block = block; }

    public Block getBlock() { return block; }
    public boolean isDropItems() { return dropItems; }
    public void setDropItems(boolean dropItems) { this.dropItems = dropItems; }
}
