/*
 * Shows recharge records as a paged list in an XRecyclerView. initView sets up the adapter and the
 * refresh and load-more callbacks, and each callback adjusts the shared page counter before
 * calling loadRecords. loadRecords asks UserCenter.capitalReclist for page p of size ps and
 * switches threads through RxScheduler.io_main. Page 1 replaces the list and later pages are
 * appended.
 */
package com.torrenix.ecopyright.ui.usercenter.balance;

import butterknife.BindView;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.adapter.RechargeRecordAdapter;
import com.torrenix.ecopyright.base.BaseActivity;
import com.torrenix.ecopyright.http.NetErrorType;
import com.torrenix.ecopyright.http.Request;
import com.torrenix.ecopyright.http.Response;
import com.torrenix.ecopyright.http.RxScheduler;
import com.torrenix.ecopyright.http.RxSubscriber;
import com.torrenix.ecopyright.http.UserCenter;
import com.torrenix.ecopyright.model.Order;
import com.torrenix.ecopyright.model.RPList;
import com.torrenix.ecopyright.utils.PageUtils;
import com.torrenix.ecopyright.utils.RecyclerViewUtils;
import com.torrenix.xrecyclerview.XRecyclerView;

public class RechargeRecordActivity extends BaseActivity {

  @BindView(R.id.recyclerView)
  XRecyclerView recyclerView;

  private RechargeRecordAdapter adapter = null;

  @Override
  public int getLayoutId() {
    return R.layout.activity_recyclerview;
  }

  @Override
  public void initView() {
    setTitle("充值记录");

    adapter = new RechargeRecordAdapter();
    RecyclerViewUtils.setup(recyclerView, adapter);

    recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
      @Override
      public void onRefresh() {
        page = 1;
        loadRecords();
      }

      @Override
      public void onLoadMore() {
        // The page advances before the request, because loadRecords reads the field when it builds
        // the parameters; a failed request steps it back.
        page++;
        loadRecords();
      }
    });

    // The first load uses whatever page already holds; page is not set to 1 here.
    loadRecords();
  }

  void loadRecords() {
    Request request = new Request();
    request.put("p", page);
    request.put("ps", pageSize);

    UserCenter.capitalReclist(request.getRequest()).compose(RxScheduler.io_main(this))
      .subscribe(new RxSubscriber<Response<RPList<Order>>>() {
        @Override
        public void _onNext(Response<RPList<Order>> response) {
          // The loading indicator is stopped first, so it ends whether the response succeeds or
          // fails.
          recyclerView.loadComplete();

          if (response.isSuc()) {
            if (page == 1) {
              adapter.replaceAll(response.getData().getList());
            } else {
              adapter.addAll(response.getData().getList());
            }

            // PageUtils decides from the page, the page size and the server's total count whether
            // another page exists; when it says no, load-more is switched off so the list stops
            // asking at its end.
            boolean hasMore =
              PageUtils.hasMore(page, pageSize, response.getData().getCount());
            recyclerView.setLoadingMoreEnabled(hasMore);
          } else {
            // A failed refresh keeps page at 1, so the counter never drops to 0.
            if (page > 1) {
              page--;
            }
            showToast(response.getMsg());
          }
        }

        @Override
        public void _onError(NetErrorType.ErrorType errorType) {
          // A network error also stops the indicator and rolls back a load-more page, matching the
          // failed-response branch.
          recyclerView.loadComplete();
          if (page > 1) {
            page--;
          }
          showToast(errorType.msg);
        }
      });
  }
}
