// Stand-in for Forge 36's ForgeConfigSpec.
package net.minecraftforge.common;

import java.util.*;
import com.electronwill.nightconfig.core.Config;

public class ForgeConfigSpec {
    private final List<ForgeConfigSpec.ConfigValue<?>> values;

    private ForgeConfigSpec(List<ForgeConfigSpec.ConfigValue<?>> values) { this.values = values; }

    // Each value takes what the file holds at its path when that is valid, else its default.
    public void setConfig(Config config) {
        for (ForgeConfigSpec.ConfigValue<?> value : values) value.load(config == null ? null : config.get(value.path));
    }

    public static class Builder {
        private final List<ForgeConfigSpec.ConfigValue<?>> values = new ArrayList<ForgeConfigSpec.ConfigValue<?>>();

        /**
         * Comments are ignored here; the game's builder writes them above the next value.
         */
        public ForgeConfigSpec.Builder comment(String... comment) { return this; }

        public ForgeConfigSpec.DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            ForgeConfigSpec.DoubleValue value = new ForgeConfigSpec.DoubleValue(Arrays.asList(path.split("\\.")), defaultValue, min, max);
            values.add(value);
            return value;
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(values); }
    }

    public static class ConfigValue<T> {
        final List<String> path;
        final T defaultValue;
        T value;

        ConfigValue(List<String> path, T defaultValue) {
            this.path = path;
            this.defaultValue = defaultValue;
        }

        public T get() { return value == null ? defaultValue : value; }

        void load(Object raw) { this.value = null; }
    }

    public static class DoubleValue extends ForgeConfigSpec.ConfigValue<Double> {
        private final double min;
        private final double max;

        DoubleValue(List<String> path, double defaultValue, double min, double max) {
            super(path, defaultValue);
            this.min = min;
            this.max = max;
        }

        @Override
        void load(Object raw) {
            double read = raw instanceof Number ? ((Number) raw).doubleValue() : Double.NaN;
            // A bad value falls back to the default without the file being corrected, as the
            // game's spec does.
            this.value = read >= min && read <= max ? read : null;
        }
    }
}
