/*
 * ListView adapter built on BaseListAdapter, which supplies context and items. It fills
 * item_works_category_list rows with an avatar, work name, category, add time and remark for each
 * WorkList.WorkDate. It uses the view-holder pattern: a new row inflates the layout and caches its
 * child views in a WorksCategoryHolder stored as the view's tag, and a recycled row reads that
 * holder back instead of searching the views again. Tapping a row opens WorksDetailActivity with
 * the work's works_id and the type "common".
 */
package com.torrenix.ecopyright.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.base.BaseListAdapter;
import com.torrenix.ecopyright.model.works.WorkList;
import com.torrenix.ecopyright.ui.works.WorksDetailActivity;
import com.torrenix.ecopyright.utils.ImageLoader;
import com.torrenix.ecopyright.utils.SafeClickListener;

import java.util.List;

public class WorksCategoryAdapter extends BaseListAdapter<WorkList.WorkDate, ListView> {
    public WorksCategoryAdapter(Context context, List<WorkList.WorkDate> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WorksCategoryHolder holder;
        // A null convertView means ListView has no recycled row to offer, so one is inflated and
        // its views are looked up once.
        if (convertView == null) {
            holder = new WorksCategoryHolder();
            convertView = View.inflate(context, R.layout.item_works_category_list, null);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.iv_avatar);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tagView = (TextView) convertView.findViewById(R.id.tv_tag);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            holder.descView = (TextView) convertView.findViewById(R.id.tv_desc);
            holder.itemView = convertView.findViewById(R.id.ll_item);
            convertView.setTag(holder);
        } else {
            // The tag is a WorksCategoryHolder because this method creates every row it returns.
            holder = (WorksCategoryHolder) convertView.getTag();
        }
        // position indexes the inherited items list directly, so it must lie within that list's
        // size.
        final WorkList.WorkDate workDate = items.get(position);
        ImageLoader.loadAvatar(holder.avatarView, workDate.face);
        holder.titleView.setText(workDate.work_name);
        holder.tagView.setText(workDate.catname);
        holder.timeView.setText(workDate.addtime);
        holder.descView.setText(workDate.remark);
        // Only the ll_item view takes clicks. Its listener is reset on every call so that a
        // recycled row opens the work it now shows.
        holder.itemView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                Intent intent = new Intent(context, WorksDetailActivity.class);
                intent.putExtra("DATA", workDate.works_id);
                // Passes "common" as the TYPE extra alongside the works_id.
                intent.putExtra("TYPE", "common");
                context.startActivity(intent);
            }
        });


        return convertView;
    }

    /**
     * Caches one row's child views so a recycled row can be refilled without calling findViewById
     * again.
     */
    class WorksCategoryHolder {
        public View itemView;
        public ImageView avatarView;
        public TextView titleView;
        public TextView tagView;
        public TextView timeView;
        public TextView descView;

    }
}
