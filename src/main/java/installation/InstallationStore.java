/*
 * Keeps one entry in a private SharedPreferences file under the keys Fid and Status. read and
 * write are synchronized on the store, so on one instance they never interleave.
 */
package installation;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Where the installation entry is kept between starts (firebase-installations'
 * PersistedInstallation, whose entry builder is internal): the id and status in the preferences
 * named by the constructor. A store never written reads as NOT_GENERATED with no id.
 */
public class InstallationStore {
    public enum Status {
        ATTEMPT_MIGRATION, NOT_GENERATED, UNREGISTERED, REGISTERED, REGISTER_ERROR
    }

    public final SharedPreferences preferences;

    public InstallationStore(Context context, String name) {
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public synchronized InstallationEntry read() {
        // The status is stored by its enum name; a stored name that is not a Status constant makes
        // valueOf throw IllegalArgumentException.
        String status = preferences.getString("Status", Status.NOT_GENERATED.name());
        return new InstallationEntryValue(preferences.getString("Fid", null), Status.valueOf(status));
    }

    public synchronized void write(InstallationEntry entry) {
        // commit writes synchronously before returning. A null id removes the Fid key, so the next
        // read returns a null id; a null status throws NullPointerException before anything is
        // written.
        preferences.edit().putString("Fid", entry.getId()).putString("Status", entry.getStatus().name()).commit();
    }
}
