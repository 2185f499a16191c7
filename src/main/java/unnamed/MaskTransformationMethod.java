package unnamed;

/**
 * Masks the Aadhaar number of the YBL eKYC: all but the last four characters show as 'X'.
 */
public class MaskTransformationMethod extends MaskingTransformationMethod {
}
