/*
 * Turns chest items that carry a persistent-data flag into placed chests with a larger custom
 * inventory, kept in memory and in the plugin config. Placing a flagged item creates the inventory
 * and stores it in both maps under the block location. Right-clicking that block opens it in place
 * of the vanilla chest, and closing it saves it. Breaking it drops the tiered item and the
 * contents and erases the saved entry. loadChests rebuilds both maps from the config at startup,
 * and tile data on the block keeps explosions from removing it.
 */
package org.zenvivo;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.TextColor;
import net.kyori.adventure.text.format.TextDecoration;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.World;
import org.bukkit.block.TileState;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemRarity;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

public class IronChestListener implements Listener {

    /**
     * Holds the live inventory of each placed custom chest, keyed by block location; it is always
     * changed together with chestTypes, so both hold the same keys.
     */
    Map<Location, Inventory> chests = new HashMap<>();
    /**
     * Holds the tier of each tracked chest; onBreak uses its presence to decide whether a broken
     * chest is a custom one.
     */
    Map<Location, ChestType> chestTypes = new HashMap<>();
    private final Main plugin;

    public IronChestListener(Main plugin) {
        this.plugin = plugin;
    }

    /**
     * Sizes are whole rows of nine, as chest inventories need: 36, 45 and 54 slots give four, five
     * and six rows.
     */
    public enum ChestType {
        IRON("Iron Chest", 36),
        GOLD("Gold Chest", 45),
        DIAMOND("Diamond Chest", 54);

        private final String title;
        private final int size;

        ChestType(String title, int size) {
            this.title = title;
            this.size = size;
        }

        public String getTitle() { return title; }
        public int getSize() { return size; }
    }

    /**
     * getChestType reads only the boolean flag set under this plugin's iron_chest key, so the
     * name, lore and enchantments play no part in recognising the item.
     */
    public static ItemStack ironchest() {

        ItemStack item = new ItemStack(Material.CHEST, 1);
        ItemMeta meta = item.getItemMeta();

        Component name = Component.text("Iron Chest").color(TextColor.color(0x76EE00)).decoration(TextDecoration.ITALIC, false);
        meta.displayName(name);

        Component lore = Component.text("Space : 36").color(TextColor.color(0xFFFFFF)).decoration(TextDecoration.ITALIC, false);
        meta.lore(Collections.singletonList(lore));

        meta.setEnchantmentGlintOverride(true);
        meta.setRarity(ItemRarity.UNCOMMON);
        // The true argument lets levels above the enchantment's usual maximum be stored.
        meta.addEnchant(Enchantment.EFFICIENCY, 132, true);
        meta.addEnchant(Enchantment.PROTECTION, 231, true);

        meta.setCustomModelData(327);

        // getPlugin(Main.class) returns the plugin instance the listener also holds, so this key
        // matches the one getChestType builds.
        NamespacedKey key = new NamespacedKey(org.bukkit.plugin.java.JavaPlugin.getPlugin(Main.class), "iron_chest");
        meta.getPersistentDataContainer().set(key, PersistentDataType.BOOLEAN, true);

        item.setItemMeta(meta);
        return item;
    }

    /**
     * Built like ironchest but flagged with golden_chest, which getChestType maps to GOLD; it is
     * the result of the gold recipe and the exact ingredient of the diamond recipe.
     */
    public static ItemStack goldenchest() {

        ItemStack item = new ItemStack(Material.CHEST, 1);
        ItemMeta meta = item.getItemMeta();

        Component name = Component.text("Golden Chest").color(TextColor.color(0x76EE00)).decoration(TextDecoration.ITALIC, false);
        meta.displayName(name);

        Component lore = Component.text("Space : 45").color(TextColor.color(0xFFFFFF)).decoration(TextDecoration.ITALIC, false);
        meta.lore(Collections.singletonList(lore));

        meta.setGlider(true);
        meta.setRarity(ItemRarity.RARE);
        meta.addEnchant(Enchantment.EFFICIENCY, 213, true);
        meta.addEnchant(Enchantment.PROTECTION, 119, true);

        meta.setCustomModelData(415);

        NamespacedKey key = new NamespacedKey(org.bukkit.plugin.java.JavaPlugin.getPlugin(Main.class), "golden_chest");
        meta.getPersistentDataContainer().set(key, PersistentDataType.BOOLEAN, true);

        item.setItemMeta(meta);
        return item;
    }

