package in.dravivo.network.response;

/**
 * Answer to setting the organisation attribute of a training video.
 */
public class YouTubeResponseData extends GenericResponse {
}
