/*
 * Tracks the capture of a single finger across repeated scan attempts and keeps only the
 * best-quality result. The position and capture type are fixed at construction. setScannedData
 * counts every attempt and replaces the stored scan only when quality improves, and wasCaptureDone
 * reports whether any scan was kept.
 */
package com.lantelio.device.abstraction.dto;

import java.io.Serializable;

public class FingerPrintData implements Serializable {

    public static final String QUALITY_TYPE_NFIQ = "NFIQ";
    public static final String QUALITY_TYPE_PROPRIETARY = "PROPRIETARY";

    private static final long serialVersionUID = 1L;

    private String captureType;
    private String  extracter;
    private String fingerPosition;
    private int minutiaePoints;
    private int numAttempts = 0;
    private String scanner;
    private byte[] scannedData = new byte[0];
    /**
     * Starts at 1 as a floor, so a scan must score above 1 to be stored, and a first attempt of
     * quality 1 or less is counted but discarded.
     */
    private int quality = 1;
    private String qualityType = QUALITY_TYPE_NFIQ;

    public FingerPrintData(String fingerPosition, String captureType) {
        this.fingerPosition = fingerPosition;
        this.captureType = captureType;
    }

    public String getCaptureType() {
        return captureType;
    }

    public String getExtracter() {
        return extracter;
    }

    public String getFingerPosition() {
        return fingerPosition;
    }

    public int getMinutiaePoints() {
        return minutiaePoints;
    }

    public int getNumAttempts() {
        return numAttempts;
    }

    public int getQuality() {
        return quality;
    }

    public String getQualityType() {
        return qualityType;
    }

    public byte[] getScannedData() {
        return scannedData;
    }

    public String getScanner() {
        return scanner;
    }

    public void setExtracter(String extracter) {
        this.extracter = extracter;
    }

    public void setScannedData(String qualityType, int quality,
                               byte[] scannedData, int minutiaePoints) {

        // A strictly greater score wins, so ties keep the earlier scan. Example: qualities 3, 2
        // and 5 in turn store 3, keep 3, then store 5, and numAttempts ends at 3.
        if (quality > this.quality) {
            this.qualityType = qualityType;
            this.quality = quality;
            this.scannedData = scannedData;
            this.minutiaePoints = minutiaePoints;
        }

        // The attempt is counted whether or not the scan was kept.
        numAttempts++;
    }

    public void setScanner(String scannerName) {
        this.scanner = scannerName;
    }

    @Override
    public String toString() {
        return "FingerPrintData [fingerPosition=" + fingerPosition
                + ", qualityScore=" + quality
                + ", scannedData=" + scannedData.length
                + ", captureType=" + captureType
                + ", numAttempts=" + numAttempts
                + "]";
    }

    /**
     * Stays false until a scan beats the starting quality and carries non-empty data.
     */
    public boolean wasCaptureDone() {
        return scannedData != null && scannedData.length > 0;
    }
    
    
}
