// Stand-in (Bukkit API): a player
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity implements CommandSender {
    private final String name;
    private final Set<String> permissions = new HashSet<String>();
    private final PlayerInventory inventory = new PlayerInventory();
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean flying;

    public Player(String name, Location location) { super(EntityType.PLAYER, location); this.name = name; }
    public String getName() { return name; }
    /**
     * Only names passed to addPermission count here, whereas Bukkit also applies operator status
     * and permission defaults.
     */
    public boolean hasPermission(String permission) { return permissions.contains(permission); }
    public void addPermission(String permission) { permissions.add(permission); }
    public GameMode getGameMode() { return gameMode; }
    public void setGameMode(GameMode mode) { gameMode = mode; }
    public boolean isFlying() { return flying; }
    public void setFlying(boolean flying) { this.flying = flying; }
    public boolean isOnline() { return getWorld().getEntities().contains(this); }
    public PlayerInventory getInventory() { return inventory; }
    public void updateInventory() {} // no client to send it to
}
