// Stand-in (Bukkit API): an entity, known to its world
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {
    private final EntityType type;
    private Location location;
    private Vector velocity = new Vector();
    private float fallDistance;

    public Entity(EntityType type, Location location) { this.type = type; this.location = location; getWorld().getEntities().add(this); }
    public EntityType getType() { return type; }
    public Location getLocation() { return location; }
    public World getWorld() { return location.getWorld(); }
    public Vector getVelocity() { return velocity; }
    public void setVelocity(Vector velocity) { this.velocity = velocity; }
    public float getFallDistance() { return fallDistance; }
    public void setFallDistance(float distance) { fallDistance = distance; }

    /**
     * Always succeeds and returns true, unlike Bukkit, where a teleport can fail and return false.
     */
    public boolean teleport(Location to) {
        getWorld().getEntities().remove(this);
        to.getWorld().getEntities().add(this);
        location = to;
        return true;
    }
}
