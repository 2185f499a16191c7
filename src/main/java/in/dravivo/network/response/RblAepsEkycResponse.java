/*
 * Adds no fields or methods, so the reply carries only what GenericResponse declares.
 */
package in.dravivo.network.response;

public class RblAepsEkycResponse extends GenericResponse{
}
