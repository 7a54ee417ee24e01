// Stand-in of the server API.
package org.bukkit.inventory;

import java.util.Objects;

import net.kyori.adventure.text.TextComponent;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private Material type;
    private int amount;
    /**
     * Transient, so YAML saving here drops the meta; Bukkit's serialization keeps it.
     */
    private transient ItemMeta meta;

    private ItemStack() {}

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() { return type; }
    public boolean hasItemMeta() { return meta != null; }
    public ItemMeta getItemMeta() { return meta == null ? new ItemMeta() : meta.clone(); }
    public void setItemMeta(ItemMeta meta) { this.meta = meta.clone(); }
    public boolean isSimilar(ItemStack other) { return type == other.type && Objects.equals(meta, other.meta); }

    @Override
    public String toString() {
        return type + " x" + amount + (meta != null && meta.displayName() instanceof TextComponent name ? " " + name.content() : "");
    }
}
