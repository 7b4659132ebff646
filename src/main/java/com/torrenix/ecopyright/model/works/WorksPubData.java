package com.torrenix.ecopyright.model.works;

import android.databinding.Bindable;

/**
 * 需要提交的作品数据
 */
public class WorksPubData extends android.databinding.BaseObservable {

    /**
     * worksType is the only int here and reads 0 until set. The rest are Strings, ispub and isopen
     * included.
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
        notifyPropertyChanged(41);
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
        notifyPropertyChanged(35);
    }

    public void setCategory(String category) {
        this.category = category;
        // 9 is the same number WorksIndex and WorksType use for their category setters.
        notifyPropertyChanged(9);
    }

    public void setDoneTime(String doneTime) {
        this.doneTime = doneTime;
        notifyPropertyChanged(19);
    }

    public void setIspub(String ispub) {
        this.ispub = ispub;
        notifyPropertyChanged(23);
    }

    public void setPubTime(String pubTime) {
        this.pubTime = pubTime;
        notifyPropertyChanged(31);
    }

    public void setIsopen(String isopen) {
        this.isopen = isopen;
        notifyPropertyChanged(22);
    }

    public void setAuthors(String authors) {
        this.authors = authors;
        notifyPropertyChanged(8);
    }

    public void setDesc(String desc) {
        this.desc = desc;
        notifyPropertyChanged(18);
    }

    public void setSavelimit(String savelimit) {
        this.savelimit = savelimit;
        notifyPropertyChanged(33);
    }

    public void setWorksUrl(String worksUrl) {
        this.worksUrl = worksUrl;
        notifyPropertyChanged(42);
    }

}
