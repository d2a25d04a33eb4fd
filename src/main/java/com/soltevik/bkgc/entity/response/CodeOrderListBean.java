/*
 * Models one page of order records: paging figures at the top level and a list of RecordsBean
 * entries, each holding one record's fields. All numeric and boolean fields use wrapper types, so
 * a value never set reads as null, unlike the int and boolean paging fields of the PageDataBean
 * classes elsewhere in this package. No method computes or checks anything; each getter returns
 * what its setter stored.
 */
package com.soltevik.bkgc.entity.response;

import java.util.List;

public class CodeOrderListBean {

    /**
     * Typed Object, so whatever value is assigned is kept unconverted and callers must check its
     * runtime type.
     */
    private Object countId;
    private Integer current;
    private Object maxLimit;
    private Boolean optimizeCountSql;
    private Integer pages;
    private Boolean searchCount;
    private Integer size;
    /**
     * Set independently of pages, size and records; no code here derives one from another, so each
     * reads exactly as last set.
     */
    private Integer total;
    private List<RecordsBean> records;
    /**
     * A wildcard list: its entries can be read only as Object, and nothing but null can be added
     * through this reference.
     */
    private List<?> orders;

    public Object getCountId() {
        return countId;
    }

    public Integer getCurrent() {
        return current;
    }

    public Object getMaxLimit() {
        return maxLimit;
    }

    public Boolean getOptimizeCountSql() {
        return optimizeCountSql;
    }

    /**
     * Returns the stored list reference itself, so changes made through it show up in this bean.
     */
    public List<?> getOrders() {
        return orders;
    }

    public Integer getPages() {
        return pages;
    }

    /**
     * Shares the list the same way as getOrders, and returns null unless setRecords was given a
     * list.
     */
    public List<RecordsBean> getRecords() {
        return records;
    }

    public Boolean getSearchCount() {
        return searchCount;
    }

    public Integer getSize() {
        return size;
    }

    public Integer getTotal() {
        return total;
    }

    public void setCountId(Object countId) {
        this.countId = countId;
    }

    public void setCurrent(Integer current) {
        this.current = current;
    }

    public void setMaxLimit(Object maxLimit) {
        this.maxLimit = maxLimit;
    }

    public void setOptimizeCountSql(Boolean optimizeCountSql) {
        this.optimizeCountSql = optimizeCountSql;
    }

    public void setOrders(List<?> orders) {
        this.orders = orders;
    }

    public void setPages(Integer pages) {
        this.pages = pages;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public void setSearchCount(Boolean searchCount) {
        this.searchCount = searchCount;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     * One order record; its numeric fields are wrapper types, so each may be null, and unboxing
     * one, for example assigning getValidDay() to an int, throws NullPointerException when it was
     * never set.
     */
    public static class RecordsBean {

        private Long accountId;
        private Integer count;
        private Long createTime;
        private String description;
        private Integer digitalHumanId;
        private String digitalHumanTitle;
        /**
         * startTime and endTime are stored separately with no ordering check, so endTime can
         * precede startTime if set that way.
         */
        private Long endTime;
        private Long exchangeTime;
        private Long id;
        private String licenceCode;
        private Long startTime;
        /**
         * status and type are free strings; this class defines no allowed values for them.
         */
        private String status;
        private String type;
        private Long updateTime;
        /**
         * Not derived from startTime or endTime; any relation between them comes from whoever sets
         * the fields.
         */
        private Integer validDay;

        public Long getAccountId() {
            return accountId;
        }

        public Integer getCount() {
            return count;
        }

        public Long getCreateTime() {
            return createTime;
        }

        public String getDescription() {
            return description;
        }

        public Integer getDigitalHumanId() {
            return digitalHumanId;
        }

        public String getDigitalHumanTitle() {
            return digitalHumanTitle;
        }

        public Long getEndTime() {
            return endTime;
        }

        public Long getExchangeTime() {
            return exchangeTime;
        }

        public Long getId() {
            return id;
        }

        public String getLicenceCode() {
            return licenceCode;
        }

        public Long getStartTime() {
            return startTime;
        }

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public Long getUpdateTime() {
            return updateTime;
        }

        public Integer getValidDay() {
            return validDay;
        }

        public void setAccountId(Long accountId) {
            this.accountId = accountId;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public void setCreateTime(Long createTime) {
            this.createTime = createTime;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDigitalHumanId(Integer digitalHumanId) {
            this.digitalHumanId = digitalHumanId;
        }

        public void setDigitalHumanTitle(String digitalHumanTitle) {
            this.digitalHumanTitle = digitalHumanTitle;
        }

        public void setEndTime(Long endTime) {
            this.endTime = endTime;
        }

        public void setExchangeTime(Long exchangeTime) {
            this.exchangeTime = exchangeTime;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setLicenceCode(String licenceCode) {
            this.licenceCode = licenceCode;
        }

        public void setStartTime(Long startTime) {
            this.startTime = startTime;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUpdateTime(Long updateTime) {
            this.updateTime = updateTime;
        }

        public void setValidDay(Integer validDay) {
            this.validDay = validDay;
        }
    }
}
