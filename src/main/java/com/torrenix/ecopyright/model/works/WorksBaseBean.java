package com.torrenix.ecopyright.model.works;

import android.databinding.Bindable;

import java.io.Serializable;
import java.util.Date;

/**
 * Each setter assigns its field before calling notifyPropertyChanged with a fixed number. Across
 * these classes the numbers follow the alphabetical order of the property names (authorFace 5,
 * authorId 6, authorName 7). The same name always keeps the same number: category is 9 in three
 * classes.
 */
public class WorksBaseBean extends android.databinding.BaseObservable implements Serializable {
    private int authorId;
    private String authorName;
    private String authorFace;
    private int worksId;
    private String worksTitle;
    /**
     * publishDate is a java.util.Date, which is itself Serializable. The other fields are ints and
     * Strings.
     */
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

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
        // Keep 11 paired with categoryName. Moving a number to another property breaks the
        // name-to-number pairing the other setters keep.
        notifyPropertyChanged(11);
    }

    @Bindable
    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
        notifyPropertyChanged(10);
    }

    @Bindable
    public int getAuthorId() {
        return authorId;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
        notifyPropertyChanged(6);
    }

    @Bindable
    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
        notifyPropertyChanged(7);
    }

    @Bindable
    public String getAuthorFace() {
        return authorFace;
    }

    public void setAuthorFace(String authorFace) {
        this.authorFace = authorFace;
        notifyPropertyChanged(5);
    }

    @Bindable
    public int getWorksId() {
        return worksId;
    }

    public void setWorksId(int worksId) {
        this.worksId = worksId;
        notifyPropertyChanged(39);
    }

    @Bindable
    public String getWorksTitle() {
        return worksTitle;
    }

    public void setWorksTitle(String worksTitle) {
        this.worksTitle = worksTitle;
        notifyPropertyChanged(40);
    }

    @Bindable
    public Date getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(Date publishDate) {
        this.publishDate = publishDate;
        notifyPropertyChanged(32);
    }

    @Bindable
    public String getWorksContent() {
        return worksContent;
    }

    public void setWorksContent(String worksContent) {
        this.worksContent = worksContent;
        notifyPropertyChanged(38);

    }

    @Override
    public String toString() {
        // worksContent is printed in full, so long content gives a long string.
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
