// Stand-in for Minecraft 1.12.2 (the game is not available here): an entity's attributes; each value is recomputed from base and modifiers.
package net.minecraft.entity.ai.attributes;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class AbstractAttributeMap {
    private final Map<IAttribute, IAttributeInstance> attributes = new HashMap<>();

    public IAttributeInstance func_111151_a(IAttribute attribute) { return attributes.get(attribute); }

    public IAttributeInstance func_111150_b(IAttribute attribute) {
        // This stub checks for the same object; the game refuses any second attribute with the
        // same name.
        if (attributes.containsKey(attribute)) throw new IllegalArgumentException("Attribute is already registered!");
        IAttributeInstance instance = new Instance(attribute);
        attributes.put(attribute, instance);
        return instance;
    }

    private static class Instance implements IAttributeInstance {
        private final IAttribute attribute;
        private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
        private double baseValue;

        Instance(IAttribute attribute) {
            this.attribute = attribute;
            this.baseValue = attribute.func_111110_b();
        }

        @Override public double func_111125_b() { return baseValue; }
        @Override public void func_111128_a(double baseValue) { this.baseValue = baseValue; }
        @Override public AttributeModifier func_111127_a(UUID uuid) { return modifiers.get(uuid); }

        @Override
        public void func_111121_a(AttributeModifier modifier) {
            if (modifiers.putIfAbsent(modifier.func_111167_a(), modifier) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }

        @Override public void func_111124_b(AttributeModifier modifier) { modifiers.remove(modifier.func_111167_a()); }

        @Override
        public double func_111126_e() {
            double value = baseValue;
            for (AttributeModifier m : modifiers.values()) if (m.func_111169_c() == 0) value += m.func_111164_d();
            double result = value;
            for (AttributeModifier m : modifiers.values()) if (m.func_111169_c() == 1) result += value * m.func_111164_d();
            for (AttributeModifier m : modifiers.values()) if (m.func_111169_c() == 2) result *= 1.0D + m.func_111164_d();
            return attribute.func_111109_a(result);
        }
    }
}
