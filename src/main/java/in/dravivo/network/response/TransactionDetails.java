/*
 * Holds one accounting component as four strings with plain accessors. toString builds a new Gson
 * on each call and serializes the fields; Gson omits null fields by default, so an object with
 * only componentCode set renders as a one-key JSON object.
 */
package in.dravivo.network.response;

import com.google.gson.Gson;

public class TransactionDetails {
	private String accountingType;
	private String componentAmount;
	private String componentCode;
	private String componentType;

	public String getAccountingType() {
		return accountingType;
	}

	public String getComponentAmount() {
		return componentAmount;
	}

	public String getComponentCode() {
		return componentCode;
	}

	public String getComponentType() {
		return componentType;
	}

	public void setAccountingType(String accountingType) {
		this.accountingType = accountingType;
	}

	public void setComponentAmount(String componentAmount) {
		this.componentAmount = componentAmount;
	}

	public void setComponentCode(String componentCode) {
		this.componentCode = componentCode;
	}

	public void setComponentType(String componentType) {
		this.componentType = componentType;
	}

	@Override
	public String toString() {
		return new Gson().toJson(this);
	}

}
