// Stand-in for the Nexgo OAF SDK result com.nexgo.oaf.api.display.DisplayMultiLineResult: whether
// the terminal showed the lines sent to its screen.
package com.nexgo.oaf.api.display;

public class DisplayMultiLineResult {

    private final boolean success;

    public DisplayMultiLineResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
