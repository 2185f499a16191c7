/*
 * Gson copies the "url" key into the field; when the answer omits it, getUrl returns null.
 */
package in.dravivo.networklib.response;

import com.google.gson.annotations.SerializedName;

import in.dravivo.networklib.base.BaseResponse;

/**
 * Answer to generateOndcUrl: the URL to open.
 */
public class GenerateOndcUrlResponse extends BaseResponse {

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
