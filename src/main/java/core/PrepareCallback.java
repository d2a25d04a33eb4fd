package core;

/**
 * Parameter type of ActionHandler.onPrepare. The handlers here call nothing on it, so it
 * declares no members.
 */
public interface PrepareCallback {
}
