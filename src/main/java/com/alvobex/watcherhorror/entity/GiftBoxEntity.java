/*
 * A stationary box that gives loot once. On the server, a main-hand interaction marks it opened,
 * drops one weighted item stack with an 18% chance of a second uniformly chosen one, shows
 * particles and a sound, and removes the box. The opened flag is saved and restored, and any
 * interaction while it is set passes. Each tick its velocity is zeroed.
 */
package com.alvobex.watcherhorror.entity;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

public class GiftBoxEntity extends Entity {
    /**
     * Blocks a second opening before removal takes effect, and is saved under the key Opened.
     */
    private boolean opened = false;

    public GiftBoxEntity(EntityType<? extends GiftBoxEntity> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
    }

    @Override
    protected void m_8097_() {}

    @Override
    protected void m_7378_(CompoundTag tag) {
        // A missing key reads as false, so the box starts closed.
        opened = tag.m_128471_("Opened");
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128379_("Opened", opened);
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        // Uses Forge's spawn packet for this entity.
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        // Off-hand and already-opened interactions pass, so they are not consumed.
        if (hand != InteractionHand.MAIN_HAND || opened) return InteractionResult.PASS;
        // When the level's f_46443_ flag is set it reports success without changing state, and
        // loot and removal happen only where the flag is clear.
        if (this.m_9236_().f_46443_) return InteractionResult.SUCCESS;

        opened = true;
        dropRandomLoot();
        if (this.m_9236_() instanceof ServerLevel level) {
            level.m_8767_(ParticleTypes.f_123759_,
                    this.m_20185_(), this.m_20186_() + 0.45D, this.m_20189_(),
                    28, 0.45D, 0.35D, 0.45D, 0.08D);
            level.m_8767_(ParticleTypes.f_123796_,
                    this.m_20185_(), this.m_20186_() + 0.35D, this.m_20189_(),
                    12, 0.3D, 0.2D, 0.3D, 0.03D);
            level.m_5594_(null, this.m_20183_(), SoundEvents.f_11749_, SoundSource.BLOCKS, 0.9F, 0.8F);
        }
        this.m_146870_();
        return InteractionResult.CONSUME;
    }

    /**
     * Each call builds fresh stacks with random counts; the first, for example, holds 2 +
     * nextInt(3), so 2 to 4 items.
     */
    private void dropRandomLoot() {
        List<ItemStack> loot = List.of(
                new ItemStack(Items.f_42406_, 2 + this.f_19796_.m_188503_(3)),
                new ItemStack(Items.f_42000_, 4 + this.f_19796_.m_188503_(5)),
                new ItemStack(Items.f_42401_, 2 + this.f_19796_.m_188503_(4)),
                new ItemStack(Items.f_42416_, 1 + this.f_19796_.m_188503_(3)),
                new ItemStack(Items.f_42417_, 1 + this.f_19796_.m_188503_(2)),
                new ItemStack(Items.f_42616_, 1 + this.f_19796_.m_188503_(2)),
                new ItemStack(Items.f_42584_, 1),
                new ItemStack(Items.f_42415_, 1)
        );

        // Cumulative bands out of 100: rolls 0 to 29 pick index 0 (30%), then 20, 17, 15, 9, 5, 3
        // and 1 percent go to indices 1 to 7; a roll of 90 falls in 82 to 90 and picks index 4.
        int roll = this.f_19796_.m_188503_(100);
        int index;
        if (roll < 30) index = 0;
        else if (roll < 50) index = 1;
        else if (roll < 67) index = 2;
        else if (roll < 82) index = 3;
        else if (roll < 91) index = 4;
        else if (roll < 96) index = 5;
        else if (roll < 99) index = 6;
        else index = 7;

        // A copy of the chosen stack is dropped with a 0.25 height offset.
        this.m_5552_(loot.get(index).m_41777_(), 0.25F);
        if (this.f_19796_.m_188501_() < 0.18F) {
            // The bonus pick is uniform over all eight stacks and may repeat the main one.
            this.m_5552_(loot.get(this.f_19796_.m_188503_(loot.size())).m_41777_(), 0.25F);
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Velocity is cleared every tick after the base tick, so the box stays where it was
        // placed.
        this.m_20334_(0.0D, 0.0D, 0.0D);
    }

    @Override
    public boolean m_6087_() { return true; }

    @Override
    public boolean m_6097_() { return false; }

    @Override
    public boolean m_5829_() { return false; }
}
