/*
 * Drives the plug-in through the console of Server.main: each test types command lines such as
 * craft, place, open, break and explode, then checks the last lines printed and, where saving
 * matters, the YAML config. Craft lines give nine grid cells, with - for an empty cell and hand
 * for whatever the last craft or give left in hand.
 */
package org.zenvivo;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.*;

class TierChestsTest {
    static final Path CONFIG = Path.of("plugins/TierChests/config.yml");
    /**
     * Cells 0 to 8 row by row: iron ingots on the four edge cells around a plain chest in cell 4,
     * corners empty.
     */
    static final String IRON = "craft - IRON_INGOT - IRON_INGOT CHEST IRON_INGOT - IRON_INGOT -\n";
    /**
     * Four gold ingots, hand in centre cell 4, then four more, so the Iron Chest that IRON leaves
     * in hand fills the middle.
     */
    static final String GOLD = "craft " + "GOLD_INGOT ".repeat(4) + "hand" + " GOLD_INGOT".repeat(4) + "\n";
    /**
     * Leaves an iron chest at 1 64 1 open with five diamonds in it.
     */
    static final String STORED = IRON + "place 1 64 1\nopen 1 64 1\nput DIAMOND 5\n";

    @BeforeEach
    void emptyDataFolder() throws IOException {
        // The folder must exist before a test writes its own config; deleting the file starts
        // every other test with no saved chests.
        Files.createDirectories(CONFIG.getParent());
        Files.deleteIfExists(CONFIG);
    }

    /** Types the commands into the console and checks the lines it prints last. */
    static void prints(String commands, String expected) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(commands.getBytes()));
        System.setOut(new PrintStream(printed));
        try {
            Server.main(null);
        } finally {
            System.setOut(out);
        }
        // Earlier commands print too, so only the tail is compared; output shorter than expected
        // throws rather than failing the assert.
        assertEquals(expected, printed.toString().substring(printed.size() - expected.length()));
    }

    @Test
    void craftsIronChest() throws Exception {
        prints(IRON, "CHEST x1 Iron Chest\n");
    }

    @Test
    void craftsGoldenChestOnlyAroundIronChest() throws Exception {
        // Once give CHEST swaps the held Iron Chest for a plain one, the same golden grid prints
        // no recipe.
        prints(IRON + GOLD + "give CHEST\n" + GOLD, "CHEST x1 Golden Chest\nno recipe\n");
    }

    @Test
    void craftsDiamondChest() throws Exception {
        prints(IRON + GOLD + "craft - - - - hand DIAMOND - - -\n", "CHEST x1 Diamond Chest\n");
    }

    @Test
    void joinDiscoversRecipes() throws Exception {
        prints("join\n", "discovered [tierchests:iron_chest, tierchests:gold_chest, tierchests:diamond_chest]\n");
    }

    @Test
    void opensOwnInventory() throws Exception {
        prints(IRON + GOLD + "place 1 64 1\nopen 1 64 1\ngive CHEST\nplace 2 64 1\nopen 2 64 1\n",
                "open Gold Chest, 45 slots\nopen Chest, 27 slots\n");
    }

    @Test
    void savesAndRestoresContents() throws Exception {
        prints(IRON + "place 2 64 1\n" + STORED + "close\nrestart\nopen 2 64 1\nopen 1 64 1\n",
                "open Iron Chest, 36 slots\n".repeat(2));
        assertTrue(Files.readString(CONFIG).contains("world;1;64;1:\n    type: IRON\n    items:\n    - !!org.bukkit.inventory.ItemStack {amount: 5, type: DIAMOND}\n"));
    }

    @Test
    void breakDropsTierItemAndContents() throws Exception {
        // The broken chest's view is expected to be closed by now, and the air left behind opens
        // nothing, so open prints nothing open.
        prints(STORED + "break 1 64 1\nopen 1 64 1\ngive CHEST\nplace 2 64 1\nbreak 2 64 1\n",
                "dropped CHEST x1 Iron Chest\ndropped DIAMOND x5\nnothing open\ndropped CHEST x1\n");
        assertFalse(Files.readString(CONFIG).contains("world;1;64;1"));
    }

    @Test
    void explosionSparesTierChest() throws Exception {
        // The 3x3x3 cube around 1 64 2 takes in both chests, yet only the plain chest at 2 64 1 is
        // destroyed.
        prints(STORED + "give CHEST\nplace 2 64 1\nexplode 1 64 2\nopen 1 64 1\nbreak 1 64 1\n",
                "destroyed CHEST at 2 64 1\nopen Iron Chest, 36 slots\ndropped CHEST x1 Iron Chest\ndropped DIAMOND x5\n");
    }

    @Test
    void itemWithMetaButNoMarkerIsNoTierChest() {
        ItemStack item = new ItemStack(Material.CHEST, 1);
        item.setItemMeta(item.getItemMeta());
        assertNull(new IronChestListener(new Main()).getChestType(item));
    }

    @Test
    void keepsChestsOfUnloadedWorlds() throws Exception {
        // The console server loads only the world named world, so nether is never loaded.
        Files.writeString(CONFIG, "chests:\n  nether;1;2;3:\n    type: IRON\n    items: []\n");
        prints(IRON + "place 1 64 1\nopen 1 64 1\nclose\n", "open Iron Chest, 36 slots\n");
        assertTrue(Files.readString(CONFIG).contains("nether;1;2;3"));
    }
}
