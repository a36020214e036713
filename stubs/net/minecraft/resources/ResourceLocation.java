// Stand-in for Minecraft.
package net.minecraft.resources;

/**
 * No character checks, unlike Minecraft.
 */
public record ResourceLocation(String namespace, String path) {
    @Override
    public String toString() { return namespace + ":" + path; }
}
