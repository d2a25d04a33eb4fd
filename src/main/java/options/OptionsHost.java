package options;

/**
 * The owner of an options list, stored by OptionsBinding's data form. OptionsBinding calls nothing
 * on it.
 */
public interface OptionsHost {
}
