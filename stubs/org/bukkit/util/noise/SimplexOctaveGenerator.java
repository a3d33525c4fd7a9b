// Stand-in (Bukkit API): octaves of JOML's simplex noise
package org.bukkit.util.noise;

import java.util.Random;

import org.joml.SimplexNoise;

public class SimplexOctaveGenerator {
    private final float[] offsets;
    private double scale = 1;

    public SimplexOctaveGenerator(long seed, int octaves) {
        Random random = new Random(seed);
        offsets = new float[octaves * 2];
        for (int i = 0; i < offsets.length; i++) offsets[i] = random.nextFloat() * 1024;
    }
    public void setScale(double scale) { this.scale = scale; }

    // Each octave multiplies frequency and amplitude by the given factors
    public double noise(double x, double y, double frequency, double amplitude, boolean normalized) {
        double result = 0, amp = 1, freq = 1, max = 0;
        for (int i = 0; i < offsets.length; i += 2) {
            // Sums 2D JOML noise at random offsets, so for a given seed the values differ from
            // Bukkit's generator.
            result += amp * SimplexNoise.noise((float) (x * scale * freq) + offsets[i], (float) (y * scale * freq) + offsets[i + 1]);
            max += amp;
            amp *= amplitude;
            freq *= frequency;
        }
        return normalized ? result / max : result;
    }
}
