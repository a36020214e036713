// Stand-in for Forge.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class ForgeRegistries {
    /**
     * Holds only air and bread, unlike the full game registry.
     */
    public static final IForgeRegistry<Item> ITEMS = new IForgeRegistry<>();

    static {
        ITEMS.register(new ResourceLocation("minecraft", "air"), Items.f_41852_);
        ITEMS.register(new ResourceLocation("minecraft", "bread"), Items.f_42406_);
    }
}
