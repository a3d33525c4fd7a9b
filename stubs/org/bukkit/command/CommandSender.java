// Stand-in (Bukkit API): messages go to the log
package org.bukkit.command;

import org.bukkit.Bukkit;

public interface CommandSender {
    default void sendMessage(String message) { Bukkit.getLogger().info(message); }
}
