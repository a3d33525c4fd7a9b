/*
 * Per-tick parachute task that damps the player's vertical speed. Its id is stored in the shared
 * map under the player's name, and when it ends it removes that entry and cancels itself.
 */
package me.snap64.FloatingIsles.SkyLands;

import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class SlowFall implements Runnable {
    
    Player player;
    double amount;
    Map<String, Integer> tasks;
    
    public SlowFall(Player player, double amount, Map<String, Integer> tasks){
        this.player = player;
        this.amount = amount;
        this.tasks = tasks;
    }
    @Override public void run() {
        // Ends where no fall damage comes: in water, or once logged out.
        if (!player.isOnline() || player.getFallDistance() == 0) { Bukkit.getScheduler().cancelTask(tasks.remove(player.getName())); return; }
        Vector vel = player.getVelocity();
        // A downward speed of -1.0 becomes -0.9 when amount is 0.9.
        player.setVelocity(vel.setY(vel.getY()*amount));
    }
}
