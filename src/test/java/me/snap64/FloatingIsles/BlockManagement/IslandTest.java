/*
 * Checks Island.check on seeded simplex noise with scale 64 and a cut of 0.5. The collected
 * columns must each lie above the cut and appear once, there must be more than one of them, and
 * they must all connect to the start through columns that share a side.
 */
package me.snap64.FloatingIsles.BlockManagement;

import static org.junit.Assert.*;

import java.util.*;

import org.bukkit.util.noise.SimplexOctaveGenerator;
import org.junit.Test;

public class IslandTest {
    @Test public void checkCollectsConnectedIslandColumns() {
        SimplexOctaveGenerator gen = new SimplexOctaveGenerator(42, 8);
        gen.setScale(1 / 64.0);
        int x = 0;
        while (gen.noise(x, 0, 0.5, 0.5, true) <= 0.5 || gen.noise(x, 1, 0.5, 0.5, true) <= 0.5) x++;
        Island island = new Island();
        island.check(x, 0, gen, 0.5);

        Set<List<Integer>> columns = new HashSet<List<Integer>>(), reached = new HashSet<List<Integer>>();
        for (int[] c : island.coords) assertTrue(gen.noise(c[0], c[1], 0.5, 0.5, true) > 0.5 && columns.add(Arrays.asList(c[0], c[1])));
        assertTrue(columns.size() > 1);
        // From the start, through neighbouring columns, every column is reached.
        Deque<List<Integer>> open = new ArrayDeque<List<Integer>>(Collections.singleton(Arrays.asList(x, 0)));
        // Floods out from the start over side neighbours; columns outside the set are dropped, and
        // reached.add rejects repeats, so the loop ends.
        while (!open.isEmpty()) {
            List<Integer> c = open.poll();
            if (!columns.contains(c) || !reached.add(c)) continue;
            for (int d = -1; d <= 1; d += 2) open.addAll(Arrays.asList(Arrays.asList(c.get(0) + d, c.get(1)), Arrays.asList(c.get(0), c.get(1) + d)));
        }
        assertEquals(columns, reached);
    }
}
