package com.torrenix.ecopyright.adapter;

import android.widget.ImageButton;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.e_2;
import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.model.RechargeData;
import com.torrenix.ecopyright.utils.PageUtils;

/**
 * Recharge amount row; the checkbox's selected state mirrors item.isSel().
 */
public class RechargeAdapter extends c_2<RechargeData, e_2> {

    @Override
    protected void a(e_2 helper, RechargeData item, int pos) {
        String num = String.valueOf(item.getMoney());
        // The colored range runs from 1 to num.length()+1, one past the 0-based range the other
        // balance adapters use. For money 100 that is 1 to 4.
        helper.a(R.id.txt, PageUtils.buildColoredText(R.string.balance_txt_1, 18, item.getShow(), 1, num.length()+1, R.color.color_9));
        ImageButton checkBox = helper.g(R.id.checkBox);
        checkBox.setSelected(item.isSel());
    }

    @Override
    protected int G() {
        return R.layout.adapter_recharge;
    }

}
