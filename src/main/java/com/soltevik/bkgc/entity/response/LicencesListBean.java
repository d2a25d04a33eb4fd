/*
 * Carries a list of RecordsBean entries with counters and flags about that list, using the same
 * field layout and plain accessors as DigitalMaterialListBean but a different entry type. No
 * method computes or checks anything: pages, total and size are stored exactly as given and are
 * not tied to the length of records. Each nested entry is likewise a flat set of fields read and
 * written one at a time.
 */
package com.soltevik.bkgc.entity.response;

import java.util.List;

public class LicencesListBean {

    /**
     * Object-typed like maxLimit, so any value fits and readers need to check its type before
     * casting.
     */
    private Object countId;
    private int current;
    private Object maxLimit;
    private boolean optimizeCountSql;
    /**
     * pages, size, total and current are independent ints; nothing recomputes pages from total and
     * size, so a caller changing one must set the others itself.
     */
    private int pages;
    private boolean searchCount;
    private int size;
    private int total;
    /**
     * Wildcard list: readers get elements as Object and cannot add to it through this type except
     * null.
     */
    private List<?> orders;
    /**
     * Kept by reference and null until set; getRecords() can return null, so callers iterating
     * over it need a null check.
     */
    private List<RecordsBean> records;

    public Object getCountId() {
        return countId;
    }

    public int getCurrent() {
        return current;
    }

    public Object getMaxLimit() {
        return maxLimit;
    }

    public List<?> getOrders() {
        return orders;
    }

    public int getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public boolean isOptimizeCountSql() {
        return optimizeCountSql;
    }

    public boolean isSearchCount() {
        return searchCount;
    }

    public void setCountId(Object countId) {
        this.countId = countId;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setMaxLimit(Object maxLimit) {
        this.maxLimit = maxLimit;
    }

    public void setOptimizeCountSql(boolean optimizeCountSql) {
        this.optimizeCountSql = optimizeCountSql;
    }

    public void setOrders(List<?> orders) {
        this.orders = orders;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public void setSearchCount(boolean searchCount) {
        this.searchCount = searchCount;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Unlike DigitalMaterialListBean.RecordsBean, every numeric field here is primitive, so absent
     * values read as 0 rather than null, while the String fields stay null until set.
     */
    public static class RecordsBean {
        private long accountId;
        private long createBy;
        /**
         * createTime, updateTime, startTime, endTime and exchangeTime are plain longs with no unit
         * or conversion applied in this class.
         */
        private long createTime;
        /**
         * The field and its accessors share the mixed-case spelling digitalHUmSubTitle, so the
         * property name includes the capital U.
         */
        private String digitalHUmSubTitle;
        private String digitalHumanCover;
        private int digitalHumanId;
        private String digitalHumanTitle;
        private long endTime;
        private long exchangeTime;
        /**
         * A primitive long here, while the DigitalMaterialListBean entry uses a nullable Long, so
         * an unset id reads as 0.
         */
        private long id;
        private String licenceCode;
        private long partnerId;
        private long startTime;
        /**
         * Kept as a String; this class does not restrict it to any set of values.
         */
        private String status;
        private long updateTime;
        /**
         * Plain int with no link to startTime or endTime; nothing here derives one from the
         * others.
         */
        private int validDay;
        private String nickName;
        private String avatar;
        private String mobile;

        public long getAccountId() {
            return accountId;
        }

        public String getAvatar() {
            return avatar;
        }

        public long getCreateBy() {
            return createBy;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getDigitalHUmSubTitle() {
            return digitalHUmSubTitle;
        }

        public String getDigitalHumanCover() {
            return digitalHumanCover;
        }

        public int getDigitalHumanId() {
            return digitalHumanId;
        }

        public String getDigitalHumanTitle() {
            return digitalHumanTitle;
        }

        public long getEndTime() {
            return endTime;
        }

        public long getExchangeTime() {
            return exchangeTime;
        }

        public long getId() {
            return id;
        }

        public String getLicenceCode() {
            return licenceCode;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickName() {
            return nickName;
        }

        public long getPartnerId() {
            return partnerId;
        }

        public long getStartTime() {
            return startTime;
        }

        public String getStatus() {
            return status;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public int getValidDay() {
            return validDay;
        }

        public void setAccountId(long accountId) {
            this.accountId = accountId;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCreateBy(long createBy) {
            this.createBy = createBy;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDigitalHUmSubTitle(String digitalHUmSubTitle) {
            this.digitalHUmSubTitle = digitalHUmSubTitle;
        }

        public void setDigitalHumanCover(String digitalHumanCover) {
            this.digitalHumanCover = digitalHumanCover;
        }

        public void setDigitalHumanId(int digitalHumanId) {
            this.digitalHumanId = digitalHumanId;
        }

        public void setDigitalHumanTitle(String digitalHumanTitle) {
            this.digitalHumanTitle = digitalHumanTitle;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setExchangeTime(long exchangeTime) {
            this.exchangeTime = exchangeTime;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setLicenceCode(String licenceCode) {
            this.licenceCode = licenceCode;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPartnerId(long partnerId) {
            this.partnerId = partnerId;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setValidDay(int validDay) {
            this.validDay = validDay;
        }
    }
}
