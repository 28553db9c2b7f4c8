package com.cylelix.jiaenterfaces;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Before each run's application starts: lets the work an earlier run left going (an answer the app still waited
 * for, an image still loading) end first. Such work posts to the main looper, and a post that came while the next
 * run was setting up would run the earlier run's screens before that run has an application.
 */
public final class SettleEarlierRuns implements TestEnvironmentLifecyclePlugin {
    private static final String[] WORKERS = {"Rx", "OkHttp", "glide"};

    @Override
    public void onSetupApplicationState() {
        long end = System.currentTimeMillis() + 5_000;
        int quiet = 0;
        while (quiet < 5 && System.currentTimeMillis() < end) {
            quiet = busy() ? 0 : quiet + 1;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private static boolean busy() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getState() != Thread.State.RUNNABLE) continue;
            for (String worker : WORKERS) {
                if (thread.getName().startsWith(worker)) return true;
            }
        }
        return false;
    }
}
