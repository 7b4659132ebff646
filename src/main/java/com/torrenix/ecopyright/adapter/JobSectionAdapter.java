/*
 * Renders a sectioned list of JobSection entries. BaseSectionQuickAdapter calls convertHead for
 * header entries and convert for the others, using the layouts given to the constructor.
 */
package com.torrenix.ecopyright.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.model.JobSection;

import java.util.List;

public class JobSectionAdapter extends BaseSectionQuickAdapter<JobSection, BaseViewHolder> {

    public JobSectionAdapter(int layoutResId, int sectionHeadResId, List<JobSection> data) {
        super(layoutResId, sectionHeadResId, data);

    }

    @Override
    protected void convertHead(BaseViewHolder helper, JobSection item) {
        helper.setText(R.id.txt_head, item.header);

    }

    @Override
    protected void convert(BaseViewHolder helper, JobSection item) {
        // The payload t is cast to String, so every non-header entry must carry a String.
        helper.setText(R.id.txt_title, (String) item.t);
    }

}
