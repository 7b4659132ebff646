/*
 * Shows news items as data-bound rows with an image, title, intro and date. Tapping a row opens
 * the item's url in WebViewActivity. Clicks go through NewsClickListener, which calls back into
 * the holder's openNewsDetail with the NewsInfo bound at that time, using the context kept from
 * the constructor.
 */
package com.torrenix.ecopyright.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.base.adapter.BindingViewHolder;
import com.torrenix.ecopyright.base.adapter.ListAdapter;
import com.torrenix.ecopyright.databinding.NewsItemBinding;
import com.torrenix.ecopyright.model.NewsInfo;
import com.torrenix.ecopyright.utils.ImageLoader;
import com.torrenix.ecopyright.view.webview.WebViewActivity;

public class NewsAdapter extends ListAdapter {
    private Context context;

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public NewsAdapter(Context context) {
        this.context = context;
    }

    public BindingViewHolder createHolder(ViewGroup parent, int viewType) {
        return new NewsViewHolder(parent, R.layout.adapter_news_list);
    }

    class NewsViewHolder extends BindingViewHolder<NewsInfo, NewsItemBinding> {


        NewsViewHolder(ViewGroup parent, int resId) {
            super(parent, resId);
        }

        @Override
        public void onBind(NewsInfo data, int position) {
            ImageLoader.displayImage(binding.image, data.getPicture());
            binding.title.setText(data.getTitle());
            binding.intro.setText(data.getIntro());
            binding.datetime.setText(data.getAddtime());
            // A new listener is made on every bind, so a recycled row always opens the item it
            // currently shows.
            binding.root.setOnClickListener(NewsClickListener.create(this, data));
        }

        /**
         * Starts the web page with the adapter's context and a fixed page title.
         */
        void openNewsDetail(NewsInfo data, View v) {
            WebViewActivity.start(context, data.getUrl(), "资讯详情");
        }
    }
}
