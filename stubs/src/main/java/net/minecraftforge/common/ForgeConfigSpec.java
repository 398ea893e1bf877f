// Stand-in for Forge's ForgeConfigSpec (not Forge's code): values with their defaults. Writing
// the comment and range to the config file, and reading it back, is Forge's and is not rebuilt.
package net.minecraftforge.common;

public class ForgeConfigSpec {
    public static class Builder {
        public Builder comment(String comment) {
            return this;
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return new IntValue(defaultValue);
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec();
        }
    }

    public static class IntValue {
        private final int value;

        private IntValue(int value) {
            this.value = value;
        }

        public int get() {
            return value;
        }
    }
}
