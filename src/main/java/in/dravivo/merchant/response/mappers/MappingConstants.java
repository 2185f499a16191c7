/*
 * Code strings that the mappers compare against server responses. The first four name metadata
 * entries read by the refund mapper, and the rest match transaction component and accounting type
 * values.
 */
package in.dravivo.merchant.response.mappers;

public class MappingConstants {
  public static final String BY_CASH = "BY_CASH";
  public static final String WALLET_LOAD_CHARGE = "WALLET_LOAD_CHARGE";
  public static final String MONEY_TRANSFER_CHARGE = "MONEY_TRANSFER_CHARGE";
  public static final String FROM_WALLET = "FROM_WALLET";

  public static final String SOURCE_AMOUNT = "SOURCE_AMOUNT";
  public static final String DISPLAY_TO_CUSTOMER = "DISPLAY_TO_CUSTOMER";
  public static final String CHARGE = "CHARGE";
  public static final String CASH_AMOUNT = "CASH_AMOUNT";

  public static final String CREDIT = "CREDIT";
  public static final String DEBIT = "DEBIT";
}
