// Stand-in (Bukkit API): a chunk's blocks, data and biomes
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.generator.ChunkGenerator;

public class Chunk {
    private final World world;
    private final int x, z;
    public final ChunkGenerator.ChunkData blocks;
    public final byte[] data = new byte[65536];
    public final ChunkGenerator.BiomeGrid biomes;

    public Chunk(World world, int x, int z, ChunkGenerator.ChunkData blocks, ChunkGenerator.BiomeGrid biomes) {
        this.world = world; this.x = x; this.z = z; this.blocks = blocks; this.biomes = biomes;
    }
    public int getX() { return x; }
    public int getZ() { return z; }
    public Block getBlock(int x, int y, int z) { return world.getBlockAt(this.x * 16 + x, y, this.z * 16 + z); }

    public Entity[] getEntities() { return world.getEntities().stream().filter(e -> e.getLocation().getBlock().getChunk() == this).toArray(Entity[]::new); }
}
