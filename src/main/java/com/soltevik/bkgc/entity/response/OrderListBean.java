/*
 * Holds one page of orders: paging counters and the list of OrderStateBean records for that page.
 * It has the same paging fields as AccountDigitalHumanDtoPageBean in MyDigitalsBean, but no orders
 * list. Getters and setters only read and replace fields. Nothing derives pages from total and
 * size, or checks records against size.
 */
package com.soltevik.bkgc.entity.response;

import java.util.List;

/**
 * 订单列表
 */
public class OrderListBean {

    /**
     * Object-typed like maxLimit, so a cast is needed to use either value.
     */
    private Object countId;
    /**
     * Boxed like the other counters, so an unset counter reads as null.
     */
    private Integer current;
    private Object maxLimit;
    private Boolean optimizeCountSql;
    private Integer pages;
    private Boolean searchCount;
    private Integer size;
    private Integer total;
    /**
     * Stored by reference; a setter call replaces the whole list, and a null list stays null.
     */
    private List<OrderStateBean> records;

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

    public List<OrderStateBean> getRecords() {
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

    public void setPages(Integer pages) {
        this.pages = pages;
    }

    public void setRecords(List<OrderStateBean> records) {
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

}
