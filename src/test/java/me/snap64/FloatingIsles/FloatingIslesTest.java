/*
 * Starts the plug-in on a fresh server in a temporary folder before each test. The tests check
 * what enabling does, the skyworld command, island chunks and their trees, generator settings
 * parsed from an id string, item strings, and per-world travel permissions read from the
 * configuration. Output is captured by a handler on the shared "Minecraft" logger. Console
 * messages and plug-in log lines therefore both end up in one text buffer that the tests search.
 */
package me.snap64.FloatingIsles;

import static org.bukkit.Material.*;
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.*;
import java.util.logging.*;

import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.craftbukkit.Main;
import org.bukkit.entity.Player;
import org.bukkit.generator.BlockPopulator;
import org.bukkit.util.noise.SimplexOctaveGenerator;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class FloatingIslesTest {
    /**
     * Each test gets a new plug-ins folder, so no config.yml or changed setting carries over
     * between tests.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    final Handler handler = new StreamHandler(out, new SimpleFormatter());
    FloatingIsles plugin;
    World sky, below;

    /**
     * Main.start replaces the server, so the worlds and the plug-in are rebuilt for every test.
     * The handler is attached before start so that log lines written during enable are captured
     * too.
     */
    @Before public void start() throws Exception {
        Logger.getLogger("Minecraft").addHandler(handler);
        plugin = (FloatingIsles) Main.start(folder.getRoot());
        sky = Bukkit.getWorld("SkyLands");
        below = plugin.world();
    }
    /**
     * The Minecraft logger is shared across the JVM; without this removal, each earlier test's
     * handler would keep receiving the output of later tests.
     */
    @After public void stop() { Logger.getLogger("Minecraft").removeHandler(handler); }
    /**
     * StreamHandler buffers its output, so it is flushed before reading. The check matches any
     * substring logged since this test started, not only a whole line.
     */
    boolean logged(String line) { handler.flush(); return out.toString().contains(line); }

    @Test public void enableCreatesSkyWorldSavesConfigAndLogs() {
        assertTrue(sky.getGenerator() instanceof IslandGenerator);
        assertTrue(new File(folder.getRoot(), "FloatingIsles/config.yml").exists());
        assertTrue(logged("FloatingIsles version 1.0 is now enabled."));
    }

    @Test public void skyworldPutsPlayersOnAnIslandAndNeedsAPlayer() {
        // The player starts far from the origin with a downward velocity. The command must leave
        // them in the sky world, stopped, and standing on a block.
        Player player = new Player("Steve", new Location(below, 5000, 70, -3000));
        player.getVelocity().setY(-2);
        Main.dispatch(plugin, player, "skyworld");
        assertEquals(sky, player.getWorld());
        assertEquals(0, player.getVelocity().getY(), 0);
        assertNotEquals(AIR, player.getLocation().getBlock().getRelative(BlockFace.DOWN).getType());
        // A console sender is refused; its message reaches the captured log through sendMessage.
        Main.dispatch(plugin, new ConsoleCommandSender(), "skyworld");
        assertTrue(logged("You must be a player!"));
    }

    /**
     * Recomputes the generator's noise with the scale of 64 and threshold of 0.5 that the sky
     * world is expected to use, over the chunk that holds the nearest spawn to the origin.
     * getHighestBlockYAt gives one above the top block, or 0 for an empty column.
     */
    @Test public void chunkHasBlocksExactlyInIslandColumnsGrassOnTop() {
        SimplexOctaveGenerator noise = new SimplexOctaveGenerator(sky.getSeed(), 8);
        noise.setScale(1 / 64.0);
        Chunk chunk = ((IslandGenerator) sky.getGenerator()).getNearestSpawn(sky, 0, 0).getBlock().getChunk();
        // i % 16 and i / 16 walk the 16 by 16 columns of the chunk.
        for (int i = 0; i < 256; i++) {
            int x = chunk.getX() * 16 + i % 16, z = chunk.getZ() * 16 + i / 16, top = sky.getHighestBlockYAt(x, z);
            // Example: a column 0.1 above the cut has grass at 130 and stone down to 122. Its
            // highest-block value is 131, or 132 with a log at 131, which the step below takes
            // back to 131. Columns without island give 0.
            assertEquals(noise.noise(x, z, 0.5, 0.5, true) > 0.5, top > 64 && top < 256);
            if (sky.getBlockAt(x, top - 1, z).getType() == LOG) top--; // a tree
            if (top > 0) assertEquals(GRASS, sky.getBlockAt(x, top - 1, z).getType());
        }
    }

    /**
     * Runs the sky generator's first populator by hand on the other world. Chunk (0, 0) gets a
     * grass layer at y 100, while chunk (1, 0) stays empty, each with a forest biome in one
     * column. One log must appear just above the grass, since generateTree places a single log
     * block, and the empty chunk must gain no blocks.
     */
    @Test public void treesGrowOnIslandsOnly() {
        BlockPopulator trees = sky.getGenerator().getDefaultPopulators(sky).get(0);
        Chunk ground = below.getChunkAt(0, 0), empty = below.getChunkAt(1, 0);
        for (int i = 0; i < 256; i++) ground.getBlock(i % 16, 100, i / 16).setType(GRASS);
        ground.getBlock(0, 0, 0).setBiome(Biome.FOREST);
        empty.getBlock(0, 0, 0).setBiome(Biome.FOREST);
        trees.populate(below, new Random(), ground);
        trees.populate(below, new Random(), empty);
        int logs = 0;
        for (int i = 0; i < 256; i++) {
            if (ground.getBlock(i % 16, 101, i / 16).getType() == LOG) logs++;
            assertEquals(0, below.getHighestBlockYAt(16 + i % 16, i / 16));
        }
        assertEquals(1, logs);
    }

    /**
     * Reads the package-private scale and threshold fields directly. Each expected line is matched
     * with the plug-in's bracketed name in front, and the line is passed as the assertion message
     * so a failure shows which one is missing.
     */
    void assertGenerator(String id, double scale, double threshold, String... lines) {
        IslandGenerator gen = (IslandGenerator) plugin.getDefaultWorldGenerator("w", id);
        assertEquals(scale, gen.scale, 0);
        assertEquals(threshold, gen.threshold, 0);
        for (String line : lines) assertTrue(line, logged("[FloatingIsles] " + line));
    }

    @Test public void generatorFromServerSettings() {
        // The id is "scale,threshold". Words fall back to 64 and 0.5 with one message each, and
        // 300 and 1.5 are also replaced by 64 and 0.5, with other messages.
        assertGenerator("100,0.3", 100, 0.3, "Generating world \"w\" with a scale of 100.0 and a threshold of 0.3");
        assertGenerator("big,x", 64, 0.5, "Scale for world \"w\" generation is invalid: It must be a number!",
                "Threshold 2 for world \"w\" generation is invalid: It must be a number!");
        assertGenerator("300,1.5", 64, 0.5, "Setting scale to 64.", "Setting threshold to 0.5");
    }

    @Test public void stringToItemAndGetItems() {
        // An item string is a material name (spaces allowed) or a numeric id, with an optional
        // "/amount" that defaults to 1; an unknown name gives null.
        assertEquals(IRON_BLOCK, plugin.stringToItem("iron block/3").getType());
        assertEquals(3, plugin.stringToItem("iron block/3").getAmount());
        assertEquals(WOOL, plugin.stringToItem("35/2").getType());
        assertEquals(1, plugin.stringToItem("stick").getAmount());
        assertNull(plugin.stringToItem("cloud/2"));
        // The unknown first entry is skipped, so string moves up to index 1. A one-entry list
        // still gives an array with an index 1, which holds null.
        plugin.getConfig().set("items", Arrays.asList("cloud/1", "wool/1", "string/2", "paper/3"));
        assertEquals(STRING, plugin.getItems("items")[1].getType());
        plugin.getConfig().set("items", Arrays.asList("wool/1"));
        assertNull(plugin.getItems("items")[1]);
    }

    @Test public void isWorld() {
        String glider = "travel-types.allowance.glider";
        // The cannon is allowed in the world below but not in the sky world. A boolean glider
        // entry switches the sky world on or off, and a string naming no world reads back as
        // "anyworld" and allows the world below. Fly, never set here, reads "anyworld" after the
        // check.
        assertTrue(plugin.isWorld("cannon", below));
        assertFalse(plugin.isWorld("cannon", sky));
        plugin.getConfig().set(glider, true);
        assertTrue(plugin.isWorld("glider", sky));
        plugin.getConfig().set(glider, false);
        assertFalse(plugin.isWorld("glider", sky));
        plugin.getConfig().set(glider, "somewhere");
        assertTrue(plugin.isWorld("glider", below));
        assertEquals("anyworld", plugin.getConfig().getString(glider));
        assertTrue(plugin.isWorld("fly", sky));
        assertEquals("anyworld", plugin.getConfig().getString("travel-types.allowance.fly"));
    }
}
