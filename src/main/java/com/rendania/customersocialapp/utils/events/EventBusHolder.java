package com.rendania.customersocialapp.utils.events;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds one process-wide EventBus that callers may swap out through the companion.
 */
public final class EventBusHolder {
    private static EventBus bus;
    public static final EventBusHolder.Companion Companion = new EventBusHolder.Companion();

    /** Kotlin callers use the companion's members on the class itself. */
    public static EventBus optBus() { return Companion.optBus(); }

    public static final class Companion {
        public final EventBus getBus() {
            return EventBusHolder.bus;
        }

        /**
         * Setting null here makes the next optBus call fall back to the default bus again.
         */
        public final void setBus(EventBus bus) {
            EventBusHolder.bus = bus;
        }

        /** Returns the stored bus, falling back to the default EventBus when none is set */
        public final EventBus optBus() {
            // The first call with no bus set stores the default bus, so later calls return that
            // same instance.
            if (this.getBus() == null) {
                this.setBus(EventBus.getDefault());
            }

            EventBus currentBus = this.getBus();
            return currentBus;
        }

        private Companion() {
        }
    }
}
