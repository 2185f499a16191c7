/*
 * Stand-in for the MoreFun mPOS SDK's answer to MposController.uploadFile: whether the whole stream
 * reached the reader.
 */
package com.mf.mpos.pub.result;

public class UploadResult {
    private final boolean complete;

    public UploadResult(boolean complete) {
        this.complete = complete;
    }

    public boolean isComplete() {
        return complete;
    }
}
