package unnamed;

/**
 * Masks the transaction id being searched: all but the last four characters show as 'X'.
 */
public class MaskedTransformationMethod extends MaskingTransformationMethod {
}
