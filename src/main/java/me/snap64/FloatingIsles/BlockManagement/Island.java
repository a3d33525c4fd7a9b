/*
 * Grows a connected set of {x, z} points outward from one start point, keeping each point whose
 * noise value is above a threshold, and collects them all in coords. check stores the noise
 * settings in fields, then keeps calling extendArms on the points added by the previous pass. Each
 * pass steps every such point both ways along one axis, then switches to the other axis. Growth
 * stops after a pass adds nothing.
 */
package me.snap64.FloatingIsles.BlockManagement;

import java.util.Arrays;
import java.util.HashSet;

import org.bukkit.util.noise.SimplexOctaveGenerator;

public class Island {
    
    public Island () {
        this.dir = new int [][] {{0, 1}, {0, -1}};
    }
    
    HashSet<int[]> coords = new HashSet<int[]>();
    /* `dir` holds two opposite unit directions along one axis, as {x, z} offsets:
     *   {{0, 1}, {0, -1}} -> along z
     *   {{1, 0}, {-1, 0}} -> along x
     */
    int[][] dir;
    SimplexOctaveGenerator gen;
    double threshold, frequency, amplitude;
    
    private void switchDir() {
        if (Arrays.deepEquals(this.dir, new int[][] {{0, 1}, {0, -1}})) {
            this.dir = new int[][] {{1, 0}, {-1, 0}};
        } else {
            this.dir = new int[][] {{0, 1}, {0, -1}};
        }
    }
    
    int[] addCoords(int[] one, int[] two) {
        return new int[] {one[0] + two[0], one[1] + two[1]};
    }
    
    public void check(int x, int z, SimplexOctaveGenerator gen, double threshold, double frequency, double amplitude) {
        // Stored so extendArms can reach them without parameters.
        this.gen = gen; this.threshold = threshold; this.frequency = frequency; this.amplitude = amplitude;
        this.coords.add(new int[] {x, z}); //add the initial coordinate
        
        /*     ┍---┐ <-- These are "named" as "Arms"
                \/
          ┍-<-∩\[ ]/ <-- Coordinate measured here
          | /\ /\/
          ∪  |
           \/      */
        HashSet<int[]> endArms = new HashSet<int[]>(this.coords); //Even when the arms are only 1 block long
        boolean extend = true;
        
        // From (0,0), pass one tries (0,1) and (0,-1), pass two tries x-neighbours of whichever
        // were kept.
        while (extend) {
            endArms = extendArms(endArms);
            extend = !endArms.isEmpty();
        }
    }
    
    /**
     * Uses 0.5 for both frequency and amplitude.
     */
    public void check(int x, int z, SimplexOctaveGenerator gen, double threshold) {
        this.check(x, z, gen, threshold, 0.5, 0.5);
    }
    
    private HashSet<int[]> extendArms(HashSet<int[]> endArms) {
        HashSet<int[]> newArms = new HashSet<int[]>();
        for (int[] coord: endArms) {
            for (int[] step: this.dir) {
                int[] next = addCoords(coord, step);
                if (gen.noise(next[0], next[1], frequency, amplitude, true) <= threshold) continue;
                // int[] hashes by identity, so contains would miss equal points; this compares
                // contents.
                if (coords.stream().anyMatch(c -> Arrays.equals(c, next))) continue;
                coords.add(next);
                newArms.add(next);
            }
        }
        // Alternating axes lets diagonal regions fill in.
        switchDir();
        return newArms;
    }
}
