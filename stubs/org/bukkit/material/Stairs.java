// Stand-in (Bukkit API): data & 3 ascends east, west, south, north; data & 4 upside down
package org.bukkit.material;

import org.bukkit.block.BlockFace;

public class Stairs extends MaterialData {
    private static final BlockFace[] ASCENDING = {BlockFace.EAST, BlockFace.WEST, BlockFace.SOUTH, BlockFace.NORTH};

    public Stairs(byte data) { super(data); }
    public BlockFace getDescendingDirection() { return ASCENDING[getData() & 3].getOppositeFace(); }
    public boolean isInverted() { return (getData() & 4) != 0; }
}
