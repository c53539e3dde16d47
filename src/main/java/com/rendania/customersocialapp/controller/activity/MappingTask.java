/*
 * Runnable wrapper that lets VehicleFinderActivity.mappingData be handed to anything that accepts
 * a Runnable.
 */
package com.rendania.customersocialapp.controller.activity;

final class MappingTask implements Runnable {
    MappingTask(VehicleFinderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.mappingData();
    }

    final VehicleFinderActivity activity;
}
