/*
 * Click listener tied to one news holder and one news item; onClick forwards both, with the
 * clicked view, to the holder's openNewsDetail.
 */
package com.torrenix.ecopyright.adapter;

import android.view.View;

import com.torrenix.ecopyright.model.NewsInfo;

final class NewsClickListener implements View.OnClickListener {
    private final NewsAdapter.NewsViewHolder holder;
    private final NewsInfo news;

    private NewsClickListener(NewsAdapter.NewsViewHolder holder, NewsInfo news) {
        this.holder = holder;
        this.news = news;
    }

    /**
     * The constructor is private, so listeners are made through this factory.
     */
    public static View.OnClickListener create(NewsAdapter.NewsViewHolder holder, NewsInfo news) {
        return new NewsClickListener(holder, news);
    }

    private static View.OnClickListener createListener(NewsAdapter.NewsViewHolder holder, NewsInfo news) {
        return new NewsClickListener(holder, news);
    }

    @Override
    public void onClick(View v) {
        holder.openNewsDetail(news, v);
    }
}
