package com.planner.journal.tools;

import org.junit.rules.ExternalResource;

/**
 * A test class's backend stand-in: started before the class (unless one already answers on its
 * port, see {@link AppLauncher#startBackend()}) and stopped after it, waiting until it is gone so
 * that the next class finds the port free.
 */
public class BackendStandInRule extends ExternalResource {
    private Process backend;

    @Override
    protected void before() throws Throwable {
        backend = AppLauncher.startBackend();
    }

    /** Starts the stand-in again when another run on this machine stopped the one on the port. */
    public void ensureUp() throws Exception {
        Process p = AppLauncher.startBackend();
        if (p != null) {
            after();
            backend = p;
        }
    }

    @Override
    protected void after() {
        if (backend != null) {
            backend.destroy();
            try {
                backend.waitFor();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
