/*
 * Holds one response made of three collections: a paged set of account records, a list of video
 * entries and a list of digital-human entries, each modelled by a nested static class. The outer
 * object only stores references. Every getter returns the stored object or list as is, and every
 * setter replaces it without copying or checking. So null stays null, and a caller that changes a
 * returned list changes the bean's contents. The paged part nests a further record type, so
 * callers walk from getAccountDigitalHumanDtoPage down through getRecords to reach single records.
 */
package com.soltevik.bkgc.entity.response;

import java.util.List;

public class MyDigitalsBean {


    /**
     * Paging wrapper for the account records; it is null until setAccountDigitalHumanDtoPage is
     * called, so readers must check it before calling getRecords on it.
     */
    private AccountDigitalHumanDtoPageBean accountDigitalHumanDtoPage;
    /**
     * Video entries are kept as the exact list passed to the setter, so an empty list and a null
     * list stay distinct.
     */
    private List<AiVideoDtoListBean> aiVideoDtoList;
    /**
     * Digital-human entries are stored by reference like the video list; their element type uses
     * an Integer id, unlike the Long id of the video entries.
     */
    private List<DigitalHumanDtoListBean> digitalHumanDtoList;


    public AccountDigitalHumanDtoPageBean getAccountDigitalHumanDtoPage() {
        return accountDigitalHumanDtoPage;
    }

    public List<AiVideoDtoListBean> getAiVideoDtoList() {
        return aiVideoDtoList;
    }

    public List<DigitalHumanDtoListBean> getDigitalHumanDtoList() {
        return digitalHumanDtoList;
    }

    public void setAccountDigitalHumanDtoPage(AccountDigitalHumanDtoPageBean accountDigitalHumanDtoPage) {
        this.accountDigitalHumanDtoPage = accountDigitalHumanDtoPage;
    }

    public void setAiVideoDtoList(List<AiVideoDtoListBean> aiVideoDtoList) {
        this.aiVideoDtoList = aiVideoDtoList;
    }

    public void setDigitalHumanDtoList(List<DigitalHumanDtoListBean> digitalHumanDtoList) {
        this.digitalHumanDtoList = digitalHumanDtoList;
    }

    /**
     * Page of account records plus the counters that describe the page; no counter is computed
     * here, so with total 45 and size 10 the pages field holds whatever was set, not a derived 5.
     */
    public static class AccountDigitalHumanDtoPageBean {

        /**
         * Typed as Object, so any value type can be stored; callers must check its runtime type
         * before casting.
         */
        private Object countId;
        /**
         * Boxed Integer like the other counters, so a missing value reads as null rather than 0,
         * and unboxing it into an int throws NullPointerException.
         */
        private Integer current;
        private Object maxLimit;
        private Boolean optimizeCountSql;
        private Integer pages;
        private Boolean searchCount;
        private Integer size;
        private Integer total;
        /**
         * Wildcard list whose element type is not fixed here, so elements can only be read as
         * Object.
         */
        private List<?> orders;
        /**
         * Account records for this page; the class does not check that the list length matches
         * size or total.
         */
        private List<RecordsBean> records;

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

        public Integer getPages() {
            return pages;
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

        public List<?> getOrders() {
            return orders;
        }

        public List<RecordsBean> getRecords() {
            return records;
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

        public void setPages(Integer pages) {
            this.pages = pages;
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

        public void setOrders(List<?> orders) {
            this.orders = orders;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * One account record, holding ids, counts, a time window and a licence code as independent
         * fields with no checks between them.
         */
        public static class RecordsBean {

            /**
             * Long, while digitalHumanId and id are Integer, so the ids in one record use two
             * different numeric widths.
             */
            private Long accountId;
            private Long createTime;
            private Integer digitalHumanId;
            /**
             * Long like startTime and createTime; the class neither compares endTime with
             * startTime nor checks that the window is ordered.
             */
            private Long endTime;
            private Integer id;
            private String licenceCode;
            private Object orderId;
            private Long startTime;
            /**
             * Boxed Boolean with three states: true, false, or null when never set; an if on
             * getStatus() without a null check throws when it is null.
             */
            private Boolean status;
            /**
             * Stored apart from usedCount, and nothing here computes a remainder; a caller wanting
             * totalCount minus usedCount (10 minus 3 gives 7) must do it and handle nulls itself.
             */
            private Integer totalCount;
            /**
             * Typed Object while createTime is Long, so the two time fields cannot be compared
             * without a cast.
             */
            private Object updateTime;
            private Integer usedCount;

            public Long getAccountId() {
                return accountId;
            }

            public Long getCreateTime() {
                return createTime;
            }

            public Integer getDigitalHumanId() {
                return digitalHumanId;
            }

            public Long getEndTime() {
                return endTime;
            }

            public Integer getId() {
                return id;
            }

            public String getLicenceCode() {
                return licenceCode;
            }

            public Object getOrderId() {
                return orderId;
            }

            public Long getStartTime() {
                return startTime;
            }

            public Boolean getStatus() {
                return status;
            }

            public Integer getTotalCount() {
                return totalCount;
            }

            public Object getUpdateTime() {
                return updateTime;
            }

            public Integer getUsedCount() {
                return usedCount;
            }

            public void setAccountId(Long accountId) {
                this.accountId = accountId;
            }

            public void setCreateTime(Long createTime) {
                this.createTime = createTime;
            }

            public void setDigitalHumanId(Integer digitalHumanId) {
                this.digitalHumanId = digitalHumanId;
            }

            public void setEndTime(Long endTime) {
                this.endTime = endTime;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setLicenceCode(String licenceCode) {
                this.licenceCode = licenceCode;
            }

            public void setOrderId(Object orderId) {
                this.orderId = orderId;
            }

            public void setStartTime(Long startTime) {
                this.startTime = startTime;
            }

            public void setStatus(Boolean status) {
                this.status = status;
            }

            public void setTotalCount(Integer totalCount) {
                this.totalCount = totalCount;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }

            public void setUsedCount(Integer usedCount) {
                this.usedCount = usedCount;
            }
        }
    }

    /**
     * Video entry in which categoryId is a String and id a Long, so its ids cannot be compared
     * directly with the Integer ids of DigitalHumanDtoListBean.
     */
    public static class AiVideoDtoListBean {

        private String categoryId;
        private String categoryName;
        private Long id;
        private String platformCoverUrl;
        private String subtype;
        private String title;
        private String type;

        public String getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public Long getId() {
            return id;
        }

        public String getPlatformCoverUrl() {
            return platformCoverUrl;
        }

        public String getSubtype() {
            return subtype;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setPlatformCoverUrl(String platformCoverUrl) {
            this.platformCoverUrl = platformCoverUrl;
        }

        public void setSubtype(String subtype) {
            this.subtype = subtype;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Digital-human entry with an Integer id and a Long createTime; all its fields start as null.
     */
    public static class DigitalHumanDtoListBean {

        private String categoryName;
        private String cover;
        private Long createTime;
        private Integer id;
        private String subTitle;
        private String title;
        /**
         * Typed Object, unlike the String type field of AiVideoDtoListBean, so read it with an
         * instanceof check.
         */
        private Object type;

        public String getCategoryName() {
            return categoryName;
        }

        public String getCover() {
            return cover;
        }

        public Long getCreateTime() {
            return createTime;
        }

        public Integer getId() {
            return id;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }

        public Object getType() {
            return type;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setCreateTime(Long createTime) {
            this.createTime = createTime;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(Object type) {
            this.type = type;
        }
    }
}
