// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.commands;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

/** Who runs a command: a player (its entity) or the server console (no entity), with a permission level. */
public class CommandSourceStack {
    @Nullable
    private final Entity entity;
    private final int permissionLevel;

    public CommandSourceStack(@Nullable Entity entity, int permissionLevel) {
        this.entity = entity;
        this.permissionLevel = permissionLevel;
    }

    /** hasPermission(level). */
    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    /** getEntity(): null for the server console. */
    @Nullable
    public Entity m_81373_() {
        return entity;
    }

    /** sendFailure(message): shown to the source as an error. */
    public void m_81352_(Component message) {
        System.out.println("[fail] " + message.getString());
    }

    /** sendSuccess(message, broadcastToOps): shown to the source (there are no other operators to tell). */
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        System.out.println("[feedback] " + message.get().getString());
    }
}
