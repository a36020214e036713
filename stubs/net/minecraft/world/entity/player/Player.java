// Stand-in for Minecraft.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public abstract class Player extends LivingEntity {
    /**
     * Stub-only record of message text; Minecraft's Player has no such list.
     */
    public final List<String> messages = new ArrayList<>();
    public final List<ItemStack> dropped = new ArrayList<>();
    private final GameProfile profile;
    private final Inventory inventory = new Inventory();

    protected Player(GameProfile profile) {
        super(profile.getId());
        this.profile = profile;
    }

    public abstract ServerLevel m_9236_();
    public GameProfile m_36316_() { return profile; }
    public Inventory m_150109_() { return inventory; }
    public void m_36176_(ItemStack stack, boolean includeThrower) { dropped.add(stack); }
    public void m_5661_(Component message, boolean actionBar) { m_213846_(message); }

    public void m_213846_(Component message) {
        messages.add(message.getString());
        System.out.println(profile.getName() + " <- " + message.getString());
    }
}
