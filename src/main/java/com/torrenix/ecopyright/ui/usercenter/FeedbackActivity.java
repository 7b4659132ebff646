/*
 * Lets the user send feedback text. submit refuses an empty field and otherwise posts the text as
 * "content", closing the screen once the server accepts it; a failed reply or a network error only
 * shows a toast.
 */
package com.torrenix.ecopyright.ui.usercenter;

import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.base.BaseActivity;
import com.torrenix.ecopyright.http.NetErrorType;
import com.torrenix.ecopyright.http.Request;
import com.torrenix.ecopyright.http.Response;
import com.torrenix.ecopyright.http.RxScheduler;
import com.torrenix.ecopyright.http.RxSubscriber;
import com.torrenix.ecopyright.http.UserCenter;
import com.torrenix.ecopyright.model.BaseModel;

public class FeedbackActivity extends BaseActivity {

    /**
     * FeedbackActivity_ViewBinding sets this field and also routes the submit button's click to
     * submit().
     */
    @BindView(R.id.edit)
    EditText editText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
        setTitle("意见反馈");
    }

    @OnClick(R.id.btn_submit)
    void submit() {
        // Only a zero-length field is refused; text made of spaces passes and is sent.
        if (editText.getText().length() == 0) {
            showToast("请输入您的意见!");
        } else {
            Request request = new Request();
            request.put("content", editText.getText().toString());
            UserCenter.userFeedback(request.getRequest())
                    .compose(RxScheduler.io_main(this))
                    .subscribe(new RxSubscriber() {
                        @Override
                        public void _onNext(Object o) {
                            handleResponse((Response<BaseModel>) o);
                        }

                        public void handleResponse(Response<BaseModel> response) {
                            if (response.isSuc()) {
                                showToast("反馈成功");
                                // The activity closes only on success, so after a failure the text
                                // stays in the field for another try.
                                finish();
                            } else {
                                showToast(response.getMsg());
                            }
                        }

                        @Override
                        public void _onError(NetErrorType.ErrorType type) {
                            showToast(type.msg);
                        }
                    });
        }
    }
}
