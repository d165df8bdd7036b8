// Stand-in for Forge 1.12.2 (Forge is not available here): a registry of named entries.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public interface IForgeRegistry<V extends IForgeRegistryEntry<V>> {
    Class<V> getRegistrySuperType();
    void register(V value);
    V getValue(ResourceLocation key);

    class Simple<V extends IForgeRegistryEntry<V>> implements IForgeRegistry<V> {
        private final Class<V> type;
        private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

        public Simple(Class<V> type) { this.type = type; }

        @Override public Class<V> getRegistrySuperType() { return type; }

        @Override
        public void register(V value) {
            if (value.getRegistryName() == null) throw new IllegalArgumentException("Can't use a null-name for the registry, object " + value);
            if (entries.putIfAbsent(value.getRegistryName(), value) != null) throw new IllegalArgumentException("The name " + value.getRegistryName() + " has been registered twice");
        }

        /**
         * An unknown key gives null here; Forge's item registry gives air instead.
         */
        @Override public V getValue(ResourceLocation key) { return entries.get(key); }
    }
}
