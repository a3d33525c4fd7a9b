// Stand-in (Bukkit API): a block, stored in its chunk
package org.bukkit.block;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.material.MaterialData;
import org.bukkit.material.Stairs;

public class Block {
    private final World world;
    private final int x, y, z;

    public Block(World world, int x, int y, int z) { this.world = world; this.x = x; this.y = y; this.z = z; }
    public World getWorld() { return world; }
    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }
    public Location getLocation() { return new Location(world, x, y, z); }
    public Chunk getChunk() { return world.getChunkAt(x >> 4, z >> 4); }

    public Material getType() { return y < 0 || y > 255 ? Material.AIR : getChunk().blocks.getType(x & 15, y, z & 15); }
    public int getTypeId() { return getType().getId(); }
    public void setType(Material type) { getChunk().blocks.setBlock(x & 15, y, z & 15, type); }
    public byte getData() { return getChunk().data[y << 8 | (z & 15) << 4 | x & 15]; }
    public void setData(byte data) { getChunk().data[y << 8 | (z & 15) << 4 | x & 15] = data; }
    public Biome getBiome() { return getChunk().biomes.getBiome(x & 15, z & 15); }
    public void setBiome(Biome biome) { getChunk().biomes.setBiome(x & 15, z & 15, biome); }
    /**
     * Only wooden stairs get typed data here; Bukkit types many more materials.
     */
    public BlockState getState() { return new BlockState(getType() == Material.WOOD_STAIRS ? new Stairs(getData()) : new MaterialData(getData())); }

    public Block getRelative(BlockFace face) { return getRelative(face, 1); }
    public Block getRelative(BlockFace face, int distance) {
        return world.getBlockAt(x + face.getModX() * distance, y + face.getModY() * distance, z + face.getModZ() * distance);
    }

    @Override public boolean equals(Object o) {
        return o instanceof Block && ((Block) o).world == world && ((Block) o).x == x && ((Block) o).y == y && ((Block) o).z == z;
    }
}
