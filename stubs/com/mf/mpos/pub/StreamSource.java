/*
 * Stand-in for com.mf.mpos.pub.StreamSource of the MoreFun mPOS SDK: the data that
 * MposController.uploadFile sends to the reader, with progress reported back.
 */
package com.mf.mpos.pub;

import java.io.IOException;

public interface StreamSource {
    int read(byte[] data, int offset, int count) throws IOException;

    void onProgress(int totalLength, int currentLength);

    int available() throws IOException;
}
