// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.world.entity.player;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;

/** A player: 0.6 x 1.8, eyes at 1.62; sees messages and reports the damage it takes. */
public abstract class Player extends LivingEntity {
    /**
     * Creating a player from this type throws here, while the game's player type gives null.
     */
    private static final EntityType<Player> TYPE = EntityType.Builder.<Player>m_20704_((type, level) -> {
        throw new IllegalStateException("A player joins the game; it is not made from its type");
    }, MobCategory.MISC).m_20699_(0.6F, 1.8F).m_20712_("player");

    static {
        TYPE.setId(new ResourceLocation("minecraft", "player"));
        // The player type's attributes are built in, not given by mods.
        new EntityAttributeCreationEvent().put(TYPE, new AttributeSupplier.Builder()
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22279_, 0.1D)
                .m_22268_(Attributes.f_22281_, 1.0D)
                .m_22268_(Attributes.f_22284_, 0.0D)
                .m_22265_());
    }

    private String lastActionBar;

    protected Player(Level level) {
        super(TYPE, level);
    }

    /** displayClientMessage(message, actionBar): the action bar shows only a change. */
    public void m_5661_(Component message, boolean actionBar) {
        String line = message.getString();
        if (message instanceof MutableComponent styled) {
            List<ChatFormatting> styles = styled.styles();
            if (!styles.isEmpty()) {
                line += " {" + styles.stream().map(ChatFormatting::getName).collect(Collectors.joining(",")) + "}";
            }
        }
        // A repeated action-bar line is dropped here; the game shows each one sent.
        if (actionBar) {
            if (line.equals(lastActionBar)) return;
            lastActionBar = line;
            System.out.println("[actionbar] " + line);
        } else {
            System.out.println("[chat] " + line);
        }
    }

    /** isSpectator() */
    public boolean m_5833_() {
        // Always false here, unlike the game, which follows the player's game mode.
        return false;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (!super.m_6469_(source, amount)) return false;
        System.out.println("[hurt] " + String.format("%.2f", amount) + ", health " + String.format("%.2f", getHealth()));
        return true;
    }
}