    /**
     * Flagged with diamond_chest, which getChestType maps to DIAMOND; the diamond recipe produces
     * it.
     */
    public static ItemStack diamondchest() {

        ItemStack item = new ItemStack(Material.CHEST, 1);
        ItemMeta meta = item.getItemMeta();

        Component name = Component.text("Diamond Chest").color(TextColor.color(0x76EE00)).decoration(TextDecoration.ITALIC, false);
        meta.displayName(name);

        Component lore = Component.text("Space : 54").color(TextColor.color(0xFFFFFF)).decoration(TextDecoration.ITALIC, false);
        meta.lore(Collections.singletonList(lore));

        meta.setGlider(true);
        meta.setRarity(ItemRarity.EPIC);
        meta.addEnchant(Enchantment.EFFICIENCY, 176, true);
        meta.addEnchant(Enchantment.PROTECTION, 89, true);

        meta.setCustomModelData(948);

        NamespacedKey key = new NamespacedKey(org.bukkit.plugin.java.JavaPlugin.getPlugin(Main.class), "diamond_chest");
        meta.getPersistentDataContainer().set(key, PersistentDataType.BOOLEAN, true);

        item.setItemMeta(meta);
        return item;
    }

    @EventHandler
    public void onBlockPlace(BlockPlaceEvent e) {
        // Plain items give null here, so vanilla chests are placed untouched.
        ChestType type = getChestType(e.getItemInHand());
        if (type == null) return;

        Location loc = e.getBlockPlaced().getLocation();
        // Each placement gets a fresh, empty inventory, saved at once so a restart keeps it.
        Inventory inv = Bukkit.createInventory(null, type.getSize(), type.getTitle());
        chests.put(loc, inv);
        chestTypes.put(loc, type);
        saveChest(loc);
        // onExplode spares the block by this key in its tile state.
        if (e.getBlockPlaced().getState() instanceof TileState state) {
            state.getPersistentDataContainer().set(new NamespacedKey(plugin, "chest_type"), PersistentDataType.STRING, type.name());
            state.update();
        }
    }

    @EventHandler
    public void onBreak(BlockBreakEvent e) {
        if (e.getBlock().getType() != Material.CHEST) return;

        Location loc = e.getBlock().getLocation();
        // Chests that were neither placed from a flagged item nor loaded from the config are
        // absent here and break normally.
        if (!chestTypes.containsKey(loc)) return;

        // Suppresses the plain chest drop so that the tiered item below takes its place, giving
        // back the tier that was placed.
        e.setDropItems(false);

        ChestType type = chestTypes.get(loc);
        ItemStack drop = switch (type) {
            case IRON -> ironchest();
            case GOLD -> goldenchest();
            case DIAMOND -> diamondchest();
        };

        loc.getWorld().dropItemNaturally(loc, drop);

        Inventory inv = chests.get(loc);
        if (inv != null) {
            // Closed first, so no viewer takes the items again.
            inv.close();
            // Empty slots come back as null from getContents and are skipped.
            for (ItemStack item : inv.getContents()) {
                if (item != null) loc.getWorld().dropItemNaturally(loc, item);
            }
        }
        
        // Removing both entries keeps onInteract and onClose from reaching the inventory of a
        // block that no longer exists.
        chests.remove(loc);
        chestTypes.remove(loc);

        // Forget the saved chest so it is not restored on the next load
        plugin.getConfig().set("chests." + locToString(loc), null);
        plugin.saveConfig();
    }

    @EventHandler
    public void onExplode(EntityExplodeEvent e) {
        // A block removed from this list is not destroyed by the explosion; only chests whose tile
        // data carries chest_type are spared, and plain chests stay in the list.
        e.blockList().removeIf(block -> {
            if (block.getType() != Material.CHEST) return false;
            if (block.getState() instanceof TileState state) {
                NamespacedKey key = new NamespacedKey(plugin, "chest_type");
                return state.getPersistentDataContainer().has(key, PersistentDataType.STRING);
            }
            return false;
        });
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent e) {

        // The null check comes first because a click with no block has nothing to test.
        if (e.getClickedBlock() == null) return;
        if (e.getClickedBlock().getType() != Material.CHEST) return;
        if (e.getAction() != Action.RIGHT_CLICK_BLOCK) return;

        Location loc = e.getClickedBlock().getLocation();

        if (chests.containsKey(loc)) {
            // Cancelling stops the vanilla chest from opening, and every player who opens this
            // block gets the same Inventory object, so they all see each other's changes.
            e.setCancelled(true);
            e.getPlayer().openInventory(chests.get(loc));
        }
    }

