package unnamed;

/**
 * Masks the Aadhaar number of the Fingpay eKYC: all but the last four characters show as 'X'.
 */
public class MaskedTransformation extends MaskingTransformationMethod {
}
