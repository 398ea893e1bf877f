/*
 * Defines the cycle of mining shapes, each pairing a translation key for its display name with a
 * radius value; next() walks the declared order and wraps at the end.
 */
package com.example.chainmining.mining;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;

public enum MiningMode {
    MODE_3X3("mode.chainmining.3x3", 1),
    MODE_STAIRCASE_DOWN("mode.chainmining.staircase_down", 0),
    MODE_STAIRCASE_UP("mode.chainmining.staircase_up", 0);

    private final String translationKey;
    private final int radius;

    MiningMode(String translationKey, int radius) {
        this.translationKey = translationKey;
        this.radius = radius;
    }

    public String getTranslationKey() {
        return this.translationKey;
    }

    public Component getDisplayName() {
        return new TranslatableComponent(translationKey);
    }

    public int getRadius() {
        return this.radius;
    }

    public MiningMode next() {
        MiningMode[] values = values();
        // With three constants, MODE_STAIRCASE_UP at ordinal 2 gives (2 + 1) % 3 = 0, which is
        // MODE_3X3, so cycling never runs past the array.
        return values[(ordinal() + 1) % values.length];
    }
}
