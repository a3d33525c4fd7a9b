// Stand-in (Bukkit API): a plug-in
package org.bukkit.plugin;

public interface Plugin {}
