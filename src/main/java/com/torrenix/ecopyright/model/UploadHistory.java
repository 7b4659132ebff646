/*
 * Stores one upload record in a local SQLite table through LitePal. Because the class extends
 * DataSupport, each non-static field maps to a column, so saving an instance stores what it holds
 * about one file and the user who owns it. The accessors only read and write fields; persistence
 * is handled by the inherited LitePal methods.
 */
package com.torrenix.ecopyright.model;

import java.util.Date;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class UploadHistory extends DataSupport {

    private int fileType;

    private int contentType;

    /**
     * Unique column: inserting a second row with the same filesn breaks the constraint.
     */
    @Column(unique = true)
    private String filesn;

    private boolean isuploaded;

    private String urlPath;

    private String localPath;

    private Date createdTime;

    private String userid;

    /**
     * Widens the inherited protected id getter to public so other classes can read the row id that
     * LitePal assigns when the record is saved.
     */
    @Override
    public long getBaseObjId() {
        return super.getBaseObjId();
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getContentType() {
        return contentType;
    }

    public void setFilesn(String filesn) {
        this.filesn = filesn;
    }

    public String getFilesn() {
        return filesn;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setIsuploaded(boolean isuploaded) {
        this.isuploaded = isuploaded;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setCreatedTime(Date createdTime) {
        this.createdTime = createdTime;
    }

    public String getUserid() {
        return userid;
    }

    public int getFileType() {
        return fileType;
    }

    public boolean isuploaded() {
        return isuploaded;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public String getLocalPath() {
        return localPath;
    }

    public Date getCreatedTime() {
        return createdTime;
    }
}
