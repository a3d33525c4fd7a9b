/*
 * Places at most one tree per chunk: always when the chunk's corner block is forest or forest
 * hills, otherwise with a 4% chance, at a random column's highest block.
 */
package me.snap64.FloatingIsles.Populators;

import java.util.Random;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.TreeType;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.generator.BlockPopulator;

public class TreePopulator extends BlockPopulator{
    public void populate(World world, Random random, Chunk chunk) {
        if (chunk.getBlock(0, 0, 0).getBiome().equals(Biome.FOREST) || chunk.getBlock(0, 0, 0).getBiome().equals(Biome.FOREST_HILLS) || random.nextDouble() <= 0.04){
            int x = random.nextInt(16) + (chunk.getX() * 16);
            int z = random.nextInt(16) + (chunk.getZ() * 16);
            Location loc = new Location(world, x, world.getHighestBlockYAt(x, z), z);
            // A highest-block Y of 1 or less marks a column with no island, so no tree is placed.
            if (loc.getY() <= 1) return;
            
            TreeType[] types = new TreeType[]{ TreeType.TREE, TreeType.BIRCH, TreeType.BIG_TREE };
            // Cascading odds give TREE 0.7, BIRCH 0.3*0.35=0.105 and BIG_TREE 0.195*0.175≈0.034,
            // and the remaining ≈0.161 falls through to TREE.
            double chance = 0.7;
            for (TreeType type : types){
                if (random.nextDouble() < chance){ world.generateTree(loc, type); return; }
                chance *= 0.5;
            }
            world.generateTree(loc, types[0]);
        }
    }
}
