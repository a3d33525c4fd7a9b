// Stand-in (Bukkit API): biomes
package org.bukkit.block;

public enum Biome { PLAINS, FOREST, FOREST_HILLS }
