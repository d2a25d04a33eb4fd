/*
 * Models one page of task records plus two head sequence values. TaskListBean owns a PageDataBean,
 * which carries paging counters (current page, page size, page count, total) and a list of
 * RecordsBean entries. Each RecordsBean describes one task with ids, sequence numbers, timestamps,
 * status fields and request and response strings. All three classes are plain holders whose
 * accessors read and write fields directly, so a caller walks getPageData(), then getRecords(),
 * then each record's getters, and must check for null at each step because no object or list field
 * gets a default.
 */
package com.soltevik.bkgc.entity.response;

import java.util.List;

public class TaskListBean {
    /**
     * Boxed and null until set; headSeq and headSeqFaceFusion are stored independently, and
     * neither is derived from the records.
     */
    private Long headSeq;
    private Long headSeqFaceFusion;
    private PageDataBean pageData;

    /**
     * Paging wrapper whose primitive counters default to 0 and false, while countId, maxLimit,
     * orders and records stay null until set.
     */
    public static class PageDataBean {
        private Object countId;
        private int current;
        private Object maxLimit;
        private boolean optimizeCountSql;
        /**
         * The element type is unknown, so callers can only treat the entries as Object.
         */
        private List<?> orders;
        private int pages;
        /**
         * The page's task entries; null, not empty, when never set, so check before iterating.
         */
        private List<RecordsBean> records;
        private boolean searchCount;
        private int size;
        private int total;

        public Object getCountId() {
            return this.countId;
        }

        public int getCurrent() {
            return this.current;
        }

        public Object getMaxLimit() {
            return this.maxLimit;
        }

        public List<?> getOrders() {
            return this.orders;
        }

        public int getPages() {
            return this.pages;
        }

        /**
         * Returns the stored list itself, so changes made through it alter this page.
         */
        public List<RecordsBean> getRecords() {
            return this.records;
        }

        public int getSize() {
            return this.size;
        }

        public int getTotal() {
            return this.total;
        }

        public boolean isOptimizeCountSql() {
            return this.optimizeCountSql;
        }

        public boolean isSearchCount() {
            return this.searchCount;
        }

        public void setCountId(Object obj) {
            this.countId = obj;
        }

        public void setCurrent(int i) {
            this.current = i;
        }

        public void setMaxLimit(Object obj) {
            this.maxLimit = obj;
        }

        public void setOptimizeCountSql(boolean z) {
            this.optimizeCountSql = z;
        }

        public void setOrders(List<?> list) {
            this.orders = list;
        }

        public void setPages(int i) {
            this.pages = i;
        }

        public void setRecords(List<RecordsBean> list) {
            this.records = list;
        }

        public void setSearchCount(boolean z) {
            this.searchCount = z;
        }

        public void setSize(int i) {
            this.size = i;
        }

        public void setTotal(int i) {
            this.total = i;
        }

        /**
         * One task entry. The identifier fields id, accountId and digitalHumanId are primitive and
         * default to 0, while createTime and updateTime are stored boxed but exposed as primitive
         * long.
         */
        public static class RecordsBean {
            private long accountId;
            private Object aiVideoId;
            private Long createTime;
            private String custom;
            private long digitalHumanId;
            private long id;
            /**
             * Kept as raw strings; this class does no parsing of them.
             */
            private String request;
            private String response;
            private Long seq;
            private Long seqFaceFusion;
            /**
             * A boolean flag separate from the textual taskStatus; the two are set independently,
             * and nothing here keeps them consistent.
             */
            private boolean status;
            private Object taskEndTime;
            private String taskStatus;
            private Long txtId;
            private String type;
            private Long updateTime;
            private Long voiceId;

            public long getAccountId() {
                return this.accountId;
            }

            public Object getAiVideoId() {
                return this.aiVideoId;
            }

            /**
             * Unboxes createTime, so it throws NullPointerException while the field is null; for
             * example, a record built without setCreateTime fails here, while getAccountId on the
             * same record returns 0.
             */
            public long getCreateTime() {
                return this.createTime;
            }

            public String getCustom() {
                return this.custom;
            }

            public long getDigitalHumanId() {
                return this.digitalHumanId;
            }

            public long getId() {
                return this.id;
            }

            public String getRequest() {
                return this.request;
            }

            public String getResponse() {
                return this.response;
            }

            public Long getSeq() {
                return this.seq;
            }

            public Long getSeqFaceFusion() {
                return this.seqFaceFusion;
            }

            public Object getTaskEndTime() {
                return this.taskEndTime;
            }

            public String getTaskStatus() {
                return this.taskStatus;
            }

            public Long getTxtId() {
                return this.txtId;
            }

            public String getType() {
                return this.type;
            }

            /**
             * Calls longValue() on updateTime, so, like getCreateTime, it needs the field set
             * first; a null updateTime throws NullPointerException.
             */
            public long getUpdateTime() {
                return this.updateTime.longValue();
            }

            public Long getVoiceId() {
                return this.voiceId;
            }

            public boolean isStatus() {
                return this.status;
            }

            public void setAccountId(long j) {
                this.accountId = j;
            }

            public void setAiVideoId(Object obj) {
                this.aiVideoId = obj;
            }

            /**
             * Boxes the primitive through Long.valueOf, so after this call getCreateTime can no
             * longer fail on null.
             */
            public void setCreateTime(long j) {
                this.createTime = Long.valueOf(j);
            }

            public void setCustom(String str) {
                this.custom = str;
            }

            public void setDigitalHumanId(long j) {
                this.digitalHumanId = j;
            }

            public void setId(long j) {
                this.id = j;
            }

            public void setRequest(String str) {
                this.request = str;
            }

            public void setResponse(String str) {
                this.response = str;
            }

            public void setSeq(Long l) {
                this.seq = l;
            }

            public void setSeqFaceFusion(Long l) {
                this.seqFaceFusion = l;
            }

            public void setStatus(boolean z) {
                this.status = z;
            }

            public void setTaskEndTime(Object obj) {
                this.taskEndTime = obj;
            }

            public void setTaskStatus(String str) {
                this.taskStatus = str;
            }

            public void setTxtId(Long l) {
                this.txtId = l;
            }

            public void setType(String str) {
                this.type = str;
            }

            public void setUpdateTime(long j) {
                this.updateTime = Long.valueOf(j);
            }

            public void setVoiceId(Long l) {
                this.voiceId = l;
            }
        }
    }

    /**
     * Returns the boxed value unchanged, or null when it was never set.
     */
    public Long getHeadSeq() {
        return this.headSeq;
    }

    public Long getHeadSeqFaceFusion() {
        return this.headSeqFaceFusion;
    }

    public PageDataBean getPageData() {
        return this.pageData;
    }

    public void setHeadSeq(Long l) {
        this.headSeq = l;
    }

    public void setHeadSeqFaceFusion(Long l) {
        this.headSeqFaceFusion = l;
    }

    /**
     * Replaces the page object by reference; its records are not copied.
     */
    public void setPageData(PageDataBean pageDataBean) {
        this.pageData = pageDataBean;
    }
}
