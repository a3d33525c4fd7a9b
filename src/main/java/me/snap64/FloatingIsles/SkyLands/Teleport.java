/*
 * Moves an entity to the sky world spawn nearest its current X and Z, then stops its motion.
 */
package me.snap64.FloatingIsles.SkyLands;

import me.snap64.FloatingIsles.FloatingIsles;
import me.snap64.FloatingIsles.IslandGenerator;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.util.Vector;

public class Teleport implements Runnable{

    Entity ent;
    public Teleport(Entity ent){
        this.ent = ent;
    }
    
    @Override public void run(){
        World world = FloatingIsles.plugin.loadWorld();
        // The cast relies on the world's generator being an IslandGenerator, which loadWorld sets
        // when it creates the world.
        IslandGenerator gen = (IslandGenerator) world.getGenerator();
        Location to = gen.getNearestSpawn(world, ent.getLocation().getX(), ent.getLocation().getZ());
        ent.teleport(to);
        // Clears any carried speed, such as a cannon's upward launch.
        ent.setVelocity(new Vector());
    }
}
