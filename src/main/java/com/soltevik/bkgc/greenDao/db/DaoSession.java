/*
 * Builds the UserRecharge DAO for one session from the configuration map a DaoMaster registered.
 * It then registers that DAO by entity class, so generic session calls on UserRecharge reach it.
 */
package com.soltevik.bkgc.greenDao.db;

import db.UserRecharge;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds the DAO of every entity for one database.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig userRechargeDaoConfig;

    private final UserRechargeDao userRechargeDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so this session's identity scope is not shared with other sessions
        // built from the same map.
        userRechargeDaoConfig = daoConfigMap.get(UserRechargeDao.class).clone();
        userRechargeDaoConfig.initIdentityScope(type);

        userRechargeDao = new UserRechargeDao(userRechargeDaoConfig, this);

        registerDao(UserRecharge.class, userRechargeDao);
    }

    public void clear() {
        // Drops the cached entities, so the next query reads rows from the database again.
        userRechargeDaoConfig.clearIdentityScope();
    }

    public UserRechargeDao getUserRechargeDao() {
        return userRechargeDao;
    }
}
