/*
 * Runs the floating-islands plugin: on enable it keeps the static instance, registers the Events
 * listener, loads or creates the sky world with an IslandGenerator and, if the config asks,
 * schedules a task that holds the sky world's clock still. Other classes reach it through the
 * static plugin field for world lookups, config-based item parsing and per-travel-type world
 * checks. It also supplies the generator for worlds whose generator id is "scale,threshold", and
 * the skyworld command sends a player to the sky world at once.
 */
package me.snap64.FloatingIsles;

import java.util.List;
import java.util.logging.Logger;

import me.snap64.FloatingIsles.SkyLands.Events;
import me.snap64.FloatingIsles.SkyLands.Teleport;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class FloatingIsles extends JavaPlugin
{
    // Declare Variables
    public final Logger logger = Bukkit.getLogger();
    public static FloatingIsles plugin;
    /**
     * Goes through loadWorld, so each call looks the world up by its configured name and creates
     * it if it is not loaded.
     */
    public World skyWorld(){ return loadWorld(); }
    public World world(){
        World world = getServer().getWorld(getConfig().getString("world-names.below"));
        // Falls back to the server's first world when the configured name is missing or not
        // loaded.
        if (world == null) return getServer().getWorlds().get(0);
        else return world;
    }
    
    /**
     * Parses "material/amount", where the material is a name or a numeric id; the amount defaults
     * to 1 when it is missing or not a number, and null is returned only when the material is
     * neither a known name nor a known id.
     */
    public ItemStack stringToItem(String str){
        Material mat = Material.matchMaterial(str.split("/")[0]);
        // Numeric ids are tried only when the name does not match, e.g. "1/4" fails matchMaterial
        // and parses as id 1.
        if (mat == null) try { mat = Material.getMaterial(Integer.parseInt(str.split("/")[0])); }
        catch (NumberFormatException ex) { return null; }
        int amount = 1;
        try {
            // A bare "stone" has no second part, so the caught ArrayIndexOutOfBoundsException
            // leaves the amount at 1.
            amount = Integer.parseInt(str.split("/")[1]);
        }
        catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {}
        return mat == null ? null : new ItemStack(mat, amount);
    }
    /**
     * Keeps the first two parsable entries in list order and skips the rest, so
     * ["bad","stone/2","stick","wood"] gives [stone x2, stick]; slots stay null when fewer than
     * two parse.
     */
    public ItemStack[] getItems(String path){
        List<String> strItems = plugin.getConfig().getStringList(path);
        ItemStack[] items = new ItemStack[2];
        for (String str : strItems){
            ItemStack item = plugin.stringToItem(str);
            if ( item == null ) continue;
            if ( items[0] == null ) items[0] = item;
            else if ( items[1] == null ) items[1] = item;
        }
        return items;
    }
    /**
     * A boolean config value of false rejects every world, and true requires the sky world, or the
     * world below for "cannon". Any other value, including a missing one, is set to "anyworld" in
     * memory and allows every world.
     */
    public boolean isWorld(String travel, World world){
        World compare = skyWorld();
        if (travel.equals("cannon")) compare = world();
        if (getConfig().isBoolean("travel-types.allowance."+travel)){
            if (!getConfig().getBoolean("travel-types.allowance."+travel)) return false;
            return world.equals(compare);
        } 
        else {
            try{
                if (!getConfig().getString("travel-types.allowance."+travel).equalsIgnoreCase("anyworld")){
                    getConfig().set("travel-types.allowance."+travel, "anyworld");
                }
            }
            catch(NullPointerException ex){
                // getString returns null for a missing key, so the NullPointerException marks the
                // key that has no entry.
                getConfig().set("travel-types.allowance."+travel, "anyworld");
            }
            return true;
        }
    }
    
    // Task to keep the world sunny
    Runnable sunny = new Runnable(){
        public void run(){
            // Runs every 3 ticks, so the clock is pinned at 6000 between runs.
            plugin.skyWorld().setFullTime(6000);
        }
    };
    
    public void onEnable()
    {
        // Must be set first, because Teleport and getItems reach the plugin through this static
        // field.
        plugin = this; // Save the plugin Object
        
        // Start detecting events
        PluginManager pm = Bukkit.getPluginManager();
        pm.registerEvents(new Events(this), this);
        
        loadWorld(); // Init the sky world
        
        // Print that the plugin has been enabled
        PluginDescriptionFile pdffile = this.getDescription();
        logger.info(pdffile.getName() + " version " + pdffile.getVersion() + " is now enabled.");
        
        this.saveDefaultConfig();
        // Read only at enable, so changing this setting takes effect on the next enable.
        if (this.getConfig().getBoolean("world.constant-sunny")) Bukkit.getScheduler().scheduleSyncRepeatingTask(this, sunny, 3, 3);
    }
    public void onDisable()
    {
        // Print that the plugin has been disabled
        PluginDescriptionFile pdffile = this.getDescription();
        logger.info(pdffile.getName() + " is now disabled");
    }
    /**
     * For example, an id of "32,0.3" gives scale 32 and threshold 0.3, and "300" is out of range,
     * so it gives scale 64 and the default threshold of 0.5.
     */
    @SuppressWarnings("unused")
    public ChunkGenerator getDefaultWorldGenerator(String worldName, String GenId)
    { 
        double scale = 64;
        double threshold = 0.5;
        if (GenId != "" && GenId != null){
            String[] args = GenId.split(",");
            try{ scale = Double.parseDouble(args[0]); }
            catch (NumberFormatException ex1) {
                try{ scale = Integer.parseInt(args[0]); }
                catch (NumberFormatException ex2) {
                    logger.info("[FloatingIsles] Scale for world \"" + worldName + "\" generation is invalid: It must be a number!");
                }
            }
            // The bounds are inclusive, and a scale that failed to parse is still 64, which
            // passes.
            if (scale > 256 || scale < 16) { logger.info("[FloatingIsles] Scale for world \"" + worldName + "\" generation is invalid: It must be a between 16 and 256."); logger.info("[FloatingIsles] Setting scale to 64."); scale = 64; }
            if (args.length > 1)
                try{ threshold = Double.parseDouble(args[1]); }
                catch (NumberFormatException ex){
                    logger.info("[FloatingIsles] Threshold 2 for world \"" + worldName + "\" generation is invalid: It must be a number!");
                }
            if (threshold < 0 || threshold > 1) { logger.info("[FloatingIsles] Threshold for world \"" + worldName + "\" generation is invalid: It must be a between 0.0 and 1.0"); logger.info("[FloatingIsles] Setting threshold to 0.5"); threshold = .5; }
        }
        logger.info("[FloatingIsles] Generating world \"" + worldName + "\" with a scale of " + scale + " and a threshold of " + threshold);
        return new IslandGenerator(scale, threshold);
    }
    /**
     * createWorld loads a saved world of that name or generates a new one, using the scale and
     * threshold under world-gen.
     */
    public World loadWorld(){
        String name = this.getConfig().getString("world-names.sky");
        if (Bukkit.getWorld(name) != null) return Bukkit.getWorld(name);
        WorldCreator creator = new WorldCreator(name);
        creator.generator(new IslandGenerator(this.getConfig().getDouble("world-gen.scale"), this.getConfig().getDouble("world-gen.threshold")));
        return this.getServer().createWorld(creator);
    }
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) { 
        if (cmd.getName().equalsIgnoreCase("skyworld")){
            if (!(sender instanceof Player)) { sender.sendMessage("You must be a player!"); return true; }
            // The teleport runs at once, not through the scheduler.
            new Teleport((Entity) sender).run();
        }
        // Always returns true, so Bukkit never shows the command's usage text.
        return true;
    }
}
