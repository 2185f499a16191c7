/*
 * Gson model for one banner entry: JSON keys are parsed into private strings that callers read
 * through getters. The description field has no annotation, so Gson binds it to the JSON key of
 * the same name.
 */
package in.dravivo.networklib.response;

import com.google.gson.annotations.SerializedName;

public class BannerDetailsItem {

	@SerializedName("banner_id")
	private String bannerId;
    @SerializedName("priority")
    private String priority;

	/**
	 * Key image_type fills the field named frequency, so getFrequency returns the image_type
	 * value.
	 */
	@SerializedName("image_type")
	private String frequency;

	@SerializedName("route_path")
	private String routePath;

	@SerializedName("route_type")
	private String routeType;

	@SerializedName("image_url")
	private String imageUrl;

	@SerializedName("route_request")
	private String routeRequest;

    /**
     * Key frequency fills the field named image_type, so getImageType returns the frequency value.
     */
    @SerializedName("frequency")
    private String image_type;

    private String description;

    public String getBannerId(){
		return bannerId;
	}

    public String getDescription()
    {
        return description;

    }

    public void setDescription(String description)
    {
        this.description = description;
    }


    public String getFrequency(){
		return frequency;
	}

	public String getRouteType(){
		return routeType;
	}

	public String getImageType()
    {
        return image_type;
    }

	public String getImageUrl(){
		return imageUrl;
	}

	/**
	 * The return type is Object even though the value is always the String field, so callers cast
	 * or call toString.
	 */
	public Object getRouteRequest(){
		return routeRequest;
	}

	public String getPriority(){
		return priority;
	}

	public Object getRoutePath(){
		return routePath;
	}


}
