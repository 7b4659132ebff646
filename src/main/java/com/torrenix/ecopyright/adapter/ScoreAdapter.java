/*
 * Shows score history rows with a description, the score value and the time added, bound through a
 * data-binding view holder.
 */
package com.torrenix.ecopyright.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.base.adapter.BindingViewHolder;
import com.torrenix.ecopyright.base.adapter.ListAdapter;
import com.torrenix.ecopyright.databinding.ScoreItemBinding;
import com.torrenix.ecopyright.model.Score;

public class ScoreAdapter extends ListAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BindingViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ScoreViewHolder(parent, R.layout.adapter_score);
    }

    private class ScoreViewHolder extends BindingViewHolder<Score, ScoreItemBinding> {

        ScoreViewHolder(ViewGroup parent, int resId) {
            super(parent, resId);
        }

        @Override
        public void onBind(Score item, int position) {
            binding.title.setText(item.getScoreDesc());
            // Converted to a String so setText shows the number itself.
            binding.score.setText(String.valueOf(item.getScore()));
            binding.datetime.setText(item.getAddtime());
        }
    }
}
