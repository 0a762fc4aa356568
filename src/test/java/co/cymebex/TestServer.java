package co.cymebex;

import java.io.IOException;

import backend.Backend;

/**
 * The backend stand-in for the tests: started once, on the port of the server setting, which is
 * the one the app's AppConfig reads whichever test loads it first; it runs until the JVM ends.
 */
public final class TestServer {
    private static Backend backend;

    private TestServer() {
    }

    public static synchronized Backend get() {
        if (backend == null) {
            try {
                backend = Backend.start(Backend.configuredPort());
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
        }
        return backend;
    }
}
