// Stand-in (Bukkit API): a world generator
package org.bukkit.generator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Biome;

public abstract class ChunkGenerator {
    public static class ChunkData {
        private final Material[] types = new Material[65536];

        public ChunkData() { Arrays.fill(types, Material.AIR); }
        public Material getType(int x, int y, int z) { return types[y << 8 | z << 4 | x]; }
        /**
         * There is no bounds check: x 16 lands in the cell for x 0 at z+1, and a bad y throws,
         * whereas Bukkit ignores out-of-range setBlock calls.
         */
        public void setBlock(int x, int y, int z, Material material) { types[y << 8 | z << 4 | x] = material; }
    }

    public static class BiomeGrid {
        private final Biome[] biomes = new Biome[256];

        public BiomeGrid() { Arrays.fill(biomes, Biome.PLAINS); }
        public Biome getBiome(int x, int z) { return biomes[z << 4 | x]; }
        public void setBiome(int x, int z, Biome biome) { biomes[z << 4 | x] = biome; }
    }

    public abstract ChunkData generateChunkData(World world, Random random, int x, int z, BiomeGrid biome);
    protected final ChunkData createChunkData(World world) { return new ChunkData(); }
    public List<BlockPopulator> getDefaultPopulators(World world) { return new ArrayList<BlockPopulator>(); }
}
