package unnamed;

/**
 * Masks the account number of a bank account being added: all but the last four characters show as 'X'.
 */
public class AccountNumberTransformationMethod extends MaskingTransformationMethod {
}
