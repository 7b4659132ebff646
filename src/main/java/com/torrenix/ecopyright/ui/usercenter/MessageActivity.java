/*
 * Shows the user's messages in a pull-to-refresh list that is loaded page by page from the server.
 * initView sets up the adapter and spacing, wires refresh to reload page 1 and load-more to fetch
 * the next page, then loads the first page. A successful response replaces the list on page 1 and
 * appends to it otherwise, and load-more stays enabled only while more messages remain. On a
 * server failure or a network error, the page number is stepped back and the error text is shown.
 */
package com.torrenix.ecopyright.ui.usercenter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.adapter.MessageAdapter;
import com.torrenix.ecopyright.base.BaseActivity;
import com.torrenix.ecopyright.http.Common;
import com.torrenix.ecopyright.http.NetErrorType;
import com.torrenix.ecopyright.http.Request;
import com.torrenix.ecopyright.http.Response;
import com.torrenix.ecopyright.http.RxScheduler;
import com.torrenix.ecopyright.http.RxSubscriber;
import com.torrenix.ecopyright.model.Message;
import com.torrenix.ecopyright.model.RPList;
import com.torrenix.ecopyright.utils.DensityUtils;
import com.torrenix.ecopyright.utils.PageUtils;
import com.torrenix.ecopyright.utils.RecyclerViewUtils;
import com.torrenix.xrecyclerview.XRecyclerView;

public class MessageActivity extends BaseActivity 
	{
	@BindView(R.id.recyclerView)
	XRecyclerView recyclerView;
	private MessageAdapter adapter;
	
	@Override
	public int getLayoutId()
		{
		return R.layout.activity_recyclerview;
		}

	@Override
	public void initView()
		{
		setTitle("消息列表");
		adapter = new MessageAdapter();
		RecyclerViewUtils.setup(this.recyclerView, this.adapter);
		recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
			
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
				{
				super.getItemOffsets(outRect, view, parent, state);
				int position = parent.getChildAdapterPosition(view);
				if(position == 0){
					outRect.bottom = DensityUtils.dp2px(MessageActivity.this, 10);
				}
				outRect.bottom = DensityUtils.dp2px(MessageActivity.this, 20);
				}
			});
		this.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener()
			{

				@Override
				public void onRefresh()
					{
					page = 1;
					loadMessages();
					}

				@Override
				public void onLoadMore()
					{
					// The page number is raised before the request, and a failed request steps it
					// back.
					++page;
					loadMessages();
					}

			});
		loadMessages();
		}
	
	
	void loadMessages(){
		Request request = new Request();
		// page and pageSize go out as "p" and "ps"; page is the counter both loading listeners
		// change before calling here.
		request.put("p", page);
		request.put("ps", pageSize);
		Common.userMainMsg(request.getRequest())
		.compose(RxScheduler. io_main(this))
		.subscribe(new RxSubscriber()
			{

				@Override
				public void _onNext(Object o)
					{
					onResponse((Response) o);
					}

				public void onResponse(Response<RPList<Message>> response)
					{
					// Ends the refresh or load-more spinner before branching, so it stops on a
					// successful response and on a server failure alike.
					recyclerView.loadComplete();
					if(response.isSuc()){
						if(page == 1){
							adapter.replaceAll(response.getData().getList());
						} else {
							adapter.addAll(response.getData().getList());
						}
						// PageUtils.hasMore decides from page, pageSize and the total count
						// whether another page exists, and its result turns load-more on or off.
						boolean isMore = PageUtils.hasMore(page, pageSize, response.getData().getCount());
						recyclerView.setLoadingMoreEnabled(isMore);
					} else {
						// Page 1 is never decremented, so a failed refresh leaves the counter at
						// 1.
						if(page > 1){
							page--;
						}
						MessageActivity.this.showToast(response.getMsg());
					}
					}

				@Override
				public void _onError(NetErrorType.ErrorType error)
					{
					// Network errors undo a load-more the same way a server failure does, so the
					// next load-more asks for the same page again.
					recyclerView.loadComplete();
					if(page > 1){
						page--;
					}
					MessageActivity.this.showToast(error.msg);
					}

			});
	}
	
	}
