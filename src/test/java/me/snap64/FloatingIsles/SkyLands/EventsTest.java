/*
 * Drives the plug-in's listeners and scheduled tasks by firing events directly and stepping the
 * scheduler tick by tick, on a freshly started server for each test. It covers travel into the sky
 * world by a TNT cannon and by flying at height 256, and falling out of the sky world into the
 * configured world below. It also covers the parachute and glider items used while falling, the
 * sky world's fixed time, and the weather that is held off in the world below.
 */
package me.snap64.FloatingIsles.SkyLands;

import static org.bukkit.Material.*;
import static org.junit.Assert.*;

import me.snap64.FloatingIsles.FloatingIsles;

import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.craftbukkit.Main;
import org.bukkit.entity.*;
import org.bukkit.event.Event;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class EventsTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    FloatingIsles plugin;
    World below, sky;

    @Before public void start() throws Exception {
        plugin = (FloatingIsles) Main.start(folder.getRoot());
        // Both worlds are looked up through the plug-in after start, so the tests follow whatever
        // worlds it created or chose.
        below = plugin.world();
        sky = plugin.skyWorld();
    }

    /**
     * Returns the same event, so a test can read isCancelled after the listeners have run.
     */
    static <T extends Event> T fire(T event) { Bukkit.getPluginManager().callEvent(event); return event; }
    /**
     * Each call is one scheduler tick; at 20 ticks a second, 20 calls are one second of play.
     */
    static void ticks(int n) { for (int i = 0; i < n; i++) Bukkit.getScheduler().tick(); }
    static void click(Player player) { fire(new PlayerInteractEvent(player)); }

    // TNT at (0, 100, 0) under the iron block, between stairs south (descending south) and north
    EntityExplodeEvent cannon(int northData) {
        // Each call rebuilds the iron block and both stairs around the same TNT block, so it
        // undoes changes made to them between calls. The south stair always gets data 3; cannon(3)
        // gives the north stair the same data, while cannon(2) gives the working cannon.
        Block tnt = below.getBlockAt(0, 100, 0);
        tnt.getRelative(BlockFace.UP).setType(IRON_BLOCK);
        tnt.getRelative(BlockFace.NORTH).setType(WOOD_STAIRS);
        tnt.getRelative(BlockFace.NORTH).setData((byte) northData);
        tnt.getRelative(BlockFace.SOUTH).setType(WOOD_STAIRS);
        tnt.getRelative(BlockFace.SOUTH).setData((byte) 3);
        Location at = new Location(below, 0.5, 100, 0.5);
        // Both the TNT entity and the explosion point sit at the centre of the block.
        return new EntityExplodeEvent(new Entity(EntityType.PRIMED_TNT, at), at);
    }

    @Test public void cannonNeedsOutwardStairsItsBlockAndOpenSkyThenSendsPermittedPlayersUp() {
        Player stays = new Player("Alex", new Location(below, 0.5, 102, 0.5));
        Player goes = new Player("Steve", new Location(below, 0.5, 102, 0.5));
        goes.addPermission("fi.travel.cannon");
        // Both stairs have the same data, so this is not a cannon and the explosion goes ahead.
        assertFalse(fire(cannon(3)).isCancelled());
        EntityExplodeEvent noCannonBlock = cannon(2);
        // The event is built first and fired after the iron block is replaced by stone. Because
        // the blocks are read when the event fires, this tests a cannon without its iron block.
        below.getBlockAt(0, 101, 0).setType(STONE);
        assertFalse(fire(noCannonBlock).isCancelled());
        // A stone block ten above the TNT closes the sky: the explosion is still cancelled, but no
        // one is launched.
        below.getBlockAt(0, 110, 0).setType(STONE);
        assertTrue(fire(cannon(2)).isCancelled());
        assertEquals(0, goes.getVelocity().getY(), 0);

        below.getBlockAt(0, 110, 0).setType(AIR);
        assertTrue(fire(cannon(2)).isCancelled());
        // The launch ignores permission, so both players get an upward speed of 10. Only the
        // player with fi.travel.cannon is moved to the sky world after 20 ticks, onto a solid
        // block.
        assertEquals(10, stays.getVelocity().getY(), 0);
        assertEquals(10, goes.getVelocity().getY(), 0);
        ticks(20);
        assertEquals(sky, goes.getWorld());
        assertNotEquals(AIR, goes.getLocation().getBlock().getRelative(BlockFace.DOWN).getType());
        assertEquals(below, stays.getWorld());
    }

    @Test public void flyingUpAt256() {
        Player player = new Player("Steve", new Location(below, 0, 255, 0));
        player.addPermission("fi.travel.fly");
        player.setFlying(true);
        fire(new PlayerMoveEvent(player));
        // At y 255 nothing is checked. At 256, a player who is not flying stays below, while a
        // flying player with fi.travel.fly is moved to the sky world.
        player.teleport(new Location(below, 0, 256, 0));
        player.setFlying(false);
        fire(new PlayerMoveEvent(player));
        assertEquals(below, player.getWorld());
        player.setFlying(true);
        fire(new PlayerMoveEvent(player));
        assertEquals(sky, player.getWorld());
    }

    @Test public void fallingOffLandsInTheConfiguredWorldBelow() {
        // world-names.below is set at run time to a world created after enable, so it must be read
        // when the player falls. A move below y 64 in the sky world (63.9 here) places the player
        // at y 256 of that world.
        World other = Bukkit.getServer().createWorld(new WorldCreator("other"));
        plugin.getConfig().set("world-names.below", "other");
        Player player = new Player("Steve", new Location(sky, 7, 63.9, 9));
        fire(new PlayerMoveEvent(player));
        assertEquals(other, player.getWorld());
        assertEquals(256, player.getLocation().getY(), 0);
    }

    // Falling, looking towards +x, holding 3 of main in slot 4 between edge items
    Player falling(String permission, Material main, Material edge, int edgeAmount) {
        // Yaw -90 faces +x, which the glider test reads back as an x velocity of 1.
        Player player = new Player("Steve", new Location(below, 0.5, 200, 0.5, -90, 0));
        player.addPermission(permission);
        player.setVelocity(new Vector(0, -1, 0));
        player.getInventory().setHeldItemSlot(4);
        for (int slot = 3; slot <= 5; slot++) player.getInventory().setItem(slot, new ItemStack(slot == 4 ? main : edge, slot == 4 ? 3 : edgeAmount));
        return player;
    }

    @Test public void parachuteNeedsAFallingSurvivalPlayerWithItemsAroundTheHeldSlotThenSoftensTheLanding() {
        Player player = falling("fi.travel.parachute", WOOL, STRING, 1);
        // One string on each side is not enough, so nothing is used.
        click(player);
        player.getInventory().setItem(3, new ItemStack(STRING, 4));
        player.getInventory().setItem(5, new ItemStack(STRING, 4));
        // There are enough strings now, but creative mode is refused.
        player.setGameMode(GameMode.CREATIVE);
        click(player);
        player.setGameMode(GameMode.SURVIVAL);
        // A player who is not falling is refused.
        player.setVelocity(new Vector());
        click(player);
        player.setVelocity(new Vector(0, -1, 0));
        // Holding another slot is refused; all four attempts leave the wool at 3.
        player.getInventory().setHeldItemSlot(0);
        click(player);
        assertEquals(3, player.getInventory().getItem(4).getAmount());

        player.getInventory().setHeldItemSlot(4);
        // A valid click uses one wool. On the next tick the fall is slowed from -1 to -0.9, fall
        // damage is cancelled, and a further tick keeps -0.9.
        click(player);
        assertEquals(2, player.getInventory().getItem(4).getAmount());
        ticks(1);
        assertEquals(-0.9, player.getVelocity().getY(), 1e-9);
        assertTrue(fire(new EntityDamageEvent(player, EntityDamageEvent.DamageCause.FALL, 5)).isCancelled());
        ticks(1);
        assertEquals(-0.9, player.getVelocity().getY(), 1e-9);

        // A second click leaves slot 5, which held 4 strings, empty.
        click(player);
        assertNull(player.getInventory().getItem(5));
        player.setFallDistance(0); // lands in water: no fall damage
        // Once the fall distance is 0, a tick later fall damage is no longer cancelled.
        ticks(1);
        assertFalse(fire(new EntityDamageEvent(player, EntityDamageEvent.DamageCause.FALL, 5)).isCancelled());
    }

    @Test public void gliderSteersTheFallUntilTheGroundOrItsTime() {
        Player player = falling("fi.travel.glider", PAPER, STICK, 1);
        // Opening the glider uses two paper, leaving 1 of 3.
        click(player);
        assertEquals(1, player.getInventory().getItem(4).getAmount());
        player.setVelocity(new Vector(0, -1, 0));
        // While gliding, each tick sets the speed along the facing (+x) to 1 and the fall to -0.1.
        ticks(1);
        assertEquals(1, player.getVelocity().getX(), 1e-9);
        assertEquals(-0.1, player.getVelocity().getY(), 1e-9);
        // A solid block just under the feet at y 199 ends the glide, so a later tick leaves the x
        // velocity at 0.
        below.getBlockAt(0, 199, 0).setType(STONE);
        player.setVelocity(new Vector());
        ticks(1);
        player.setVelocity(new Vector(0, -1, 0));
        ticks(1);
        assertEquals(0, player.getVelocity().getX(), 0);

        below.getBlockAt(0, 199, 0).setType(AIR);
        Player late = falling("fi.travel.glider", PAPER, STICK, 1);
        // With a fresh glider, after the click and 122 more ticks, the next tick still steers (x
        // 1) and the one after does not (x 0). The glide is therefore steered up to the 123rd tick
        // after the click.
        click(late);
        ticks(122);
        for (int x = 1; x >= 0; x--) {
            late.setVelocity(new Vector(0, -1, 0));
            ticks(1);
            assertEquals(x, late.getVelocity().getX(), 1e-9);
        }
    }

    @Test public void constantSunny() {
        // Three ticks are enough for the sky world's time to be 6000. A weather change in the
        // world below is cancelled, and its storm flag must be false afterwards.
        ticks(3);
        assertEquals(6000, sky.getFullTime());
        below.setStorm(true);
        assertTrue(fire(new WeatherChangeEvent(below)).isCancelled());
        assertFalse(below.hasStorm());
    }
}
