/*
 * Single no-argument callback, fired once the schema work has finished.
 */
package app.callback;

/**
 * Told by DatabaseSetupTask when the local schema is up to date.
 */
public interface SetupCallback {
    void onSetupComplete();
}
