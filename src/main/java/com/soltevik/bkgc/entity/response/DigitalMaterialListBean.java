/*
 * Carries a list of RecordsBean entries together with counters and flags about that list, each
 * read and written only through its own plain getter or setter. No method computes or checks
 * anything, so keeping records and the counters consistent is up to whoever fills the bean. The
 * nested RecordsBean works the same way for each entry, apart from a few fields that start with
 * non-default values.
 */
package com.soltevik.bkgc.entity.response;

import java.util.List;

public class DigitalMaterialListBean {

    /**
     * Typed as Object, so any value can be stored here; readers must check its runtime type before
     * casting.
     */
    private Object countId;
    /**
     * Like the other int and boolean fields, this starts at 0 or false when never set, so a zero
     * here cannot be told apart from a value that was never supplied.
     */
    private int current;
    private Object maxLimit;
    private boolean optimizeCountSql;
    private int pages;
    private boolean searchCount;
    private int size;
    private int total;
    /**
     * The wildcard type lets any list be stored, but code holding it through this type can add
     * nothing to it except null.
     */
    private List<?> orders;
    /**
     * Stored and returned by reference: the setter keeps the caller's list and the getter hands
     * the same list back, so changes made on either side are seen by both; it stays null until
     * set.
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
     * Per-entry holder; fields typed with wrapper classes (Long, Boolean) may be null, while
     * primitive ones fall back to 0 or false.
     */
    public static class RecordsBean {
        private String categroyId;
        private String categroyName;
        private Long createTime;
        private boolean deleted;
        private int digitalHumanId;
        private String extData;
        private Long id=null;
        private boolean showed;
        private String sortValue;
        private int top;
        private String type;
        private Long updateTime;
        /**
         * Boolean rather than boolean, so it has three states; using getUsed() in a plain boolean
         * condition unboxes it and throws NullPointerException while it is still null.
         */
        private Boolean used;
        private long aiVideoId;
        /**
         * Starts at -1 rather than 0, so a value never set reads as -1 through getCustomtxtId().
         */
        private long customtxtId=-1;
        /**
         * Exposed through isCustomTxt() and setCustomTxt(), so the accessor pair names the
         * property customTxt even though the field carries an is prefix.
         */
        private boolean isCustomTxt=false;

        public long getAiVideoId() {
            return aiVideoId;
        }

        public String getCategroyId() {
            return categroyId;
        }

        public String getCategroyName() {
            return categroyName;
        }

        public Long getCreateTime() {
            return createTime;
        }

        public long getCustomtxtId() {
            return customtxtId;
        }

        public int getDigitalHumanId() {
            return digitalHumanId;
        }

        public String getExtData() {
            return extData;
        }

        public Long getId() {
            return id;
        }

        public String getSortValue() {
            return sortValue;
        }

        public int getTop() {
            return top;
        }

        public String getType() {
            return type;
        }

        public Long getUpdateTime() {
            return updateTime;
        }

        public Boolean getUsed() {
            return used;
        }

        public boolean isCustomTxt() {
            return isCustomTxt;
        }

        public boolean isDeleted() {
            return deleted;
        }

        public boolean isShowed() {
            return showed;
        }

        public void setAiVideoId(long aiVideoId) {
            this.aiVideoId = aiVideoId;
        }

        public void setCategroyId(String categroyId) {
            this.categroyId = categroyId;
        }

        public void setCategroyName(String categroyName) {
            this.categroyName = categroyName;
        }

        public void setCreateTime(Long createTime) {
            this.createTime = createTime;
        }

        public void setCustomTxt(boolean customTxt) {
            isCustomTxt = customTxt;
        }

        public void setCustomtxtId(long customtxtId) {
            this.customtxtId = customtxtId;
        }

        public void setDeleted(boolean deleted) {
            this.deleted = deleted;
        }

        public void setDigitalHumanId(int digitalHumanId) {
            this.digitalHumanId = digitalHumanId;
        }

        public void setExtData(String extData) {
            this.extData = extData;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setShowed(boolean showed) {
            this.showed = showed;
        }

        public void setSortValue(String sortValue) {
            this.sortValue = sortValue;
        }

        public void setTop(int top) {
            this.top = top;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUpdateTime(Long updateTime) {
            this.updateTime = updateTime;
        }

        public void setUsed(Boolean used) {
            this.used = used;
        }
    }
}
