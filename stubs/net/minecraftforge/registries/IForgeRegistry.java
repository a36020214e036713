// Stand-in for Forge.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class IForgeRegistry<V> {
    private static final ResourceLocation DEFAULT_KEY = new ResourceLocation("minecraft", "air");
    private final Map<ResourceLocation, V> entries = new HashMap<>();

    /**
     * A repeated key silently replaces the entry, whereas Forge rejects duplicate registrations.
     */
    public void register(ResourceLocation key, V value) { entries.put(key, value); }
    public V getValue(ResourceLocation key) { return entries.getOrDefault(key, entries.get(DEFAULT_KEY)); }

    public ResourceLocation getKey(V value) {
        return entries.keySet().stream().filter(k -> entries.get(k) == value).findFirst().orElse(DEFAULT_KEY);
    }
}
