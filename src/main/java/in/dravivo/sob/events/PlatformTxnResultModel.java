/*
 * Holds a transaction outcome for display. It carries a status code checked against SUCCESS,
 * FAILURE or FAILURE_WITH_RETRY, a status drawable, two header strings, two description strings,
 * and a drawable for the middle description together with its action. Instances come from the full
 * constructor, from the status-only constructor, or from the nested Builder, which collects values
 * through chained setters and passes them all to the full constructor. It implements Serializable
 * and holds only ints and Strings, so it can be put into an Intent or a Bundle.
 */
package in.dravivo.sob.events;

import java.io.Serializable;

public class PlatformTxnResultModel implements Serializable {
    /**
     * These status values differ from the Builder's default of 0, so a result built without
     * setStatusCode matches none of them.
     */
    public static final int SUCCESS = 9000;
    public static final int FAILURE = 9001;
    public static final int FAILURE_WITH_RETRY = 9002;

    private int statusCode;
    private int statusDrawable;
    private String topHeader;
    private String middleHeader;
    private String topDesc;
    private String middleDesc;
    /**
     * The field initializers supply the defaults 0 and -1, and the status-only constructor relies
     * on them.
     */
    private int middleDescDrawable = 0;
    private int drawableAction = -1;

    public PlatformTxnResultModel(int statusCode, int statusDrawable, String topHeader, String middleHeader, String topDesc, String middleDesc,
                                  int middleDescDrawable, int drawableAction) {
        this.statusCode = statusCode;
        this.statusDrawable = statusDrawable;
        this.topHeader = topHeader;
        this.middleHeader = middleHeader;
        this.topDesc = topDesc;
        this.middleDesc = middleDesc;
        this.middleDescDrawable = middleDescDrawable;
        this.drawableAction = drawableAction;
    }

    /**
     * Leaves every other field at its default: the strings are null, statusDrawable is 0,
     * middleDescDrawable is 0 and drawableAction is -1.
     */
    public PlatformTxnResultModel(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getDrawableAction() {
        return drawableAction;
    }

    public String getMiddleDesc() {
        return middleDesc;
    }

    public int getMiddleDescDrawable() {
        return middleDescDrawable;
    }

    public String getMiddleHeader() {
        return middleHeader;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getStatusDrawable() {
        return statusDrawable;
    }

    public String getTopDesc() {
        return topDesc;
    }

    public String getTopHeader() {
        return topHeader;
    }

    public void setDrawableAction(int drawableAction) {
        this.drawableAction = drawableAction;
    }

    public void setMiddleDesc(String middleDesc) {
        this.middleDesc = middleDesc;
    }

    public void setMiddleDescDrawable(int middleDescDrawable) {
        this.middleDescDrawable = middleDescDrawable;
    }

    public void setMiddleHeader(String middleHeader) {
        this.middleHeader = middleHeader;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatusDrawable(int statusDrawable) {
        this.statusDrawable = statusDrawable;
    }

    public void setTopDesc(String topDesc) {
        this.topDesc = topDesc;
    }

    public void setTopHeader(String topHeader) {
        this.topHeader = topHeader;
    }

    /**
     * Uses the same defaults as the outer class, so calling build() without any setter gives the
     * same field values as new PlatformTxnResultModel(0).
     */
    public static class Builder implements Serializable {
        private int statusCode;
        private int statusDrawable;
        private String topHeader;
        private String middleHeader;
        private String topDesc;
        private String middleDesc;
        private int middleDescDrawable = 0;
        private int drawableAction = -1;

        /**
         * Each call creates a new model from the current values, so one Builder can produce
         * several results, and later setter calls do not change models already built.
         */
        public PlatformTxnResultModel build() {
            return new PlatformTxnResultModel(statusCode, statusDrawable, topHeader, middleHeader, topDesc, middleDesc, middleDescDrawable, drawableAction);
        }

        public Builder setMiddleDesc(String middleDesc) {
            this.middleDesc = middleDesc;
            return this;
        }

        /**
         * The drawable and its action are set together, and there is no separate Builder setter
         * for drawableAction, so changing either one means passing both.
         */
        public Builder setMiddleDescDrawable(int middleDescDrawable, int drawableAction) {
            this.middleDescDrawable = middleDescDrawable;
            this.drawableAction = drawableAction;
            return this;
        }

        public Builder setMiddleHeader(String middleHeader) {
            this.middleHeader = middleHeader;
            return this;
        }

        public Builder setStatusCode(int statusCode) {
            this.statusCode = statusCode;
            return this;
        }

        public Builder setStatusDrawable(int statusDrawable) {
            this.statusDrawable = statusDrawable;
            return this;
        }

        public Builder setTopDesc(String topDesc) {
            this.topDesc = topDesc;
            return this;
        }

        public Builder setTopHeader(String topHeader) {
            this.topHeader = topHeader;
            return this;
        }
    }
}
