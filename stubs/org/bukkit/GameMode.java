// Stand-in (Bukkit API): game modes
package org.bukkit;

public enum GameMode { SURVIVAL, CREATIVE }
