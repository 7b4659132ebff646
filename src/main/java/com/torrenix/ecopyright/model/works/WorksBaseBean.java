/*
 * Holds one work with its author and category as an observable bean for Android data binding.
 * Layouts read the @Bindable getters, and each setter tells bound views to re-read that one
 * property. The class also implements Serializable, so it can be passed where a Serializable is
 * required.
 */
package com.torrenix.ecopyright.model.works;

import android.databinding.Bindable;

import com.torrenix.ecopyright.BR;

import java.io.Serializable;
import java.util.Date;

/**
 * Each setter assigns its field before calling notifyPropertyChanged with the property's BR id.
 */
public class WorksBaseBean extends android.databinding.BaseObservable implements Serializable {
    /**
     * authorId, worksId and categoryId are ints, so an unset id reads as 0 rather than null.
     */
    private int authorId;
    private String authorName;
    private String authorFace;
    private int worksId;
    private String worksTitle;
    private Date publishDate;
    private String worksContent;
    private int categoryId;
    private String categoryName;

    /**
     * Bindable 需要加上bindable注解 和layout中的name 一一对应。
     */
    @Bindable
    public String getCategoryName() {
        return categoryName;
    }

    /**
     * No equality check is made, so setting the same value still fires a change notification and
     * bound views refresh again.
     */
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
        notifyPropertyChanged(BR.categoryName);
    }

    @Bindable
    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
        notifyPropertyChanged(BR.categoryId);
    }

    @Bindable
    public int getAuthorId() {
        return authorId;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
        notifyPropertyChanged(BR.authorId);
    }

    @Bindable
    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
        notifyPropertyChanged(BR.authorName);
    }

    @Bindable
    public String getAuthorFace() {
        return authorFace;
    }

    public void setAuthorFace(String authorFace) {
        this.authorFace = authorFace;
        notifyPropertyChanged(BR.authorFace);
    }

    @Bindable
    public int getWorksId() {
        return worksId;
    }

    public void setWorksId(int worksId) {
        this.worksId = worksId;
        notifyPropertyChanged(BR.worksId);
    }

    @Bindable
    public String getWorksTitle() {
        return worksTitle;
    }

    public void setWorksTitle(String worksTitle) {
        this.worksTitle = worksTitle;
        notifyPropertyChanged(BR.worksTitle);
    }

    @Bindable
    public Date getPublishDate() {
        return publishDate;
    }

    /**
     * The Date reference is stored as given, so mutating that Date afterwards changes this bean
     * without any notification.
     */
    public void setPublishDate(Date publishDate) {
        this.publishDate = publishDate;
        notifyPropertyChanged(BR.publishDate);
    }

    @Bindable
    public String getWorksContent() {
        return worksContent;
    }

    public void setWorksContent(String worksContent) {
        this.worksContent = worksContent;
        notifyPropertyChanged(BR.worksContent);

    }

    /**
     * worksId and categoryId are printed inside single quotes even though they are ints; for
     * worksId 7 the output reads worksId='7'.
     */
    @Override
    public String toString() {
        return "WorksBaseBean{" +
                "authorId=" + authorId +
                ", authorName='" + authorName + '\'' +
                ", authorFace='" + authorFace + '\'' +
                ", worksId='" + worksId + '\'' +
                ", worksTitle='" + worksTitle + '\'' +
                ", publishDate=" + publishDate +
                ", worksContent='" + worksContent + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", categoryName='" + categoryName + '\'' +
                '}';
    }
}
