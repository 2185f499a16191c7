package in.dravivo.network.response;

/**
 * Answer to resetMPIN. Adds no fields beyond GenericResponse.
 */
public class ResetMPINResponse extends GenericResponse {
}
