package me.snap64.FloatingIsles;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.snap64.FloatingIsles.Populators.TreePopulator;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.generator.BlockPopulator;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.util.noise.SimplexOctaveGenerator;

/**
 * Fills island columns from two-dimensional simplex noise; every other column stays air.
 */
public class IslandGenerator extends ChunkGenerator
{
    final double scale;
    final double threshold;
    
    // scale: size of the noise's features; threshold: the noise above which a column is island
    public IslandGenerator(double scale, double threshold){
        this.scale = scale;
        this.threshold = threshold;
    }
    
    /**
     * Seeded from the world, so every chunk and the spawn search see the same noise. A scale of 64
     * gives a frequency of 1/64.
     */
    SimplexOctaveGenerator noise(World world){
        SimplexOctaveGenerator gen = new SimplexOctaveGenerator(world.getSeed(), 8);
        gen.setScale(1 / scale);
        return gen;
    }
    // The same noise and cut as Island.check with its defaults
    double above(SimplexOctaveGenerator gen, int x, int z){
        // Normalized noise lies in -1..1, and a result above 0 marks an island column.
        return gen.noise(x, z, 0.5, 0.5, true) - threshold;
    }
    
    @Override
    public ChunkData generateChunkData(World world, Random random, int chunkX, int chunkZ, BiomeGrid biome){
        SimplexOctaveGenerator gen = noise(world);
        ChunkData chunk = createChunkData(world);
        for (int x = 0; x < 16; x++) for (int z = 0; z < 16; z++){
            double above = above(gen, chunkX * 16 + x, chunkZ * 16 + z);
            if (above <= 0) continue;
            // Islands float around y 128: the further above the threshold, the thicker, mostly downward.
            int top = 128 + (int) (above * 20);
            // Example: with above at 0.1, the top is 130 and the bottom 122. Grass is at 130, dirt
            // from 127 to 129, and stone below.
            for (int y = 128 - (int) (above * 60); y <= top; y++)
                chunk.setBlock(x, y, z, y == top ? Material.GRASS : y > top - 4 ? Material.DIRT : Material.STONE);
        }
        return chunk;
    }
    
    @Override
    public List<BlockPopulator> getDefaultPopulators(World world){
        List<BlockPopulator> populators = new ArrayList<BlockPopulator>();
        populators.add(new TreePopulator());
        return populators;
    }
    
    // Searches rings around (x, z), out to 256 blocks, for the nearest island column to stand on;
    // with none in reach, (x, z) itself at y 128.
    public Location getNearestSpawn(World world, double x, double z){
        SimplexOctaveGenerator gen = noise(world);
        int bx = (int) Math.floor(x), bz = (int) Math.floor(z);
        for (int r = 0; r <= 256; r++)
            for (int dx = -r; dx <= r; dx++)
                for (int dz = -r; dz <= r; dz += Math.abs(dx) == r ? 1 : 2 * r)
                    if (above(gen, bx + dx, bz + dz) > 0)
                        return new Location(world, bx + dx + 0.5, world.getHighestBlockYAt(bx + dx, bz + dz), bz + dz + 0.5);
        return new Location(world, x, 128, z);
    }
}
