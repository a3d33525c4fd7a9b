// Stand-in (Bukkit API): chunks made by the generator on demand and populated once
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.generator.BlockPopulator;
import org.bukkit.generator.ChunkGenerator;

public class World {
    private final String name;
    private final ChunkGenerator generator;
    private final long seed = new Random().nextLong();
    private final Map<Long, Chunk> chunks = new HashMap<Long, Chunk>();
    private final List<Entity> entities = new ArrayList<Entity>();
    private long fullTime;
    private boolean storm;

    public World(String name, ChunkGenerator generator) { this.name = name; this.generator = generator; }
    public String getName() { return name; }
    public ChunkGenerator getGenerator() { return generator; }
    public long getSeed() { return seed; }
    public List<Entity> getEntities() { return entities; }
    public long getFullTime() { return fullTime; }
    public void setFullTime(long time) { fullTime = time; }
    public boolean hasStorm() { return storm; }
    public void setStorm(boolean storm) { this.storm = storm; }
    public Block getBlockAt(int x, int y, int z) { return new Block(this, x, y, z); }

    public Chunk getChunkAt(int x, int z) {
        long key = (long) x << 32 | z & 0xffffffffL;
        if (chunks.containsKey(key)) return chunks.get(key);
        Random random = new Random(seed ^ key);
        ChunkGenerator.BiomeGrid biomes = new ChunkGenerator.BiomeGrid();
        // No generator gives all-air chunks here, not vanilla terrain.
        Chunk chunk = new Chunk(this, x, z, generator == null ? new ChunkGenerator.ChunkData() : generator.generateChunkData(this, random, x, z, biomes), biomes);
        chunks.put(key, chunk);
        // Populates at once, not after neighbours load.
        if (generator != null) for (BlockPopulator populator : generator.getDefaultPopulators(this)) populator.populate(this, random, chunk);
        return chunk;
    }

    public int getHighestBlockYAt(int x, int z) {
        for (int y = 255; y >= 0; y--) if (getBlockAt(x, y, z).getType() != Material.AIR) return y + 1;
        return 0;
    }
    public int getHighestBlockYAt(Location location) { return getHighestBlockYAt(location.getBlock().getX(), location.getBlock().getZ()); }

    // power 0 breaks nothing
    public boolean createExplosion(Location location, float power) { return true; }
    /**
     * Places one log instead of a tree and never fails, unlike Bukkit.
     */
    public boolean generateTree(Location location, TreeType type) { location.getBlock().setType(Material.LOG); return true; }
}
