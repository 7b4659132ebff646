/*
 * Gson target for a response whose "appoint" member is read into a UserAppoint.
 */
package com.torrenix.ecopyright.model;

import com.google.gson.annotations.SerializedName;

public class RPAppoint {

	@SerializedName("appoint")
	private UserAppoint appoint;

	public UserAppoint getAppoint() {
		return appoint;
	}

	public void setAppoint(UserAppoint appoint) {
		this.appoint = appoint;
	}
}
