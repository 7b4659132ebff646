/*
 * Keeps a work's title, category, times, flags, authors, description, storage limit and url as an
 * observable bean. Layouts bind to each @Bindable getter, and every setter notifies the matching
 * BR id after assigning its field.
 */
package com.torrenix.ecopyright.model.works;

import android.databinding.Bindable;

import com.torrenix.ecopyright.BR;

/**
 * 需要提交的作品数据
 */
public class WorksPubData extends android.databinding.BaseObservable {

    /**
     * worksType is the only int field, so it reads 0 until set; every other field is a String and
     * reads null until set.
     */
    private int worksType;
    private String title;
    private String category;
    private String doneTime;
    private String ispub;
    private String pubTime;
    private String isopen;
    private String authors;
    private String desc;
    private String savelimit;
    private String worksUrl;

    @Bindable
    public int getWorksType() {
        return worksType;
    }

    public void setWorksType(int worksType) {
        this.worksType = worksType;
        notifyPropertyChanged(BR.worksType);
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    @Bindable
    public String getCategory() {
        return category;
    }

    @Bindable
    public String getDoneTime() {
        return doneTime;
    }

    @Bindable
    public String getIspub() {
        return ispub;
    }

    @Bindable
    public String getPubTime() {
        return pubTime;
    }

    @Bindable
    public String getIsopen() {
        return isopen;
    }

    @Bindable
    public String getAuthors() {
        return authors;
    }

    @Bindable
    public String getDesc() {
        return desc;
    }

    @Bindable
    public String getSavelimit() {
        return savelimit;
    }

    @Bindable
    public String getWorksUrl() {
        return worksUrl;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(BR.title);
    }

    /**
     * BR.category is the same generated id that WorksIndex and WorksType notify, because BR
     * constants are generated once per property name in the module.
     */
    public void setCategory(String category) {
        this.category = category;
        notifyPropertyChanged(BR.category);
    }

    /**
     * doneTime is stored exactly as given with no format check, and the same holds for pubTime, so
     * their format is whatever the caller supplied.
     */
    public void setDoneTime(String doneTime) {
        this.doneTime = doneTime;
        notifyPropertyChanged(BR.doneTime);
    }

    /**
     * ispub and isopen are independent string flags. Setting ispub neither changes isopen nor
     * clears pubTime.
     */
    public void setIspub(String ispub) {
        this.ispub = ispub;
        notifyPropertyChanged(BR.ispub);
    }

    public void setPubTime(String pubTime) {
        this.pubTime = pubTime;
        notifyPropertyChanged(BR.pubTime);
    }

    public void setIsopen(String isopen) {
        this.isopen = isopen;
        notifyPropertyChanged(BR.isopen);
    }

    public void setAuthors(String authors) {
        this.authors = authors;
        notifyPropertyChanged(BR.authors);
    }

    public void setDesc(String desc) {
        this.desc = desc;
        notifyPropertyChanged(BR.desc);
    }

    public void setSavelimit(String savelimit) {
        this.savelimit = savelimit;
        notifyPropertyChanged(BR.savelimit);
    }

    public void setWorksUrl(String worksUrl) {
        this.worksUrl = worksUrl;
        notifyPropertyChanged(BR.worksUrl);
    }

}
