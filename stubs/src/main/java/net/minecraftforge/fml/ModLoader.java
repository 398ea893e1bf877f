// Stand-in for Forge's mod loader (not Forge's code): loads one mod on the client as Forge does.
package net.minecraftforge.fml;

import java.util.List;

import net.minecraft.network.chat.TranslatableComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class ModLoader {
    /**
     * Constructs the mod, registers its client-side @Mod.EventBusSubscriber classes on the bus each
     * names, loads its lang file and posts the setup events on the mod bus.
     */
    public static <T> T load(Class<T> modClass) throws Exception {
        String modid = modClass.getAnnotation(Mod.class).value();
        T mod = modClass.getConstructor().newInstance();
        for (Class<?> type : modClass.getDeclaredClasses()) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modid) && List.of(subscriber.value()).contains(Dist.CLIENT)) {
                subscriber.bus().bus().register(type);
            }
        }
        TranslatableComponent.loadLanguage(modid);
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        modEventBus.post(new FMLCommonSetupEvent());
        modEventBus.post(new FMLClientSetupEvent());
        return mod;
    }
}
