/*
 * Holds company profile fields for two-way data binding. Every getter is @Bindable, so the
 * generated BR class has an id for each property. Every setter stores its value and then calls
 * notifyPropertyChanged with that id so bound views refresh. The class is Serializable, so a whole
 * instance can be passed between components.
 */
package com.torrenix.ecopyright.model.usercenter;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.torrenix.ecopyright.BR;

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
	 * BR.company_name is derived from the name of getCompany_name, so renaming the getter alone
	 * removes that id and this line no longer compiles.
	 */
	public void setCompany_name(String company_name) {
		this.company_name = company_name;
		notifyPropertyChanged(BR.company_name);
	}

	public void setIndustry(String industry) {
		this.industry = industry;
		notifyPropertyChanged(BR.industry);
	}

	public void setProvince(String province) {
		this.province = province;
		notifyPropertyChanged(BR.province);
	}

	public void setCity(String city) {
		this.city = city;
		notifyPropertyChanged(BR.city);
	}

	public void setContact(String contact) {
		this.contact = contact;
		notifyPropertyChanged(BR.contact);
	}

	public void setEmail(String email) {
		this.email = email;
		notifyPropertyChanged(BR.email);
	}

	public void setLicense(String license) {
		this.license = license;
		notifyPropertyChanged(BR.license);
	}
}
