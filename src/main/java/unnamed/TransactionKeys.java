/*
 * Shared constants: string keys and three integer type codes, which are 0, 2 and 10 in decimal.
 */
package unnamed;

public class TransactionKeys {
    public static final String EMV_APP_TYPE = "emvAppType";
    public static final String ICC_DATA = "iccData";
    public static final String ERROR_INFO = "errorInfo";
    public static final String CONTENT = "content";
    public static final String RESULT = "result";
    public static final String CODE = "code";
    public static final String DO_TRADE_RESULT = "DoTradeResult";
    public static final String TRANSACTION_RESULT = "TransactionResult";
    public static final int TYPE_ZERO = 0x00;
    public static final int TYPE_TWO = 0x02;
    public static final int TYPE_TEN = 0x0a;
}
