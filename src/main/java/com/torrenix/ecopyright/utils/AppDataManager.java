/*
 * Process-wide registry of activities, kept in one eagerly created instance. Activities register
 * and unregister themselves, and clear finishes everything that is still listed.
 */
package com.torrenix.ecopyright.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activities that exist, so that logout and exit can finish them all.
 */
public class AppDataManager {

    private static final AppDataManager instance = new AppDataManager();

    /**
     * Plain ArrayList: duplicates are allowed, and remove drops only the first match.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static AppDataManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every tracked activity; each removes itself again in its onDestroy.
     */
    public void clear() {
        // Iterating a copy means a removeActivity call made while finishing cannot break the loop
        // with a ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Emptied right away, so the later onDestroy removals find nothing and are harmless.
        activities.clear();
    }
}
