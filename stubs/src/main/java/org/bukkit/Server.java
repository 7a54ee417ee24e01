// Stand-in of the server API, with a console that plays the server for one player.
package org.bukkit;

import static java.lang.Integer.parseInt;

import java.io.*;
import java.util.*;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Unlike Bukkit's Server interface, this is a class whose main plays the server itself.
 */
public class Server {
    private final World world = new World("world");
    private final Player player = new Player();
    private final Map<Block, Inventory> plainChests = new HashMap<>();
    private PluginManager pluginManager;
    private JavaPlugin plugin;
    private ItemStack hand;

    public PluginManager getPluginManager() { return pluginManager; }

    /** Enables the plug-in that plugin.yml names, then runs one command a line. */
    public static void main(String[] args) throws Exception {
        Server server = Bukkit.server = new Server();
        Bukkit.worlds.put("world", server.world);
        server.enable();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); ) {
            try {
                server.run(line.split(" "));
            } catch (IllegalArgumentException | IndexOutOfBoundsException | NullPointerException e) {
                System.out.println("usage: join|craft|give|place|open|put|close|break|explode|restart|stop");
            }
        }
        server.plugin.onDisable();
    }

    private void enable() throws Exception {
        Bukkit.recipes.clear();
        pluginManager = new PluginManager();
        try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            plugin = (JavaPlugin) Class.forName(new Yaml().<Map<String, String>>load(in).get("main")).getConstructor().newInstance();
        }
        plugin.onEnable();
    }

    private void run(String[] a) throws Exception {
        Block block = a.length == 4 ? block(a, 13) : null;
        switch (a[0]) {
            case "join" -> {
                pluginManager.callEvent(new PlayerJoinEvent(player));
                System.out.println("discovered " + player.getDiscoveredRecipes());
            }
            case "craft" -> {
                ItemStack[] grid = new ItemStack[9];
                for (int i = 0; i < 9; i++) grid[i] = a[i + 1].equals("-") ? null : a[i + 1].equals("hand") ? hand : item(a[i + 1], "1");
                Object result = "no recipe";
                for (CraftingRecipe r : Bukkit.recipes.values()) {
                    // The last matching recipe wins, and its result becomes the held item that a
                    // later craft reaches through the word hand.
                    if (r instanceof ShapedRecipe shaped && matches(shaped, grid)) result = hand = r.getResult();
                }
                System.out.println(result);
            }
            case "give" -> hand = item(a[1], "1");
            case "place" -> {
                block.setType(hand.getType());
                pluginManager.callEvent(new BlockPlaceEvent(block, hand));
                hand = null;
            }
            case "open" -> {
                PlayerInteractEvent event = new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block);
                pluginManager.callEvent(event);
                if (!event.isCancelled() && block.getType() == Material.CHEST) {
                    player.openInventory(plainChests.computeIfAbsent(block, b -> new Inventory(27, "Chest")));
                }
                Inventory open = player.getOpenInventory();
                System.out.println(open == null ? "nothing open" : "open " + open.getTitle() + ", " + open.getSize() + " slots");
            }
            case "put" -> player.getOpenInventory().addItem(item(a[1], a[2]));
            case "close" -> player.closeInventory();
            case "break" -> {
                BlockBreakEvent event = new BlockBreakEvent(block);
                pluginManager.callEvent(event);
                Inventory chest = plainChests.remove(block);
                if (event.isDropItems() && block.getType() != Material.AIR) {
                    // One item of the block's own type, without meta, so a plain chest drops CHEST
                    // x1 unless a listener turned drops off.
                    world.dropItemNaturally(block.getLocation(), new ItemStack(block.getType(), 1));
                    for (ItemStack item : chest == null ? new ItemStack[0] : chest.getContents()) {
                        if (item != null) world.dropItemNaturally(block.getLocation(), item);
                    }
                }
                block.setType(Material.AIR);
            }
            case "explode" -> {
                List<Block> blocks = new ArrayList<>();
                for (int i = 0; i < 27; i++) {
                    if (block(a, i).getType() != Material.AIR) blocks.add(block(a, i));
                }
                pluginManager.callEvent(new EntityExplodeEvent(blocks));
                for (Block gone : blocks) {
                    Location l = gone.getLocation();
                    System.out.println("destroyed " + gone.getType() + " at " + l.getBlockX() + " " + l.getBlockY() + " " + l.getBlockZ());
                    plainChests.remove(gone);
                    gone.setType(Material.AIR);
                }
            }
            case "restart" -> {
                plugin.onDisable();
                enable();
            }
            default -> throw new IllegalArgumentException(a[0]);
        }
    }

    private static ItemStack item(String material, String amount) {
        return new ItemStack(Material.valueOf(material), parseInt(amount));
    }

    /** The i-th block of the 3x3x3 cube around X Y Z; 13 is its centre. */
    private Block block(String[] a, int i) {
        // Example: with X Y Z = 1 64 2, i = 5 gives 1 + 2 - 1, 64 + 1 - 1 and 2 + 0 - 1, the block
        // 2 64 1.
        return world.getBlockAt(parseInt(a[1]) + i % 3 - 1, parseInt(a[2]) + i / 3 % 3 - 1, parseInt(a[3]) + i / 9 - 1);
    }

    /** Cell by cell: a space in the shape, or a cell past it, needs an empty slot. */
    private static boolean matches(ShapedRecipe recipe, ItemStack[] grid) {
        for (int i = 0; i < 9; i++) {
            String row = i / 3 < recipe.getShape().size() ? recipe.getShape().get(i / 3) : "";
            RecipeChoice choice = i % 3 < row.length() ? recipe.getChoiceMap().get(row.charAt(i % 3)) : null;
            if (choice == null ? grid[i] != null : grid[i] == null || !choice.test(grid[i])) return false;
        }
        return true;
    }
}
