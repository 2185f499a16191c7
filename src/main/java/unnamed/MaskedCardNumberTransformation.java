package unnamed;

/**
 * Masks the card number of a CDM card being activated: all but the last four characters show as 'X'.
 */
public class MaskedCardNumberTransformation extends MaskingTransformationMethod {
}
