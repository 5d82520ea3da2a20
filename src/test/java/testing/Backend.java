/*
 * Starts AdminServer on a free loopback port with the stub data. On every call it points the
 * system property and both AppConfig URLs at that server. Because those assignments repeat on each
 * call, calling start again undoes a test that moved BASE_URL to another server.
 */
package testing;

import backend.AdminServer;

import com.galtetor.mystreaming.AppConfig;

import java.io.IOException;
import java.io.UncheckedIOException;

/** Starts the admin server stand-in once (per class loader) on a free loopback port. */
public final class Backend {

    private static String url;

    public static synchronized String start() {
        // synchronized together with this null check means concurrent first calls start only one
        // server.
        if (url == null) {
            try {
                url = "http://127.0.0.1:" + AdminServer.start(0, "stubs/backend/data.json").getAddress().getPort();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        System.setProperty("mystreaming.server", url);
        AppConfig.SERVER_URL = url;
        AppConfig.BASE_URL = url;
        return url;
    }
}
