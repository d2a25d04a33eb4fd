/*
 * Wraps one page of digital-human image records: the outer class holds a PageDataBean, which holds
 * paging figures and a list of RecordsBean entries. Every method only stores or returns a field,
 * so whatever a setter receives is what the matching getter later returns, and nothing links the
 * paging figures to the list. Primitive fields read as 0 or false when unset, while the many
 * Object-typed fields accept any value and need a runtime type check. This PageDataBean has the
 * same fields as the one in CustomTxtListBean but is a separate type, so neither can be assigned
 * to the other.
 */
package com.soltevik.bkgc.entity.response;

import java.util.List;

public class DigitalHumanImageListBean {

    /**
     * Null until setPageData runs, so getPageData().getRecords() throws NullPointerException on a
     * bean never given a page.
     */
    private PageDataBean pageData;

    public PageDataBean getPageData() {
        return pageData;
    }

    public void setPageData(PageDataBean pageData) {
        this.pageData = pageData;
    }

    public static class PageDataBean {

        private Object countId;
        /**
         * current, pages, size and total are int, so a missing value and a real zero look the same
         * to a reader.
         */
        private int current;
        private Object maxLimit;
        private boolean optimizeCountSql;
        private int pages;
        private boolean searchCount;
        private int size;
        private int total;
        /**
         * Held and returned by reference; getRecords hands back this same list, so edits through
         * it change the page.
         */
        private List<RecordsBean> records;
        /**
         * Wildcard list whose elements read only as Object; nothing but null can be added through
         * it.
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
         * One image record. Fields with a definite type are String, long or boolean, while the
         * rest are Object and may hold any value or null; primitive ones read as 0 or false when
         * unset, which a reader cannot tell apart from a value that was actually sent.
         */
        public static class RecordsBean {

            private String categroyId;
            private String categroyName;
            /**
             * collect, deleted and showed are primitive booleans read through isCollect, isDeleted
             * and isShowed, and default to false.
             */
            private boolean collect;
            private Object cover;
            /**
             * createTime and id are long, so they read as 0 when never set.
             */
            private long createTime;
            private boolean deleted;
            /**
             * Typed Object, so reading it as a collection needs an instanceof check and a cast.
             */
            private Object digitalHumanMaterialList;
            private Object dynamicCover;
            private Object ext;
            private Object frontendVideoUrl;
            private Object frontendVoiceUrl;
            private long id;
            /**
             * modelid is a String while projectid is Object, so only modelid can be used as text
             * without a check.
             */
            private String modelid;
            private Object originData;
            private Object platform;
            /**
             * platformCoverUrl and platformVideoUrl are String here, whereas platformVoiceUrl is
             * Object; AuditionBean types the cover URL as Object and the voice URL as String, so
             * moving values between the two classes needs per-field casts.
             */
            private String platformCoverUrl;
            private String platformVideoUrl;
            private Object platformVoiceUrl;
            private String productId;
            private Object projectid;
            private boolean showed;
            /**
             * sortValue and top are Object, so comparing or ordering records by them needs a cast
             * to a concrete type first.
             */
            private Object sortValue;
            private String title;
            private Object top;
            /**
             * Object here, as in AuditionBean, so text content must be checked with instanceof
             * String before use.
             */
            private Object txt;
            /**
             * Free string; no allowed values are defined or checked in this class.
             */
            private String type;

            public String getCategroyId() {
                return categroyId;
            }

            public String getCategroyName() {
                return categroyName;
            }

            public Object getCover() {
                return cover;
            }

            public long getCreateTime() {
                return createTime;
            }

            /**
             * Returns the stored Object as is; no list is created when the field is null.
             */
            public Object getDigitalHumanMaterialList() {
                return digitalHumanMaterialList;
            }

            public Object getDynamicCover() {
                return dynamicCover;
            }

            public Object getExt() {
                return ext;
            }

            public Object getFrontendVideoUrl() {
                return frontendVideoUrl;
            }

            public Object getFrontendVoiceUrl() {
                return frontendVoiceUrl;
            }

            public long getId() {
                return id;
            }

            public String getModelid() {
                return modelid;
            }

            public Object getOriginData() {
                return originData;
            }

            public Object getPlatform() {
                return platform;
            }

            public String getPlatformCoverUrl() {
                return platformCoverUrl;
            }

            public String getPlatformVideoUrl() {
                return platformVideoUrl;
            }

            public Object getPlatformVoiceUrl() {
                return platformVoiceUrl;
            }

            public String getProductId() {
                return productId;
            }

            public Object getProjectid() {
                return projectid;
            }

            public Object getSortValue() {
                return sortValue;
            }

            public String getTitle() {
                return title;
            }

            public Object getTop() {
                return top;
            }

            public Object getTxt() {
                return txt;
            }

            public String getType() {
                return type;
            }

            public boolean isCollect() {
                return collect;
            }

            public boolean isDeleted() {
                return deleted;
            }

            public boolean isShowed() {
                return showed;
            }

            public void setCategroyId(String categroyId) {
                this.categroyId = categroyId;
            }

            public void setCategroyName(String categroyName) {
                this.categroyName = categroyName;
            }

            public void setCollect(boolean collect) {
                this.collect = collect;
            }

            public void setCover(Object cover) {
                this.cover = cover;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setDeleted(boolean deleted) {
                this.deleted = deleted;
            }

            public void setDigitalHumanMaterialList(Object digitalHumanMaterialList) {
                this.digitalHumanMaterialList = digitalHumanMaterialList;
            }

            public void setDynamicCover(Object dynamicCover) {
                this.dynamicCover = dynamicCover;
            }

            public void setExt(Object ext) {
                this.ext = ext;
            }

            public void setFrontendVideoUrl(Object frontendVideoUrl) {
                this.frontendVideoUrl = frontendVideoUrl;
            }

            public void setFrontendVoiceUrl(Object frontendVoiceUrl) {
                this.frontendVoiceUrl = frontendVoiceUrl;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setModelid(String modelid) {
                this.modelid = modelid;
            }

            public void setOriginData(Object originData) {
                this.originData = originData;
            }

            public void setPlatform(Object platform) {
                this.platform = platform;
            }

            public void setPlatformCoverUrl(String platformCoverUrl) {
                this.platformCoverUrl = platformCoverUrl;
            }

            public void setPlatformVideoUrl(String platformVideoUrl) {
                this.platformVideoUrl = platformVideoUrl;
            }

            /**
             * Accepts any Object, so a String, a map or null stored here is returned unchanged by
             * getPlatformVoiceUrl.
             */
            public void setPlatformVoiceUrl(Object platformVoiceUrl) {
                this.platformVoiceUrl = platformVoiceUrl;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public void setProjectid(Object projectid) {
                this.projectid = projectid;
            }

            public void setShowed(boolean showed) {
                this.showed = showed;
            }

            public void setSortValue(Object sortValue) {
                this.sortValue = sortValue;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTop(Object top) {
                this.top = top;
            }

            public void setTxt(Object txt) {
                this.txt = txt;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
