package com.soltevik.bkgc.greenDao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import dao.DaoSession;

import entity.UserRecharge;

import pb.a_2;
import pb.e_2;

import qb.c_2;

/** 
 * DAO for table "USER_RECHARGE".
*/
public class UserRechargeDao extends a_2 {

    public static final String TABLENAME = "USER_RECHARGE";

    /**
     * Properties of entity UserRecharge.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, stored in "_id". Ordinals must match the bind positions
         * (ordinal + 1) and the cursor offsets used below.
         */
        public final static e_2 SearchId = new e_2(0, Long.class, "searchId", true, "_id");
        public final static e_2 GoogleOrderId = new e_2(1, String.class, "googleOrderId", false, "GOOGLE_ORDER_ID");
    }


    public UserRechargeDao(sb.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Binds the entity's columns to a plain SQLite statement. */
    @Override
    public void a(SQLiteStatement stmt, Object object) {
        UserRecharge entity = (UserRecharge) object;
        // Null fields are skipped rather than bound. Clearing first makes a reused statement bind
        // them as NULL instead of keeping the previous entity's values.
        stmt.clearBindings();
        Long searchId = entity.searchId;
        if (searchId != null) {
            // Bind positions start at 1, while cursor columns start at offset + 0.
            stmt.bindLong(1, searchId);
        }
        String googleOrderId = entity.googleOrderId;
        if (googleOrderId != null) {
            stmt.bindString(2, googleOrderId);
        }
    }

    /** Binds the entity's columns to a wrapped database statement. */
    @Override
    public void b(c_2 statement, Object object) {
        UserRecharge entity = (UserRecharge) object;
        // Same column order and null skipping as the plain statement binder. Change both together
        // when a column is added.
        androidx.appcompat.app.d_2 stmt = (androidx.appcompat.app.d_2) statement;
        stmt.k();
        Long searchId = entity.searchId;
        if (searchId != null) {
            stmt.f(1, searchId);
        }
        String googleOrderId = entity.googleOrderId;
        if (googleOrderId != null) {
            stmt.i(2, googleOrderId);
        }
    }

    /** Reads the key column of the current row. */
    @Override
    public Object h(Cursor cursor, int offset) {
        // The key is column offset + 0. A row without an id yields null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** Creates an entity from the current row. */
    @Override
    public Object g(Cursor cursor, int offset) {
        // Constructor arguments follow the Properties ordinals: searchId, then googleOrderId.
        UserRecharge entity = new UserRecharge( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // searchId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // googleOrderId
        );
        return entity;
    }
    
    /** Stores the inserted row id as the entity's key. */
    @Override
    public Object i(Object object, long rowId) {
        ((UserRecharge) object).searchId = rowId;
        return rowId;
    }
    
}
