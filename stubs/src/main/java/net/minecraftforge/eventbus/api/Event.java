// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraftforge.eventbus.api;

/** Base of every event posted on a bus. Only events that say they are cancelable can be cancelled. */
public class Event {
    private boolean canceled;

    /** Whether this kind of event may be cancelled; cancelable events override this. */
    public boolean isCancelable() {
        return false;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean cancel) {
        if (!isCancelable()) {
            throw new UnsupportedOperationException("Attempted to cancel a non-cancelable event: " + getClass().getName());
        }
        canceled = cancel;
    }
}
