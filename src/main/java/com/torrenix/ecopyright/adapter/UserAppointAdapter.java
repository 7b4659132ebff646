/*
 * Binds UserAppoint records into the rows of a RecyclerView list. onCreateViewHolder hands off to
 * createHolder, which builds a UserAppointViewHolder on the adapter_user_appoint layout. The
 * holder's onBind fills the row's texts and state tag, then sends taps to the itemBinder callback
 * held by the base classes.
 */
package com.torrenix.ecopyright.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.base.adapter.BindingViewHolder;
import com.torrenix.ecopyright.base.adapter.ListAdapter;
import com.torrenix.ecopyright.databinding.UserAppointItemBinding;
import com.torrenix.ecopyright.model.UserAppoint;
import com.torrenix.ecopyright.utils.PageUtils;

public class UserAppointAdapter extends ListAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Delegates to createHolder, so a subclass that overrides createHolder changes the row
        // holder without touching this method.
        return createHolder(parent,viewType);
    }

    public BindingViewHolder createHolder(final ViewGroup parent, final int viewType) {
        return new UserAppointViewHolder(parent,R.layout.adapter_user_appoint);
    }


    class UserAppointViewHolder extends BindingViewHolder<UserAppoint,UserAppointItemBinding> {

        UserAppointViewHolder(ViewGroup parent, int resId) {
            super(parent, resId);
        }


        @Override
        public void onBind(final UserAppoint appoint, final int position) {
            binding.title.setText(appoint.getTitle());
            // The appointment number is formatted into the txt_appSn string resource, not shown
            // raw.
            binding.desp.setText(PageUtils.getString(R.string.txt_appSn,appoint.getAppSn()));
            binding.datetime.setText(appoint.getAddtime());
            binding.state.setText(appoint.getStateName());
            // The state picks the tag background: 0 is grey, 1 is green and 2 is red. Any other
            // value leaves the view's current background as it is.
            switch (appoint.getState()){
                case 0:
                    binding.state.setBackgroundResource(R.drawable.tag_grey_bg);
                    break;
                case 1:
                    binding.state.setBackgroundResource(R.drawable.tag_green_bg);
                    break;
                case 2:
                    binding.state.setBackgroundResource(R.drawable.tag_red_bg);
                    break;
            }

            // The listener captures this bind's appoint and position, so each rebind replaces it
            // with one for the new item.
            binding.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(appoint, position,v);
                }
            });

        }

        private void onItemClick(UserAppoint appoint,int position, View v) {
            // With no itemBinder set, a tap does nothing.
            if (itemBinder != null) {
                itemBinder.onItemBind(appoint, position);
            }
        }


    }

}
