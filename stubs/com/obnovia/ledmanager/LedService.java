// Stand-in for the LED and beeper calls that the POS device's own system ActivityManager adds
// (isBlueLedShow, showBlue, ..., playBeep), which stock Android's ActivityManager does not have.
// It keeps the state of the four LEDs and records each beep asked for.
package com.obnovia.ledmanager;

import java.util.ArrayList;
import java.util.List;

public class LedService {

    private boolean blue;
    private boolean yellow;
    private boolean green;
    private boolean red;

    /** Each beep asked for: {isBeep ? 1 : 0, n, n2}. */
    public final List<int[]> beeps = new ArrayList<>();

    public boolean isBlueLedShow() {
        return blue;
    }

    public boolean isYellowLedShow() {
        return yellow;
    }

    public boolean isGreenLedShow() {
        return green;
    }

    public boolean isRedLedShow() {
        return red;
    }

    public boolean isAllLedShow() {
        return blue && yellow && green && red;
    }

    public boolean isAllLedHide() {
        return !blue && !yellow && !green && !red;
    }

    public void playBeep(boolean isBeep, int n, int n2) {
        beeps.add(new int[]{isBeep ? 1 : 0, n, n2});
    }

    public void showBlue(boolean show) {
        blue = show;
    }

    public void showYellow(boolean show) {
        yellow = show;
    }

    public void showGreen(boolean show) {
        green = show;
    }

    public void showRed(boolean show) {
        red = show;
    }
}
