/*
 * Stand-in for com.morefun.model.BatchData of the MoreFun mPOS SDK: batch and flow numbers and the
 * serial number of the reader they belong to.
 */
package com.morefun.model;

public class BatchData {
    private String batchNo;
    private String flowNo;
    private String sn;

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public void setFlowNo(String flowNo) {
        this.flowNo = flowNo;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
