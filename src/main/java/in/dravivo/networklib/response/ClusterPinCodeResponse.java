/*
 * Response model mapping a pin code to its cluster and office id, with a plain getter and setter
 * for each field.
 */
package in.dravivo.networklib.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import in.dravivo.networklib.base.BaseResponse;

public class ClusterPinCodeResponse extends BaseResponse {

	@Expose
	@SerializedName("cluster")
	private String cluster;

	/**
	 * A boxed Integer, so it is null rather than zero when office_id is absent.
	 */
	@Expose
	@SerializedName("office_id")
	private Integer officeId;

	@Expose
	@SerializedName("pincode")
	private String pincode;


	public String getCluster(){
		return cluster;
	}

	public Integer getOfficeId(){
		return officeId;
	}

	public String getPincode(){
		return pincode;
	}

	public void setCluster(String cluster){
		this.cluster =  cluster ;
	}

	public void setOfficeId(Integer officeId){
		this.officeId =  officeId ;
	}

	public void setPincode(String pincode){
		this.pincode =  pincode ;
	}

}
