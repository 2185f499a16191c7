/*
 * Carries one iris scan result with its quality, usable area and scanner name, all set once in the
 * constructor. There are no setters, so a new capture needs a new object.
 */
package com.lantelio.device.abstraction.dto;

import java.io.Serializable;

public class IrisData implements Serializable {
    public static final String QUALITY_TYPE_NFIQ = "NFIQ";
    public static final String QUALITY_TYPE_PROPRIETARY = "PROPRIETARY";
    private static final long serialVersionUID = 1L;
    private String irisPosition;
    /**
     * The constructor, which is the only one, always overwrites these initial values.
     */
    private int quality = 1;
    private int usableArea = 0;
    private String qualityType = QUALITY_TYPE_NFIQ;
    private String scanner;
    private byte[] scannedData = new byte[0];

    public IrisData(String irisPosition, String qualityType, int quality,
                    int usableArea, byte[] scannedData, String scannerName) {
        this.irisPosition = irisPosition;
        this.qualityType = qualityType;
        this.quality = quality;
        this.scannedData = scannedData;
        this.usableArea = usableArea;
        this.scanner = scannerName;
    }

    public String getIrisPosition() {
        return irisPosition;
    }

    public int getQuality() {
        return quality;
    }

    public String getQualityType() {
        return qualityType;
    }


    /**
     * Returns the stored array itself, so changes made by the caller affect this object.
     */
    public byte[] getScannedData() {
        return scannedData;
    }

    public String getScanner() {
        return scanner;
    }

    public int getUsableArea() {
        return usableArea;
    }

    @Override
    public String toString() {
        return "IrisData [position=" + irisPosition
                + ", qualityScore=" + quality + ", usableArea="
                + usableArea + ", scannedData=" + scannedData.length + "]";
    }

    /**
     * The constructor stores scannedData as passed, so it may be null or empty, and both count as
     * no capture.
     */
    public boolean wasCaptureDone() {
        return scannedData != null && scannedData.length > 0;
    }
}
