package com.obnovia.ledmanager;

import android.content.Context;

/**
 * Holds no LED state itself; every method delegates directly to the service fetched in the
 * constructor.
 */
public class LedController {
    private LedService ledService;
    private Context context;

    public LedController(Context context) {
        this.context = context;
        // The device's LED service is taken once.
        this.ledService = new LedService();
    }

    // Check if blue LED is shown
    public boolean isBlueLedOn() {
        return this.ledService.isBlueLedShow();
    }

    // Check if yellow LED is shown
    public boolean isYellowLedOn() {
        return this.ledService.isYellowLedShow();
    }

    // Check if green LED is shown
    public boolean isGreenLedOn() {
        return this.ledService.isGreenLedShow();
    }

    // Check if red LED is shown
    public boolean isRedLedOn() {
        return this.ledService.isRedLedShow();
    }

    // Check if all LEDs are shown
    public boolean isAllLedOn() {
        return this.ledService.isAllLedShow();
    }

    // Check if all LEDs are hidden
    public boolean isAllLedHidden() {
        return this.ledService.isAllLedHide();
    }

    // Play a beep sound
    public void playBeep(boolean isBeep, int n, int n2) {
        // Both ints pass through unchanged; no range checking happens in this class.
        this.ledService.playBeep(isBeep, n, n2);
    }

    // Control the display of the blue LED
    public void showBlueLed(boolean show) {
        this.ledService.showBlue(show);
    }

    // Control the display of the yellow LED
    public void showYellowLed(boolean show) {
        this.ledService.showYellow(show);
    }

    // Control the display of the green LED
    public void showGreenLed(boolean show) {
        this.ledService.showGreen(show);
    }

    // Control the display of the red LED
    public void showRedLed(boolean show) {
        this.ledService.showRed(show);
    }
}
