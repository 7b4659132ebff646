/*
 * Shows work categories (WorksIndex.CategoryBean) as image tiles in item_works_center, loading
 * each tile's image from getThumb. A tap passes the category's cid to the owning WorksFragment's
 * openCategory, so the fragment, not the adapter, decides what happens next. onCreateViewHolder
 * delegates to createHolder, which ignores viewType.
 */
package com.torrenix.ecopyright.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.base.adapter.BindingViewHolder;
import com.torrenix.ecopyright.base.adapter.ListAdapter;
import com.torrenix.ecopyright.databinding.ItemWorksCenterBinding;
import com.torrenix.ecopyright.model.works.WorksIndex;
import com.torrenix.ecopyright.ui.works.WorksFragment;
import com.torrenix.ecopyright.utils.ImageLoader;
import com.torrenix.ecopyright.utils.SafeClickListener;

/**
 * 作品中心分类适配器
 */

public class WorksCenterAdapter extends ListAdapter {
    /**
     * Held only so that tile taps can call back into the fragment.
     */
    private WorksFragment fragment;

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    public WorksCenterAdapter(WorksFragment fragment) {
        this.fragment = fragment;
    }

    public BindingViewHolder createHolder(ViewGroup parent, int viewType) {
        return new WorksCenterHolder(parent, R.layout.item_works_center);
    }

    private class WorksCenterHolder extends BindingViewHolder<WorksIndex.CategoryBean, ItemWorksCenterBinding> {

        WorksCenterHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void onBind(final WorksIndex.CategoryBean categoryBean, int position) {
            // Only the thumbnail is bound, so the tile carries no text from the bean.
            ImageLoader.loadImage(binding.itemImage, categoryBean.getThumb());
            binding.itemLayout.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    //打开指定分类的列表页
                    fragment.openCategory(categoryBean.getCid());
                }
            });

        }
    }
}
