/*
 * Shows the details of one appointment, identified by the "appid" intent extra. initView reads the
 * id and calls loadDetail. loadDetail fetches the record through UserCenter.userAppointDetail on
 * RxScheduler.io_main, fills the text fields, and colours the state tag by its state code.
 */
package com.torrenix.ecopyright.ui.usercenter.balance;

import android.widget.TextView;

import butterknife.BindView;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.base.BaseActivity;
import com.torrenix.ecopyright.http.NetErrorType;
import com.torrenix.ecopyright.http.Request;
import com.torrenix.ecopyright.http.Response;
import com.torrenix.ecopyright.http.RxScheduler;
import com.torrenix.ecopyright.http.RxSubscriber;
import com.torrenix.ecopyright.http.UserCenter;
import com.torrenix.ecopyright.model.RPAppoint;
import com.torrenix.ecopyright.model.UserAppoint;

public class UserAppointDetailActivity extends BaseActivity {

  @BindView(R.id.txt_state)
  TextView txtState;

  private String appId;

  @Override
  public int getLayoutId() {
    return R.layout.activity_user_appoint_detail;
  }

  @Override
  public void initView() {
    setTitle("预约详情");

    // getStringExtra gives null when the extra is absent, and that null is sent unchanged as
    // appid.
    appId = getIntent().getStringExtra("appid");

    loadDetail();
  }

  void loadDetail() {
    Request request = new Request();
    request.put("appid", appId);

    UserCenter.userAppointDetail(request.getRequest()).compose(RxScheduler.io_main(this))
      .subscribe(new RxSubscriber<Response<RPAppoint>>() {
        @Override
        public void _onNext(Response<RPAppoint> response) {
          // A response that is not successful shows nothing, not even a toast, so the fields keep
          // their current text.
          if (response.isSuc()) {
            UserAppoint appoint = response.getData().getAppoint();
            // A successful response with no appointment also leaves the screen unchanged.
            if (appoint != null) {
              setTextById(R.id.txt_sn, appoint.getAppSn());
              setTextById(R.id.txt_title, appoint.getTitle());
              setTextById(R.id.txt_content, appoint.getContent());
              setTextById(R.id.txt_name, appoint.getContact());
              setTextById(R.id.txt_mobile, appoint.getMobile());
              setTextById(R.id.txt_datetime, appoint.getAddtime());
              setTextById(R.id.txt_time, appoint.getApp_date());
              txtState.setText(appoint.getStateName());

              // Codes 0, 1 and 2 give a grey, green and red tag. Any other code keeps the current
              // background, while the text still shows the state name.
              switch (appoint.getState()) {
                case 0:
                  txtState.setBackgroundResource(R.drawable.tag_grey_bg);
                  break;
                case 1:
                  txtState.setBackgroundResource(R.drawable.tag_green_bg);
                  break;
                case 2:
                  txtState.setBackgroundResource(R.drawable.tag_red_bg);
                  break;
              }
            }
          }
        }

        @Override
        public void _onError(NetErrorType.ErrorType errorType) {
          // Only network errors reach the user, as a toast with the error's message.
          showToast(errorType.msg);
        }
      });
  }
}
