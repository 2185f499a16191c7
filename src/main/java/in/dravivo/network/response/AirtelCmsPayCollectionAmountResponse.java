/*
 * Declares no members, so it behaves as CmsGenericResponse under its own type name.
 */
package in.dravivo.network.response;

public class AirtelCmsPayCollectionAmountResponse extends CmsGenericResponse {
}
