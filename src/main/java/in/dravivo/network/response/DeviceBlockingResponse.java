package in.dravivo.network.response;

/**
 * Handle response for device blocking
 */

public class DeviceBlockingResponse extends GenericResponse {


}
