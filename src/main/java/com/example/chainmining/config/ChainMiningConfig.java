/*
 * Builds a config spec with one integer setting, maxBlocksPerOperation, which defaults to 64 and
 * is kept between 1 and 1024; the static block fills both fields once.
 */
package com.example.chainmining.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class ChainMiningConfig {
    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.IntValue MAX_BLOCKS_PER_OPERATION;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        MAX_BLOCKS_PER_OPERATION = builder
                .comment("The most blocks that one vein, area or staircase operation breaks")
                .defineInRange("maxBlocksPerOperation", 64, 1, 1024);
        SPEC = builder.build();
    }
}
