// Stand-in of the server API.
package org.bukkit.inventory.meta;

import java.util.*;

import net.kyori.adventure.text.Component;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemRarity;
import org.bukkit.persistence.PersistentDataContainer;

public record ItemMeta(Map<String, Object> values, PersistentDataContainer getPersistentDataContainer) {
    public ItemMeta() { this(new HashMap<>(), new PersistentDataContainer()); }

    public Component displayName() { return (Component) values.get("name"); }
    public void displayName(Component name) { values.put("name", name); }
    public void lore(List<Component> lore) { values.put("lore", lore); }
    public void setEnchantmentGlintOverride(Boolean glint) { values.put("glint", glint); }
    public void setRarity(ItemRarity rarity) { values.put("rarity", rarity); }
    public void setCustomModelData(Integer model) { values.put("model", model); }
    public void setGlider(boolean glider) { values.put("glider", glider); }

    public void addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        // The restriction flag is ignored here; Bukkit adds an out-of-range level only when it is
        // true, and returns whether the meta changed.
        values.put("enchant " + enchantment, level);
    }

    @Override
    public ItemMeta clone() { return new ItemMeta(new HashMap<>(values), getPersistentDataContainer.copy()); }
}
