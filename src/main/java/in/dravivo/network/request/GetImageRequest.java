/*
 * Declares an empty request type that has no fields and so carries no data.
 */
package in.dravivo.network.request;

public class GetImageRequest {

}
