/*
 * Holds head and tail sequence numbers for two queues and derives each queue's length from its own
 * pair. The two length getters use the same arithmetic, and they write 0 back into any field of
 * their pair that was null.
 */
package com.soltevik.bkgc.entity.response;

public class HeadSeqBean {

    /**
     * 队列头的序列号
     */
    private Integer headSeq;

    public Integer getHeadSeq() {
        return headSeq;
    }

    public Integer getHeadSeqFaceFusion() {
        return headSeqFaceFusion;
    }

    /**
     * 计算融合队列的长度，序列号按 10000 循环
     */
    public int getMusicVideoQueueLen() {
        // Same null handling and arithmetic as getQueueLen(), applied to the FaceFusion pair.
        if (headSeqFaceFusion == null) {
            headSeqFaceFusion = 0;
        }
        if (tailSeqFaceFusion == null) {
            tailSeqFaceFusion = 0;
        }
        // Example: head 9998, tail 2 gives (10000 + (2 - 9998)) % 10000 = 4 and a return of 5;
        // equal values give 0; a tail more than 10000 below the head leaves a negative remainder,
        // which also returns 0.
        int queueSize = (10000 + (tailSeqFaceFusion - headSeqFaceFusion)) % 10000;
        if (queueSize < 0) {
            return 0;
        }
        if (queueSize == 0) {
            return 0;
        }
        return queueSize + 1;
    }

    /**
     * 计算队列的长度，序列号按 10000 循环
     */
    public int getQueueLen() {
        // The 0 replacing null is stored in the field, so getHeadSeq() and getTailSeq() return 0
        // rather than null after this call.
        if (headSeq == null) {
            headSeq = 0;
        }
        if (tailSeq == null) {
            tailSeq = 0;
        }
        int queueSize = (10000 + (tailSeq - headSeq)) % 10000;
        if (queueSize < 0) {
            return 0;
        }
        if (queueSize == 0) {
            return 0;
        }
        return queueSize + 1;
    }

    public Integer getTailSeq() {
        return tailSeq;
    }

    public Integer getTailSeqFaceFusion() {
        return tailSeqFaceFusion;
    }

    public void setHeadSeq(Integer headSeq) {
        this.headSeq = headSeq;
    }

    public void setHeadSeqFaceFusion(Integer headSeqFaceFusion) {
        this.headSeqFaceFusion = headSeqFaceFusion;
    }

    public void setTailSeq(Integer tailSeq) {
        this.tailSeq = tailSeq;
    }

    public void setTailSeqFaceFusion(Integer tailSeqFaceFusion) {
        this.tailSeqFaceFusion = tailSeqFaceFusion;
    }

    /**
     * 队列尾的序列号
     */
    private Integer tailSeq;

    //融合队列头的序列号
    private Integer headSeqFaceFusion;
    //融合队列尾的序列号
    private Integer tailSeqFaceFusion;
}
