package com.quavidex.rottkron.main.utils;

/**
 * The ten EQ bands and the band values, -6 to 6, of the presets in R.array.effect_mode_preset.
 */
public class AlgorithmUtil {

    public final String[] text = {"31", "62", "125", "250", "500", "1K", "2K", "4K", "8K", "16K"};

    /**
     * Rows in the order of R.array.effect_mode_preset.
     */
    private static final int[][] PRESETS = {
            {-1, 0, 2, 4, 4, 3, 1, 0, -1, -1},  // Pop
            {4, 3, 1, -1, -2, -1, 1, 3, 4, 4},  // Rock
            {3, 2, 1, 2, -1, -1, 0, 1, 2, 3},   // Jazz
            {4, 3, 2, 1, -1, -1, 0, 2, 3, 4},   // Classical
            {6, 5, 4, 2, 0, 0, 0, 0, 0, 0},     // Bass boost
            {0, 0, 0, 0, 0, 0, 0, 0, 0, 0},     // Flat
    };

    /**
     * A fresh copy of the preset's values; flat for a position that is no preset, such as -1.
     */
    public int[] getEqList(int position) {
        if (position < 0 || position >= PRESETS.length) {
            return new int[text.length];
        }
        return PRESETS[position].clone();
    }
}
