package app.util2;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The type ArrayList<String>, for Gson.
 */
public class StringListTypeToken extends TypeToken<ArrayList<String>> {
}
