/*
 * Mod entry point. The constructor hooks the deferred item register onto the mod event bus, sets
 * up the packet channel, and registers the job, coma and economy handler classes on the Forge
 * event bus. The three items are declared as lazy suppliers, so they are only built when the
 * register runs, each with m_41487_(1) applied to its properties.
 */
package com.example.examplemod;

import com.example.examplemod.network.NetworkHandler;
import com.example.examplemod.server.ComaManager;
import com.example.examplemod.server.EconomyService;
import com.example.examplemod.server.JobService;

import net.minecraft.world.item.Item;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod(ExampleMod.MODID)
public class ExampleMod {
    public static final String MODID = "dorf4mod";

    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);
    public static final RegistryObject<Item> AUSWEIS = ITEMS.register("ausweis", () -> new Item(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> FIRMENBANKKARTE = ITEMS.register("firmenbankkarte", () -> new Item(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> DIAGNOSE_SCANNER = ITEMS.register("diagnose_scanner", () -> new DiagnoseScannerItem(new Item.Properties().m_41487_(1)));

    public ExampleMod() {
        // Without attaching to the mod bus, the three RegistryObjects would never be filled.
        ITEMS.register(FMLJavaModLoadingContext.get().getModEventBus());
        NetworkHandler.register();
        // Passing classes rather than instances means only their static @SubscribeEvent methods
        // are subscribed.
        MinecraftForge.EVENT_BUS.register(JobService.class);
        MinecraftForge.EVENT_BUS.register(ComaManager.class);
        MinecraftForge.EVENT_BUS.register(EconomyService.class);
    }
}
