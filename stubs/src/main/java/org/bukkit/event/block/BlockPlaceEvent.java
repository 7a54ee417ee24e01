// Stand-in of the server API.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public record BlockPlaceEvent(Block getBlockPlaced, ItemStack getItemInHand) {
}
