package com.torrenix.ecopyright.model.usercenter;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;

public class CompanyBean extends BaseObservable implements Serializable {

	private String city;
	private String company_name;
	private String contact;
	private String email;
	private String industry;
	private String license;
	private String province;

	@Bindable
	public String getCompany_name() {
		return company_name;
	}

	@Bindable
	public String getIndustry() {
		return industry;
	}

	@Bindable
	public String getProvince() {
		return province;
	}

	@Bindable
	public String getCity() {
		return city;
	}

	@Bindable
	public String getContact() {
		return contact;
	}

	@Bindable
	public String getEmail() {
		return email;
	}

	@Bindable
	public String getLicense() {
		return license;
	}


	/**
	 * Each setter passes a literal binding id that must match the generated id for its property,
	 * or bound views won't refresh. Ids go by property name: setEmail here and in User both pass
	 * 20.
	 */
	public void setCompany_name(String company_name) {
		this.company_name = company_name;
		notifyPropertyChanged(16);
	}

	public void setIndustry(String industry) {
		this.industry = industry;
		notifyPropertyChanged(21);
	}

	public void setProvince(String province) {
		this.province = province;
		notifyPropertyChanged(30);
	}

	public void setCity(String city) {
		this.city = city;
		notifyPropertyChanged(14);
	}

	public void setContact(String contact) {
		this.contact = contact;
		notifyPropertyChanged(17);
	}

	public void setEmail(String email) {
		this.email = email;
		notifyPropertyChanged(20);
	}

	public void setLicense(String license) {
		this.license = license;
		notifyPropertyChanged(24);
	}
}
