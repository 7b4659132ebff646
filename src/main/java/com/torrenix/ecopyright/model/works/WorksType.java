/*
 * Holds a category list and verification data. category is observable and notifies BR.category
 * when replaced. is_verify and verify are plain fields whose setters notify nothing, so bound
 * views do not refresh when they change.
 */
package com.torrenix.ecopyright.model.works;

import android.databinding.Bindable;

import com.torrenix.ecopyright.BR;

import java.io.Serializable;
import java.util.List;

public class WorksType extends android.databinding.BaseObservable {

    private String is_verify;
    private List<WorksIndex.CategoryBean> category;
    private VerifyData verify;

    @Bindable
    public List<WorksIndex.CategoryBean> getCategory() {
        return category;
    }

    public void setCategory(List<WorksIndex.CategoryBean> category) {
        this.category = category;
        notifyPropertyChanged(BR.category);
    }

    public void setVerify(VerifyData verify) {
        this.verify = verify;
    }

    public VerifyData getVerify() {
        return verify;
    }

    public String getIs_verify() {
        return is_verify;
    }

    public void setIs_verify(String is_verify) {
        this.is_verify = is_verify;
    }

    public static class VerifyData implements Serializable {
        /**
         * situation is 1 on a new VerifyData, while user_type and card_type start at 0.
         */
        public int situation = 1;
        public int user_type;
        public int card_type;
        public String country;
        public String province;
        public String city;
        public String people_name;
        public String card_no;
    }
}
