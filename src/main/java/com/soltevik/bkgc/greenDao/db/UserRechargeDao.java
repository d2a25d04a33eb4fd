/*
 * Maps UserRecharge entities to the USER_RECHARGE SQLite table through greenDAO, with two columns:
 * the _id key held in searchId and the GOOGLE_ORDER_ID text. AbstractDao drives the instance
 * methods. It calls bindValues before writing a row, readKey and readEntity when turning cursor
 * rows into entities, and updateKeyAfterInsert to write the new row id back. createTable and
 * dropTable are static and work on a Database without any DAO instance.
 */
package com.soltevik.bkgc.greenDao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import db.UserRecharge;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "USER_RECHARGE".
*/
public class UserRechargeDao extends AbstractDao<UserRecharge, Long> {

    public static final String TABLENAME = "USER_RECHARGE";

    /**
     * Properties of entity UserRecharge.
     */
    public static class Properties {
        /**
         * The ordinals 0 and 1 match the column order in createTable and the cursor offsets below;
         * changing one without the others reads or binds the wrong column.
         */
        public final static Property SearchId = new Property(0, Long.class, "searchId", true, "_id");
        public final static Property GoogleOrderId = new Property(1, String.class, "googleOrderId", false, "GOOGLE_ORDER_ID");
    }


    public UserRechargeDao(DaoConfig config) {
        super(config);
    }

    public UserRechargeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // An INTEGER PRIMARY KEY column is SQLite's rowid alias, so a row inserted with a NULL _id
        // gets the next id.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_RECHARGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: searchId
                "\"GOOGLE_ORDER_ID\" TEXT);"); // 1: googleOrderId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_RECHARGE\"";
        db.execSQL(sql);
    }

    /** Binds the entity's columns to a plain SQLite statement. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserRecharge entity) {
        // Clearing first makes a null field insert NULL, not a value left from the previous entity
        // on a reused statement.
        stmt.clearBindings();
        Long searchId = entity.searchId;
        // A null searchId stays unbound, so SQLite assigns the row id.
        if (searchId != null) {
            stmt.bindLong(1, searchId);
        }
        String googleOrderId = entity.googleOrderId;
        if (googleOrderId != null) {
            stmt.bindString(2, googleOrderId);
        }
    }

    /** Binds the entity's columns to a wrapped database statement. */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserRecharge entity) {
        // Same binding rules as the SQLiteStatement version; the two must change together.
        stmt.clearBindings();
        Long searchId = entity.searchId;
        if (searchId != null) {
            stmt.bindLong(1, searchId);
        }
        String googleOrderId = entity.googleOrderId;
        if (googleOrderId != null) {
            stmt.bindString(2, googleOrderId);
        }
    }

    /** Reads the key column of the current row. */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so the key sits at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** Creates an entity from the current row. */
    @Override
    public UserRecharge readEntity(Cursor cursor, int offset) {
        // Values go to the constructor in column order: offset + 0 is searchId and offset + 1 is
        // googleOrderId, each null when the column is NULL.
        UserRecharge entity = new UserRecharge( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // searchId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // googleOrderId
        );
        return entity;
    }
    
    /** Stores the inserted row id as the entity's key. */
    @Override
    protected final Long updateKeyAfterInsert(UserRecharge entity, long rowId) {
        // For example, an insert that returns row id 7 sets searchId to 7, so later updates and
        // deletes find that row.
        entity.searchId = rowId;
        return rowId;
    }

    /** Fills an existing entity from the current row. */
    @Override
    public void readEntity(Cursor cursor, UserRecharge entity, int offset) {
        entity.searchId = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.googleOrderId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }

    @Override
    public Long getKey(UserRecharge entity) {
        // A null entity gives a null key here instead of an exception.
        if (entity != null) {
            return entity.searchId;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserRecharge entity) {
        // Unlike getKey, this needs a non-null entity.
        return entity.searchId != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this type may be updated and refreshed
        // in place.
        return true;
    }
    
}
