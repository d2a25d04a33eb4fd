/*
 * Lazily opens bkgc.db through DaoMaster's DevOpenHelper and reuses one DaoSession for the rest of
 * the process.
 */
package db;

import android.content.Context;

import com.soltevik.bkgc.greenDao.db.DaoMaster;
import com.soltevik.bkgc.greenDao.db.DaoSession;

/**
 * Opens the app database on first use and keeps one session for it. Callers set
 * {@code Companion.context} before the first {@code Companion.getDaoSession()}.
 */
public class DbManager {

    public static final String DB_NAME = "bkgc.db";

    public static final class Companion {
        public static Context context;

        private static DaoSession daoSession;

        private Companion() {
        }

        /**
         * synchronized so two threads on first use cannot open two sessions. If context is still
         * null, the first call throws NullPointerException.
         */
        public static synchronized DaoSession getDaoSession() {
            if (daoSession == null) {
                // The application context is used so the helper does not keep an Activity alive.
                DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
                daoSession = new DaoMaster(helper.getWritableDb()).newSession();
            }
            return daoSession;
        }
    }
}
