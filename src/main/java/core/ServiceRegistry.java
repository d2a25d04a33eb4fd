package core;

/**
 * Parameter type of ServiceHandler.onInit. The handlers here call nothing on it, so it declares
 * no members.
 */
public interface ServiceRegistry {
}
