// Stand-in (Bukkit API): tree types
package org.bukkit;

public enum TreeType { TREE, BIRCH, BIG_TREE }
