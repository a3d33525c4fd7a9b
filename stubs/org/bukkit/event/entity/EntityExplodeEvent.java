// Stand-in (Bukkit API): an entity explodes
package org.bukkit.event.entity;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

/**
 * Lacks Bukkit's block list and yield.
 */
public class EntityExplodeEvent extends Event {
    private final Entity entity;
    private final Location location;

    public EntityExplodeEvent(Entity entity, Location location) { this.entity = entity; this.location = location; }
    public Entity getEntity() { return entity; }
    public Location getLocation() { return location; }
}
