// Stand-in (Bukkit API): a listener
package org.bukkit.event;

public interface Listener {}
