package com.alvobex.watcherhorror.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * "It's coming for you" — a Stalker variant that does not show the
 * distance readout in the action bar.
 */
public class ComingForYouEntity extends StalkerEntity {

    public ComingForYouEntity(EntityType<? extends StalkerEntity> type, Level level) {
        super(type, level);
    }

    /**
     * This is the only change from StalkerEntity, and since it always returns true, this variant
     * never shows the readout.
     */
    @Override
    protected boolean suppressDistanceActionBar() {
        return true;
    }
}
