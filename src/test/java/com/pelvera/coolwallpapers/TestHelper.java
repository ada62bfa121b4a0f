/*
 * Runs the app's asynchronous work under test control: startServer shares one server process
 * across tests, waitFor polls while running the main looper, and layout fixes a screen at 480 by
 * 1600 pixels.
 */
package com.pelvera.coolwallpapers;

import static org.junit.Assert.assertTrue;

import android.view.View;

import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Socket;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** Starts the stub server, lays out screens and waits for background work. */
class TestHelper {
    static void startServer() throws Exception {
        try (Socket socket = new Socket("127.0.0.1", 8089)) {
            return;
        } catch (Exception notRunning) {
            Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/WallpaperServer.java").start();
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            // Blocks until the server prints its ready line, so no request comes before it
            // listens; the shutdown hook ends the server when the JVM exits.
            new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        }
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Makes at most 400 tries 10 ms apart, about four seconds plus looper work; the final
        // assertion fails the test if the condition never held.
        for (int i = 0; i < 400 && !condition.call(); i++) {
            Thread.sleep(10);
            idle(0);
        }
        assertTrue(condition.call());
    }

    static void idle(int millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
    }
}
