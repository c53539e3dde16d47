package com.rendania.customersocialapp.testing;

import android.app.Activity;
import android.content.Intent;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens a test starts (a JUnit rule). After the test they leave the event bus (they pause),
 * so no later test's answers reach them, and Glide's view-tag flag is back as a new process has it.
 */
public final class Screens extends ExternalResource {

    private final List<ActivityController<?>> started = new ArrayList<>();

    /**
     * The controller is returned unchanged so a call can be chained. It is recorded so after() can
     * pause it.
     */
    public <T extends ActivityController<?>> T started(T screen) {
        started.add(screen);
        return screen;
    }

    /**
     * setup() takes the screen through create, start and resume before it is recorded.
     */
    public <T extends Activity> T open(Class<T> type, Intent intent) {
        return started(Robolectric.buildActivity(type, intent).setup()).get();
    }

    /** The screen started index-th in this test. */
    public ActivityController<?> get(int index) {
        return started.get(index);
    }

    @Override
    protected void after() {
        // ExternalResource calls after() in a finally block, so this runs even when the test
        // failed.
        AppRun.pauseListening(started);
        try {
            AppRun.newProcessForGlide();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
