/*
 * Stand-in for com.mf.mpos.yeepay.YeepayHelper of the MoreFun / Yeepay mPOS SDK: reads the reader's
 * parameter store (batch and flow numbers, from ReaderData). No Bluetooth is touched.
 */
package com.mf.mpos.yeepay;

import com.mf.mpos.pub.PosController;
import com.mf.mpos.pub.ReaderData;
import com.mf.yeepay.mpos.support.DeviceParam;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Map;

public class YeepayHelper {

    /**
     * The values of the parameters asked for; an empty list asks for all. Nothing is read while no
     * reader is connected.
     */
    public Map<DeviceParam, String> readParams(ArrayList<DeviceParam> params) {
        Map<DeviceParam, String> values = new EnumMap<DeviceParam, String>(DeviceParam.class);
        if (!PosController.isConnected()) {
            return values;
        }
        for (DeviceParam p : params.isEmpty() ? DeviceParam.values() : params.toArray(new DeviceParam[0])) {
            values.put(p, p == DeviceParam.DeviceParamBatchNo ? ReaderData.batchNo : ReaderData.flowNo);
        }
        return values;
    }
}
