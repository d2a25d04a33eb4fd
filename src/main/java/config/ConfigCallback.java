/*
 * A callback with no parameters; the stored values are read elsewhere.
 */
package config;

/**
 * Called once a config request has finished and its values are stored.
 */
public interface ConfigCallback {

    void onComplete();
}
