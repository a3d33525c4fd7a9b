// Stand-in (Bukkit API): tasks run on the server's ticks
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final Map<Integer, Runnable> tasks = new LinkedHashMap<Integer, Runnable>();
    private final Map<Integer, long[]> times = new LinkedHashMap<Integer, long[]>(); // next tick, period (0: once)
    private int lastId;
    private long tick;

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) { return scheduleSyncRepeatingTask(plugin, task, delay, 0); }
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        tasks.put(++lastId, task);
        times.put(lastId, new long[] {tick + Math.max(delay, 1), period});
        return lastId;
    }
    public void cancelTask(int id) { tasks.remove(id); times.remove(id); }

    // over a copy: tasks cancel themselves and each other
    public void tick() {
        tick++;
        for (Integer id : new ArrayList<Integer>(tasks.keySet())) {
            long[] time = times.get(id);
            if (time == null || time[0] > tick) continue;
            Runnable task = tasks.get(id);
            if (time[1] > 0) time[0] += time[1];
            else cancelTask(id);
            // An exception here escapes tick and skips the remaining due tasks, whereas Bukkit
            // logs a failing task and runs the rest.
            task.run();
        }
    }
}
