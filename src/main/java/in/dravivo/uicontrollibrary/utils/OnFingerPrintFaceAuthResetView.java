/*
 * Callback that reports whether fingerprint authentication is enabled.
 */
package in.dravivo.uicontrollibrary.utils;

public interface OnFingerPrintFaceAuthResetView {
    void isFingerPrintEnable(boolean isFingerPrintEnabled);
}
