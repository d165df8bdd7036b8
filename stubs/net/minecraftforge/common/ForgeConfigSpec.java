// Stand-in for Forge's config spec (the config is written with it; Forge is not available here).
// Each value holds its default until set.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class ForgeConfigSpec {
    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();

        /**
         * The comment is dropped here, unlike Forge, which keeps it and writes it above the value
         * in the config file.
         */
        public Builder comment(String comment) { return this; }

        public Builder push(String path) {
            currentPath.add(path);
            return this;
        }

        public Builder pop() {
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(List<String> path, Supplier<List<? extends T>> defaultSupplier, Predicate<Object> elementValidator) {
            return new ConfigValue<>(fullPath(path), defaultSupplier, list -> list.stream().allMatch(elementValidator));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return new DoubleValue(fullPath(List.of(path)), defaultValue, min, max);
        }

        /**
         * The spec built here holds none of the defined values, unlike Forge, whose spec checks a
         * loaded config against them.
         */
        public ForgeConfigSpec build() { return new ForgeConfigSpec(); }

        private List<String> fullPath(List<String> path) {
            List<String> full = new ArrayList<>(currentPath);
            full.addAll(path);
            return full;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final Supplier<T> defaultSupplier;
        private final Predicate<T> validator;
        private T value;

        ConfigValue(List<String> path, Supplier<T> defaultSupplier, Predicate<T> validator) {
            this.path = path;
            this.defaultSupplier = defaultSupplier;
            this.validator = validator;
        }

        @Override
        public T get() { return value != null ? value : defaultSupplier.get(); }

        /** Refuses a value the spec does not allow, as Forge's config correction does. */
        public void set(T value) {
            if (value != null && !validator.test(value)) throw new IllegalArgumentException("Invalid value for " + String.join(".", path) + ": " + value);
            this.value = value;
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, double defaultValue, double min, double max) {
            super(path, () -> defaultValue, v -> v >= min && v <= max);
        }
    }
}