    @EventHandler
    public void onClose(InventoryCloseEvent e) {

        // The map is keyed by location, not by inventory, so the owner is found by scanning;
        // closing an untracked inventory matches nothing and saves nothing.
        for (Map.Entry<Location, Inventory> entry : chests.entrySet()) {

            if (entry.getValue().equals(e.getInventory())) {

                saveChest(entry.getKey());
                // Each tracked chest gets its own inventory object from createInventory, so the
                // first match is the only one.
                break;
            }
        }
    }

    /**
     * Checks the three flag keys in tier order and returns the first one present; it gives null
     * for a null item, an item without meta, or an item with none of the flags.
     */
    public ChestType getChestType(ItemStack item) {
        if (item == null || !item.hasItemMeta()) return null;
        ItemMeta meta = item.getItemMeta();
        NamespacedKey iron = new NamespacedKey(plugin, "iron_chest");
        NamespacedKey gold = new NamespacedKey(plugin, "golden_chest");
        NamespacedKey diamond = new NamespacedKey(plugin, "diamond_chest");

        if (meta.getPersistentDataContainer().has(iron, PersistentDataType.BOOLEAN)) return ChestType.IRON;
        if (meta.getPersistentDataContainer().has(gold, PersistentDataType.BOOLEAN)) return ChestType.GOLD;
        if (meta.getPersistentDataContainer().has(diamond, PersistentDataType.BOOLEAN)) return ChestType.DIAMOND;

        return null;
    }

    /**
     * Rebuilds both maps from the entries saveChest wrote; an entry whose world Bukkit.getWorld
     * cannot find is skipped but stays in the config.
     */
    public void loadChests() {
        if (!plugin.getConfig().contains("chests")) return;
        for (String key : plugin.getConfig().getConfigurationSection("chests").getKeys(false)) {
            String[] p = key.split(";");
            World world = Bukkit.getWorld(p[0]);
            if(world == null) continue;
            // The key world;10;64;-5 gives Location(world, 10, 64, -5). Block locations have whole
            // coordinates and zero yaw and pitch, so this equals the key the handlers build from
            // getBlock().getLocation().
            Location loc = new Location(world, Integer.parseInt(p[1]), Integer.parseInt(p[2]), Integer.parseInt(p[3]));
            ChestType type = ChestType.valueOf(plugin.getConfig().getString("chests." + key + ".type"));
            Inventory inv = Bukkit.createInventory(null, type.getSize(), type.getTitle());
            // The saved items list is turned back into an array for setContents, and the inventory
            // is sized from the stored type.
            inv.setContents(((List<ItemStack>)plugin.getConfig().get("chests." + key + ".items")).toArray(new ItemStack[0]));
            chests.put(loc, inv);
            chestTypes.put(loc, type);
        }
    }

    /**
     * Joins the world name and block coordinates with semicolons, in the exact format loadChests
     * splits.
     */
    public String locToString(Location loc) {
        return loc.getWorld().getName() + ";" + loc.getBlockX() + ";" + loc.getBlockY() + ";" + loc.getBlockZ();
    }

    /**
     * Writes the type and the full contents under chests.<location>, then saves the file at once;
     * loc must already be present in both maps.
     */
    public void saveChest(Location loc) {
        String key = "chests." + locToString(loc);
        plugin.getConfig().set(key + ".type", chestTypes.get(loc).name());
        plugin.getConfig().set(key + ".items", chests.get(loc).getContents());
        plugin.saveConfig();
    }

    /**
     * Unlocks the three recipes for each joining player; these keys must match the ones Recipes
     * registers, which use gold_chest and not the golden_chest item flag.
     */
    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        p.discoverRecipe(new NamespacedKey(plugin, "iron_chest"));
        p.discoverRecipe(new NamespacedKey(plugin, "gold_chest"));
        p.discoverRecipe(new NamespacedKey(plugin, "diamond_chest"));
    }
}
