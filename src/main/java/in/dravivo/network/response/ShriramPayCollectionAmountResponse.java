package in.dravivo.network.response;

/**
 * Answer to the Shriram Life premium collection. Adds no fields beyond CmsGenericResponse.
 */
public class ShriramPayCollectionAmountResponse extends CmsGenericResponse {
}
