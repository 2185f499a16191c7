/*
 * Adds no members, so a parsed reply carries only what GenericResponse holds.
 */
package in.dravivo.network.response;

public class CapturedInterestResponse extends GenericResponse
{

}
