/*
 * Response model wrapping the BannerDetailsItem entries read from banner_details; the getter
 * returns the parsed list itself, which is null when the key is absent.
 */
package in.dravivo.networklib.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import in.dravivo.networklib.base.BaseResponse;

import java.util.List;

public class BannerNotification extends BaseResponse {

	public List<BannerDetailsItem> getBannerDetails() {
		return bannerDetails;
	}

	@Expose
	@SerializedName("banner_details")
	private List<BannerDetailsItem> bannerDetails;


}
