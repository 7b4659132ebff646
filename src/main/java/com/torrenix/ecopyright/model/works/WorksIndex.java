/*
 * Holds ad entries and two category lists, category and more, each exposed through a @Bindable
 * getter. Replacing a whole list notifies bound views once for that property. Adding or removing
 * items inside a list is not reported, since only the setters call notifyPropertyChanged. AdBean
 * and CategoryBean are observable too, so a single item can refresh its own bindings, and
 * WorksType reuses CategoryBean for its category list.
 */
package com.torrenix.ecopyright.model.works;

import android.databinding.Bindable;

import com.torrenix.ecopyright.BR;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WorksIndex extends android.databinding.BaseObservable {

    private List<AdBean> ad;
    private List<CategoryBean> category;
    /**
     * more has the same CategoryBean type as category but is notified under its own BR.more id.
     */
    private List<CategoryBean> more;

    @Bindable
    public List<AdBean> getAd() {
        return ad;
    }

    public void setAd(List<AdBean> ad) {
        this.ad = ad;
        notifyPropertyChanged(BR.ad);
    }

    @Bindable
    public List<CategoryBean> getCategory() {
        return category;
    }

    public void setCategory(List<CategoryBean> category) {
        this.category = category;
        notifyPropertyChanged(BR.category);
    }

    @Bindable
    public List<CategoryBean> getMore() {
        return more;
    }

    public void setMore(List<CategoryBean> more) {
        this.more = more;
        notifyPropertyChanged(BR.more);
    }

    /**
     * AdBean is a non-static inner class. Each instance holds a reference to an enclosing
     * WorksIndex, and code outside this class must create it as index.new AdBean().
     */
    public class AdBean extends android.databinding.BaseObservable {

        @SerializedName("ad_name")
        private String adName;
        @SerializedName("ad_url")
        private String adUrl;
        private String picture;

        @Bindable
        public String getAdName() {
            return adName;
        }

        public void setAdName(String adName) {
            this.adName = adName;
            notifyPropertyChanged(BR.adName);
        }

        @Bindable
        public String getAdUrl() {
            return adUrl;
        }

        public void setAdUrl(String adUrl) {
            this.adUrl = adUrl;
            notifyPropertyChanged(BR.adUrl);
        }

        @Bindable
        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
            notifyPropertyChanged(BR.picture);
        }

    }

    /**
     * 菜单
     */
    public class CategoryBean extends android.databinding.BaseObservable {

        /**
         * cid is a String here, while WorksHeader's category keeps cid as an int.
         */
        private String cid;
        private String catname;
        private String thumb;

        @Bindable
        public String getCid() {
            return cid;
        }

        @Bindable
        public String getCatname() {
            return catname;
        }

        @Bindable
        public String getThumb() {
            return thumb;
        }

        public void setCid(String cid) {
            this.cid = cid;
            notifyPropertyChanged(BR.cid);
        }

        public void setCatname(String catname) {
            this.catname = catname;
            notifyPropertyChanged(BR.catname);
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
            notifyPropertyChanged(BR.thumb);
        }

    }
}
