package in.dravivo.network.response;

/**
 * Status of a plan lookup. The screens read the plans from the raw JSON.
 */
public class MobileViewPlanApiResponse extends GenericResponse {
}
