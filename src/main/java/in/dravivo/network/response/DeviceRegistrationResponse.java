package in.dravivo.network.response;

/**
 * Answer to registerDevice. Adds no fields beyond GenericResponse.
 */
public class DeviceRegistrationResponse extends GenericResponse {
}
