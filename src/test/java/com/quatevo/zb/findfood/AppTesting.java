package com.quatevo.zb.findfood;

import android.os.Looper;

import java.io.IOException;
import java.net.BindException;
import java.time.Duration;
import java.util.concurrent.Callable;

import recipeapi.RecipeApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests and the host share: the recipe API replacement where the proxy settings point
 * (pom.xml), and waiting on the main thread for answers that arrive on OkHttp's threads.
 */
public final class AppTesting {

    private AppTesting() {
    }

    public static void startRecipeApi() throws IOException {
        try {
            RecipeApiServer.start(Integer.getInteger("http.proxyPort", RecipeApiServer.DEFAULT_PORT));
        } catch (BindException runningAlready) {
            // started by an earlier test class of this run
        }
    }

    /** Runs the main looper, its clock keeping pace, until the condition holds; fails after ten seconds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }
}
