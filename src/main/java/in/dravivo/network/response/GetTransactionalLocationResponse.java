package in.dravivo.network.response;

/**
 * Answer to getTransactionalLocation. Adds no fields beyond GenericResponse.
 */
public class GetTransactionalLocationResponse extends GenericResponse {
}
