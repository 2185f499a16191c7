/*
 * Adds no fields or methods; it gives this reply its own type over GenericResponse.
 */
package in.dravivo.network.response;

public class CMSEncryptedResponse extends GenericResponse{
}
