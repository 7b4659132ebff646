/*
 * Gson target for a response with two arrays: "list" becomes RechargeData entries and "pay"
 * becomes PayPlat entries. Gson leaves either list null when its key is absent.
 */
package com.torrenix.ecopyright.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RPRechData {

	@SerializedName("list")
	private List<RechargeData> list;
	@SerializedName("pay")
	private List<PayPlat> pay;

	public List<RechargeData> getList() {
		return list;
	}

	public void setList(List<RechargeData> list) {
		this.list = list;
	}

	public List<PayPlat> getPay() {
		return pay;
	}

	public void setPay(List<PayPlat> pay) {
		this.pay = pay;
	}


}
