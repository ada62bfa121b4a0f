package com.pelvera.coolwallpapers;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Socket;
import java.util.function.BooleanSupplier;

/** Starts the stub server (the tests' JVM reaches it as its HTTP proxy) and waits for background work. */
class TestHelper {
    static void startServer() throws Exception {
        try (Socket socket = new Socket("127.0.0.1", 8089)) {
            return;
        } catch (Exception notRunning) {
            Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/WallpaperServer.java").start();
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        }
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
