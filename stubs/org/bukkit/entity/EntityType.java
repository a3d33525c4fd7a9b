// Stand-in (Bukkit API): entity types
package org.bukkit.entity;

public enum EntityType { PLAYER, PRIMED_TNT }
