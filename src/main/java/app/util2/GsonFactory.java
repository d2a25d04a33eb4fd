/*
 * Hands out one Gson built once with default settings, shared by every caller.
 */
package app.util2;

import com.google.gson.Gson;

public class GsonFactory {

    private static final Gson GSON = new Gson();

    /**
     * One shared Gson; Gson is thread-safe.
     */
    public static Gson getInstance() {
        return GSON;
    }
}
