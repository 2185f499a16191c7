/*
 * Stand-in for com.mf.mpos.yj.ConnectionManager of the MoreFun mPOS SDK: holds the reader
 * operations of a PosManager2 and the handler its work is posted to. The caller sets handler.
 */
package com.mf.mpos.yj;

import android.content.Context;
import android.os.Handler;

import com.mf.mpos.manager.PosManager2;

public class ConnectionManager {

    public Handler handler;
    private final PosManager2.PosOperations operations;
    private final Context context;

    public ConnectionManager(PosManager2.PosOperations operations, Context context) {
        this.operations = operations;
        this.context = context;
    }
}
