/*
 * Pairs an AccountBean with a string, each held in a plain field with a getter and setter; the
 * nested bean holds account fields the same way.
 */
package com.soltevik.bkgc.entity.response;

public class LoginBean {

    /**
     * Null until setAccount is called, so getAccount() can return null.
     */
    private AccountBean account;
    private String auth;

    public AccountBean getAccount() {
        return account;
    }

    public String getAuth() {
        return auth;
    }

    public void setAccount(AccountBean account) {
        this.account = account;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public static class AccountBean {
        private String admin;
        private String avatar;
        private String id;
        private String nickName;
        private String source;
        /**
         * Boxed Boolean read by isKol() but written by setKol(boolean), which cannot store null,
         * so it is null only while unset; unboxing a null isKol() result into a boolean throws
         * NullPointerException.
         */
        private Boolean kol;

        public String getAdmin() {
            return admin;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public String getSource() {
            return source;
        }

        public Boolean isKol() {
            return kol;
        }

        public void setAdmin(String admin) {
            this.admin = admin;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setKol(boolean kol) {
            this.kol = kol;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setSource(String source) {
            this.source = source;
        }
    }
}
