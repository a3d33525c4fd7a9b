package me.snap64.FloatingIsles.SkyLands;

import java.util.HashMap;

import me.snap64.FloatingIsles.FloatingIsles;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.Stairs;
import org.bukkit.util.Vector;

public class Events implements Listener{

    FloatingIsles plugin;
    public Events(FloatingIsles plugin){
        this.plugin = plugin;
    }
    
    /**
     * Only two faces are needed because each is checked together with its opposite, covering both
     * cannon orientations.
     */
    static BlockFace[] adjascent = {BlockFace.NORTH,BlockFace.EAST};
 
    @SuppressWarnings("deprecation")
    @EventHandler
    public void cannonLaunch(EntityExplodeEvent event){
        // Make sure there is an entity
        if (event.getEntity() == null) return;
        
        // Make sure the event is in a world in which it matters
        if (!plugin.isWorld("cannon", event.getLocation().getWorld())) return;
        
        // Get the block where the explosion occured
        Block block = event.getLocation().getBlock();
        
        // Only deal with the material set by the admin
        String matS = plugin.getConfig().getString("travel-types.materials.cannon");
        if (matS == null) matS = "iron block";
        Material mat = Material.matchMaterial(matS); // Try to translate the string to a material
        if (mat == null) { matS = "iron block"; mat = Material.IRON_BLOCK; } // if string not valid, try defult
        if (!mat.isBlock()) { matS = "iron block"; mat = Material.IRON_BLOCK; } // Ignore non-block entries
        // Writes back the name that was used, falling back to iron block, so the saved config
        // always holds a usable block material.
        plugin.getConfig().set("travel-types.materials.cannon", matS); // Make sure the string in config is valid
        plugin.saveConfig(); // So the admin can see what the value is
        
        // See if there is a block on top
        if (!block.getRelative(BlockFace.UP).getType().equals(mat)) return;
        
        // For each adjascent blockface, get the block in those faces and find the one with stairs on both sides
        BlockFace face = null;
        for (BlockFace BF : adjascent){
            // Does block have stairs on each side?
            if (!(block.getRelative(BF).getType().equals(Material.WOOD_STAIRS) && block.getRelative(BF.getOppositeFace()).getType().equals(Material.WOOD_STAIRS))) continue;
            // Are the stairs on the correct side?
            Stairs stair = (Stairs) block.getRelative(BF).getState().getData();
            // Both stairs must be upright and descend away from the centre block on their own
            // side, forming a symmetric barrel.
            if (stair.isInverted() || !stair.getDescendingDirection().equals(BF)) continue;
            stair = (Stairs) block.getRelative(BF.getOppositeFace()).getState().getData();
            if (!(stair.isInverted() || !stair.getDescendingDirection().equals(BF.getOppositeFace()))) face = BF;
        }
        if (face == null) return;
        
        // Within this point, you have checked everything it takes to be a cannon
        event.setCancelled(true);
        // A zero-power explosion keeps the sound and visual without breaking blocks.
        event.getLocation().getWorld().createExplosion(event.getLocation(), 0.0f);
        // Entities are launched from two blocks up, standing on top of the cannon material block.
        launch(block.getRelative(BlockFace.UP, 2));
    }
    public void launch(Block block){
        // Get Y level of the highest block
        int maxY = block.getWorld().getHighestBlockYAt(block.getLocation());
        // Any block above the launch block stops the launch, since the highest block there would
        // be higher.
        if (maxY > block.getY() + 1 ) return; // If there is a block over the top of the cannon, don't let the cannon launch
        
        boolean teleport = block.getWorld().equals(plugin.world());
        // Send all entities on that block upwards
        for (Entity ent : block.getChunk().getEntities()){
            if (ent.getLocation().getBlock().equals(block)){
                ent.setVelocity(new Vector(0,10,0));
                if (teleport){ 
                    if (ent instanceof Player){
                        // A player without permission is launched but stays in this world.
                        if (!((Player) ent).hasPermission("fi.travel.cannon")) continue;
                    }
                    // The 20-tick delay lets the entity rise for about a second before being moved
                    // to the sky world.
                    Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Teleport(ent), 20);
                }
            }
        }
    }
    
    @EventHandler
    public void fly(PlayerMoveEvent event){
        Player player = event.getPlayer();
        if (!player.isFlying()) return; // Only fly mode please!
        if (!player.hasPermission("fi.travel.fly")) return; // Need permission
        if (!player.getWorld().equals(plugin.world())) return; // Must be in the world below
        if (player.getLocation().getY() < 256) return; // Only once the player is at height 256 or above
        new Teleport(player).run(); // Teleport the player
    }
    @EventHandler
    public void fall(PlayerMoveEvent event){
        Player player = event.getPlayer();
        Location loc = player.getLocation();
        if (!player.getWorld().equals(plugin.skyWorld())) return;
        if ( !(loc.getY() < 64) ) return;
        player.teleport(new Location(plugin.world(), loc.getX(), 256, loc.getZ()));
    }
    
    HashMap<String, Integer> parachute = new HashMap<String, Integer>();

    @EventHandler
    public void useParachute(PlayerInteractEvent event){
        Player player = event.getPlayer();

        if (player.getGameMode().equals(GameMode.CREATIVE)) return;
        // A player with a parachute task still running cannot open a second one.
        if (parachute.containsKey(player.getName())) return;
        if (!player.hasPermission("fi.travel.parachute")) return;
        if (!plugin.isWorld("parachute", player.getLocation().getWorld())) return;
        // Only opens while falling faster than 0.1 blocks per tick.
        if (player.getVelocity().getY() > -0.1) return;

        ItemStack items[] = plugin.getItems("travel-types.materials.parachute");
        if (items[1] == null) return;

        if (!useItem(player, items[0], items[1])) return;

        // Sets a non-zero fall distance so a fall damage event fires on landing, which softLanding
        // uses to end the parachute.
        player.setFallDistance(10);
        // Multiplies vertical speed by 0.9 every tick; the task id is stored so the landing can
        // cancel it.
        parachute.put(player.getName(), Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new SlowFall(player, .9, parachute), 1, 1));
    }
    @EventHandler
    public void softLanding(EntityDamageEvent event){
        if ( !event.getEntityType().equals(EntityType.PLAYER) ) return;
        if ( !event.getCause().equals(EntityDamageEvent.DamageCause.FALL)) return;

        Player player = (Player) event.getEntity();

        if ( !parachute.containsKey(player.getName()) ) return;
        
        Bukkit.getScheduler().cancelTask(parachute.get(player.getName()));
        parachute.remove(player.getName());
        
        // Cancelling the landing damage and resetting fall distance makes the parachute landing
        // harmless.
        event.setCancelled(true); 
        event.setDamage(0); 
        player.setFallDistance(0);
    }
    
    @EventHandler
    public void useGlide(PlayerInteractEvent event){
        Player player = event.getPlayer();
        
        if (!plugin.isWorld("glider", player.getLocation().getWorld())) return;
        if (!player.hasPermission("fi.travel.glider")) return;
        if (isOnSolid(player)) return;
        
        ItemStack items[] = plugin.getItems("travel-types.materials.glider");
        if (items[1] == null) return;

        if (!useItem(player, items[0], items[1])) return;
        
        // Gives a small upward kick before gliding starts.
        player.setVelocity(player.getVelocity().setY(.5));
        Glide glide = new Glide(player);
        glide.task(Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, glide, 1, 1));
    }
    public static boolean isOnSolid(Player player){
        Block block = player.getLocation().getBlock().getRelative(BlockFace.DOWN);
        if (block.getTypeId() != 0) return true;
        return false;
    }
    /**
     * Checks that the held hotbar slot holds the main item and that both
     * neighbouring slots hold the edge item, in the required amounts.
     * If they do, the amounts are removed from the inventory.
     *
     * @param player player entity
     * @param main item required in the held slot
     * @param edge item required in each neighbouring slot
     * @return if the player has the required materials
     */
    @SuppressWarnings("deprecation")
    boolean useItem(Player player, ItemStack main, ItemStack edge){
        
        int slot = player.getInventory().getHeldItemSlot();
        // Slots 0 and 8 have no neighbour on one side, so the held slot must be between 1 and 7.
        if ( slot < 1 || slot > 7 ) return false;
        ItemStack[] contents = player.getInventory().getContents();
        
        for (int i = -1; i <= 1; i++) if (contents[slot+i] == null) return false;
        if (!hasStack(contents[slot], main)) return false;
        for ( int i = -1; i <= 1; i += 2 ) if (!hasStack(contents[slot+i], edge)) return false;

        // A stack used up completely becomes null, emptying that slot.
        contents[slot] = useItem(contents[slot], main.getAmount());
        for ( int i = -1; i <= 1; i += 2 ) contents[slot+i] = useItem(contents[slot+i], edge.getAmount());
        
        player.getInventory().setContents(contents);
        player.updateInventory();
        return true;
    }
    boolean hasStack(ItemStack has, ItemStack check){
        if ( !(has.getTypeId() == check.getTypeId() && has.getAmount() >= check.getAmount()) ) return false;
        return true;
    }
    ItemStack useItem(ItemStack item, int amount){
        if (item.getAmount() <= amount) return null;
        item.setAmount(item.getAmount() - amount);
        return item;
    }
    
    @EventHandler
    public void onWeather(WeatherChangeEvent event){
        if (!plugin.getConfig().getBoolean("world.constant-sunny")) return;
        if (!event.getWorld().equals(plugin.world())) return;
        event.setCancelled(true);
        if (event.getWorld().hasStorm()) event.getWorld().setStorm(false);
    }
}
