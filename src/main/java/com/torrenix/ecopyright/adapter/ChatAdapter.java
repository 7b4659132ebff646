/*
 * Lists ChatInfo messages in adapter_chats rows. Each row shows the send time, the content and one
 * avatar. The avatar goes on the left or the right depending on the ismy flag, so a conversation
 * reads as two sides. Holder creation always goes through createHolder with the single
 * adapter_chats layout.
 */
package com.torrenix.ecopyright.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.base.adapter.BindingViewHolder;
import com.torrenix.ecopyright.base.adapter.ListAdapter;
import com.torrenix.ecopyright.databinding.AdapterChatsBinding;
import com.torrenix.ecopyright.model.usercenter.ChatInfo;
import com.torrenix.ecopyright.utils.ImageLoader;

public class ChatAdapter extends ListAdapter{


    public BindingViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ChatHolder(parent,R.layout.adapter_chats);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    private class ChatHolder extends BindingViewHolder<ChatInfo,AdapterChatsBinding>{

        ChatHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void onBind(ChatInfo chatInfo, int position) {

            binding.pubdate.setText(chatInfo.getAddtime());
            binding.container.setText(chatInfo.getContent());
            // Both avatars are hidden first so that a recycled row from the other side never keeps
            // a visible face. The switch below then reveals exactly one of them.
            binding.faceL.setVisibility(View.GONE);
            binding.faceR.setVisibility(View.GONE);
            // 为空时按"1"处理，显示在右侧
            String ismy = TextUtils.isEmpty(chatInfo.getIsmy()) ? "1":chatInfo.getIsmy();
            // Only 0 puts the avatar on the left, and any other number, such as 2 or -1, goes
            // right. A non-empty value that is not numeric throws NumberFormatException.
            switch (Integer.valueOf(ismy)){

                case  0:
                    binding.faceL.setVisibility(View.VISIBLE);
                    ImageLoader.loadAvatar(binding.faceL,chatInfo.getFace());
                    break;
                default:
                    binding.faceR.setVisibility(View.VISIBLE);
                    ImageLoader.loadAvatar(binding.faceR,chatInfo.getFace());
                    break;

            }


        }
    }





}
