/*
 * Wraps one page of custom-text records in a PageDataBean whose records are AddCustomTxtResultBean
 * entries. The outer class only holds that page, which is null until setPageData is called. Paging
 * numbers and flags are primitives, so unset ones read as 0 or false, and no method checks them
 * against each other or against the record list.
 */
package com.soltevik.bkgc.entity.response;

import java.util.List;

public class CustomTxtListBean {

    private PageDataBean pageData;

    public PageDataBean getPageData() {
        return pageData;
    }

    public void setPageData(PageDataBean pageData) {
        this.pageData = pageData;
    }

    public static class PageDataBean {
        /**
         * Object-typed, so its stored value is kept as is and the reader must check its runtime
         * type.
         */
        private Object countId;
        private int current;
        private Object maxLimit;
        private boolean optimizeCountSql;
        private int pages;
        private boolean searchCount;
        private int size;
        private int total;
        /**
         * The getter returns this same list reference, so callers editing it change the page's
         * contents; unlike the counts, it is null when unset.
         */
        private List<AddCustomTxtResultBean> records;
        /**
         * Elements read only as Object through this wildcard type.
         */
        private List<?> orders;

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

        public List<AddCustomTxtResultBean> getRecords() {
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

        public void setRecords(List<AddCustomTxtResultBean> records) {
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

    }
}
