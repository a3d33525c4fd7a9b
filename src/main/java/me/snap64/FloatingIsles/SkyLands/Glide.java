/*
 * Repeating per-tick task from Events.useGlide. While the player falls, it points horizontal speed
 * along their view and scales the fall by ratio, and it ends when ratio reaches 1 or the player
 * stands on solid ground.
 */
package me.snap64.FloatingIsles.SkyLands;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class Glide implements Runnable{

    private Player player;
    private int task = 0;
    private double ratio = .1;
    /**
     * Only the first id is kept, and until it is set, cancelTask gets 0.
     */
    public void task(int task){ if (this.task == 0 ) this.task = task; }
    private int time = 0;
    
    public Glide(Player player){
        this.player = player;
    }
    @Override public void run(){
        time++;
        // After tick 120, ratio grows to 0.2, 0.4, 0.7 and then 1.1, so the task cancels at tick
        // 124.
        if (time > 120) ratio += (time - 120)/10.0;
        if (ratio >= 1.0){ Bukkit.getScheduler().cancelTask(task);  return; }
        Vector vel = player.getVelocity();
        if (Events.isOnSolid(player) && vel.getY() > -0.1){ Bukkit.getScheduler().cancelTask(task);  return; }
        // Rising or slow movement is left alone, but the task keeps running.
        if (vel.getY() > -.1) return;
        vel = move(player, vel, 1.0);
        player.setVelocity(vel.setY(vel.getY()*ratio));
    }
    public Vector move(Player player, Vector vel, double c){
        Vector dir = player.getLocation().getDirection();
        vel.setX(dir.getX() * c);
        vel.setZ(dir.getZ() * c);
        return vel;
    }
}
