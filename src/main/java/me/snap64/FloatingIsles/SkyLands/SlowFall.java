package me.snap64.FloatingIsles.SkyLands;

import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class SlowFall implements Runnable {
    
    Player player;
    double amount;
    
    public SlowFall(Player player, double amount){
        this.player = player;
        this.amount = amount;
    }
    @Override public void run() {
        Vector vel = player.getVelocity();
        // Run every tick, an amount below 1 keeps scaling down vertical speed; upward speed is
        // scaled too.
        player.setVelocity(vel.setY(vel.getY()*amount));
    }
}
