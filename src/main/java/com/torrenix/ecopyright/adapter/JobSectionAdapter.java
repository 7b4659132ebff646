package com.torrenix.ecopyright.adapter;

import com.chad.library.a.a.d_2;
import com.chad.library.a.a.e_2;
import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.model.JobSection;

import java.util.List;

/**
 * Sectioned job list. Header rows show header and content rows show t. Both layouts come from the
 * constructor's resource ids.
 */
public class JobSectionAdapter extends d_2<JobSection, e_2> {

    public JobSectionAdapter(int layoutResId, int sectionHeadResId, List<JobSection> data) {
        super(layoutResId, sectionHeadResId, data);

    }

    @Override
    protected void a(e_2 helper, JobSection item) {
        helper.a(R.id.txt_head, item.header);

    }

    @Override
    protected void a(e_2 helper, JobSection item, int position) {
        // The cast requires t to be a String; any other type throws ClassCastException.
        helper.a(R.id.txt_title, (String) item.t);
    }

    @Override
    protected int G() {
        return 0;
    }

}
