/*
 * Mutable row holder for stored orders; the empty constructor leaves both fields null until the
 * caller fills them.
 */
package db;

/**
 * One stored Google order, table "USER_RECHARGE". searchId is the row id ("_id").
 */
public class UserRecharge {

    public Long searchId;
    public String googleOrderId;

    public UserRecharge() {
    }

    public UserRecharge(Long searchId, String googleOrderId) {
        this.searchId = searchId;
        this.googleOrderId = googleOrderId;
    }
}
