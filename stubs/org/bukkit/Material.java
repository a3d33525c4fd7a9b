// Stand-in (Bukkit API): materials with legacy ids
package org.bukkit;

import java.util.Arrays;

public enum Material {
    AIR(0), STONE(1), GRASS(2), DIRT(3), LOG(17), WOOL(35), IRON_BLOCK(42), WOOD_STAIRS(53),
    STICK(280), STRING(287), PAPER(339);

    private final int id;

    Material(int id) { this.id = id; }
    public int getId() { return id; }
    public boolean isBlock() { return id < 256; }

    public static Material getMaterial(int id) { return Arrays.stream(values()).filter(m -> m.id == id).findFirst().orElse(null); }
    /**
     * Numeric names give null here; legacy Bukkit also parses ids.
     */
    public static Material matchMaterial(String name) {
        try { return valueOf(name.toUpperCase().replace(' ', '_')); }
        catch (IllegalArgumentException ex) { return null; }
    }
}
