/*
 * Customer-service chat: a paged list of messages, with a text box and a send button. loadMessages
 * fetches the page held in the inherited page field, then replaces the adapter contents on page 1
 * or appends after it. Load-more moves forward, and a failed load steps back. Sending posts the
 * typed content, puts the returned message at the top, resets page to 1 and reloads, so the list
 * follows the server's order.
 */
package com.torrenix.ecopyright.ui.usercenter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.adapter.ChatAdapter;
import com.torrenix.ecopyright.base.BaseActivity;
import com.torrenix.ecopyright.http.Common;
import com.torrenix.ecopyright.http.NetErrorType;
import com.torrenix.ecopyright.http.Request;
import com.torrenix.ecopyright.http.Response;
import com.torrenix.ecopyright.http.RxScheduler;
import com.torrenix.ecopyright.http.RxSubscriber;
import com.torrenix.ecopyright.model.RPList;
import com.torrenix.ecopyright.model.usercenter.ChatInfo;
import com.torrenix.ecopyright.utils.DensityUtils;
import com.torrenix.ecopyright.utils.PageUtils;
import com.torrenix.ecopyright.utils.RecyclerViewUtils;
import com.torrenix.ecopyright.utils.StringUtils;
import com.torrenix.xrecyclerview.XRecyclerView;

public class ServiceCenterActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.edit)
    EditText edit;

    private ChatAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_recyclerview;
    }

    @OnClick(R.id.btn_submit)
    void clickSubmit(View view) {
        // The keyboard is hidden before the empty check, so it closes even when the input is
        // rejected.
        hideSoftInput(view.getWindowToken());
        // An empty box only shows a toast, and nothing is sent.
        if (StringUtils.isEmpty(edit.getText().toString())) {
            showToast("请输入留言内容");
        } else {
            Request request = new Request();
            request.put("content", edit.getText().toString());
            Common.chatSend(request.getRequest())
                    .compose(RxScheduler.io_main(this))
                    .subscribe(new RxSubscriber() {
                        @Override
                        public void _onNext(Object object) {
                            handleSendResult((Response<ChatInfo>) object);
                        }

                        public void handleSendResult(Response<ChatInfo> response) {
                            if (response.isSuc()) {
                                // The sent message is taken from the response and put at index 0
                                // at once. page goes back to 1, so the next load-more
                                // asks for page 2.
                                edit.setText("");
                                page = 1;
                                adapter.insert(0, response.getData());
                                adapter.notifyDataSetChanged();
                                // Page 1 is read again, so the pages that follow line up with the
                                // server's list, which now starts with the sent message.
                                loadMessages();
                            } else {
                                // A failure reply leaves the typed text in the box, since only
                                // success clears it.
                                showToast(response.getMsg());
                            }
                        }

                        @Override
                        public void _onError(NetErrorType.ErrorType type) {
                            // Transport errors also leave the typed text in place.
                            showToast(type.msg);
                        }
                    });
        }
    }

    @Override
    public void initView() {
        setTitle("客服");
        adapter = new ChatAdapter();
        RecyclerViewUtils.setup(recyclerView, adapter, 1, true);
        recyclerView.addItemDecoration(
                new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        // The item at adapter position 0 gets 10dp below it; all others get
                        // 20dp.
                        if (parent.getChildAdapterPosition(view) == 0) {
                            outRect.bottom = DensityUtils.dp2px(ServiceCenterActivity.this, 10);
                        } else {
                            outRect.bottom = DensityUtils.dp2px(ServiceCenterActivity.this, 20);
                        }
                    }
                }
        );
        // With pull-to-refresh off, the list goes back to page 1 through sends rather than through
        // a pull.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadMessages();
            }

            @Override
            public void onLoadMore() {
                // A failed request steps page back, so the same page is asked for again.
                page++;
                loadMessages();
            }
        });
        loadMessages();
    }

    void loadMessages() {
        // page is sent as "p" and pageSize as "ps".
        Request request = new Request();
        request.put("p", page);
        request.put("ps", pageSize);
        Common.chatList(request.getRequest())
                .compose(RxScheduler.io_main(this))
                .subscribe(new RxSubscriber() {
                    @Override
                    public void _onNext(Object object) {
                        handleMessages((Response<RPList<ChatInfo>>) object);
                    }

                    public void handleMessages(Response<RPList<ChatInfo>> response) {
                        // Stops the loading indicator before the outcome is checked, on both
                        // success and failure.
                        recyclerView.loadComplete();
                        if (response.isSuc()) {
                            if (page == 1) {
                                adapter.replaceAll(response.getData().getList());
                            } else {
                                adapter.addAll(response.getData().getList());
                            }
                            // notifyDataSetChanged redraws the list after either replaceAll or
                            // addAll.
                            adapter.notifyDataSetChanged();
                            // Load-more stays on only while PageUtils.hasMore reports more pages
                            // for the server's total count.
                            boolean more = PageUtils.hasMore(page, pageSize, response.getData().getCount());
                            recyclerView.setLoadingMoreEnabled(more);
                        } else {
                            // For example, if loading page 4 fails, page goes back to 3, so the
                            // next load-more requests 4 again; page 1 stays at 1.
                            if (page > 1) {
                                page--;
                            }
                            showToast(response.getMsg());
                        }
                    }

                    @Override
                    public void _onError(NetErrorType.ErrorType type) {
                        // Steps back the same way as for a failure reply.
                        recyclerView.loadComplete();
                        if (page > 1) {
                            page--;
                        }
                        showToast(type.msg);
                    }
                });
    }
}
