package in.dravivo.network.response;

/**
 * Answer to payElectricityBill. Adds no fields beyond CmsGenericResponse.
 */
public class PayBillElectricityResponse extends CmsGenericResponse {
}
