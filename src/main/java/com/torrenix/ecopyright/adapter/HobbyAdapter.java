package com.torrenix.ecopyright.adapter;

import android.view.View;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.e_2;
import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.model.Hobby;

/**
 * Shows each hobby's name and mirrors its selected state onto the title view.
 */
public class HobbyAdapter extends c_2<Hobby, e_2> {


    @Override
    protected void a(e_2 helper, Hobby item, int position) {
        helper.a(R.id.txt_title, item.getName());
        View view = helper.g(R.id.txt_title);
        // Selection is set from the item on every bind, so a reused row never keeps another item's
        // highlight.
        view.setSelected(item.isSel());
        helper.d(R.id.txt_title);
    }

    @Override
    protected int G() {
        return R.layout.adapter_job_list;
    }
}
