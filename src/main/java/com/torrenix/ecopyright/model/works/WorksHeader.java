/*
 * Holds a work category's id, name, picture and description inside a single category wrapper. Both
 * classes are Serializable, so the wrapper can go through Java serialization.
 */
package com.torrenix.ecopyright.model.works;

import java.io.Serializable;

public class WorksHeader implements Serializable {

    private WorksCategoryDetail category;

    public void setCategory(WorksCategoryDetail category) {
        this.category = category;
    }

    public WorksCategoryDetail getCategory() {
        return category;
    }

    /**
     * This class must implement Serializable itself. Serializing WorksHeader writes this field,
     * and Java throws NotSerializableException for a field of a non-serializable type.
     */
    public static class WorksCategoryDetail implements Serializable {

        private int cid;
        private String catname;
        private String picture;
        private String catdesc;

        public void setCid(int cid) {
            this.cid = cid;
        }

        public void setCatname(String catname) {
            this.catname = catname;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public void setCatdesc(String catdesc) {
            this.catdesc = catdesc;
        }

        public int getCid() {
            return cid;
        }

        public String getCatname() {
            return catname;
        }

        public String getPicture() {
            return picture;
        }

        public String getCatdesc() {
            return catdesc;
        }
    }
}
