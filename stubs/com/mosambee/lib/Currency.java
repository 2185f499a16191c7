// Stand-in for the Mosambee SDK type com.mosambee.lib.Currency: the currency of a transaction
// (DEFAULT is the terminal's own, INR).
package com.mosambee.lib;

public enum Currency {
    INR("356"),
    DEFAULT("356");

    private final String numericCode;

    Currency(String numericCode) {
        this.numericCode = numericCode;
    }

    public String getNumericCode() {
        return numericCode;
    }
}
