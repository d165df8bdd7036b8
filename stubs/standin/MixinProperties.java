// Stand-in for the host's global properties (LaunchWrapper's blackboard is not available here), which Mixin keeps its state in.
package standin;

import java.util.HashMap;
import java.util.Map;

import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IPropertyKey;

public class MixinProperties implements IGlobalPropertyService {
    private record Key(String name) implements IPropertyKey {}

    private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();

    @Override public IPropertyKey resolveKey(String name) { return new Key(name); }

    @SuppressWarnings("unchecked")
    @Override public <T> T getProperty(IPropertyKey key) { return (T) PROPERTIES.get(key); }

    @Override public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }

    @SuppressWarnings("unchecked")
    @Override public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) PROPERTIES.getOrDefault(key, defaultValue); }

    /**
     * A missing key with a null default gives the string "null" here, where LaunchWrapper's
     * blackboard service gives null.
     */
    @Override public String getPropertyString(IPropertyKey key, String defaultValue) { return String.valueOf(PROPERTIES.getOrDefault(key, defaultValue)); }
}
