/*
 * Shows the signed-in user's profile page: it fills in the name, avatar, balance, score, invite
 * code and an unread-message dot from the user-main request, and sends taps on each row to the
 * matching screen. Data comes in through loadUserInfo, which initData calls once the view exists
 * and which an event-bus subscription can re-run on demand; a second subscription repaints the
 * name and avatar from a pushed User. Sharing runs in three steps: share opens a board, the chosen
 * platform triggers loadShareContent, and the fetched ShareInfo goes to a lazily created
 * ShareHelper. That helper reports back through onShareResult and needs activity results forwarded
 * to it.
 */
package com.torrenix.ecopyright.ui.usercenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.base.BaseFragment;
import com.torrenix.ecopyright.http.Common;
import com.torrenix.ecopyright.http.NetErrorType;
import com.torrenix.ecopyright.http.Request;
import com.torrenix.ecopyright.http.Response;
import com.torrenix.ecopyright.http.RxScheduler;
import com.torrenix.ecopyright.http.RxSubscriber;
import com.torrenix.ecopyright.http.UserCenter;
import com.torrenix.ecopyright.model.RPShare;
import com.torrenix.ecopyright.model.RPUser;
import com.torrenix.ecopyright.model.usercenter.User;
import com.torrenix.ecopyright.pay.ShareHelper;
import com.torrenix.ecopyright.pay.ShareInfo;
import com.torrenix.ecopyright.ui.usercenter.balance.BalanceMainActivity;
import com.torrenix.ecopyright.ui.usercenter.balance.RechargeActivity;
import com.torrenix.ecopyright.ui.works.MyWorksActivity;
import com.torrenix.ecopyright.ui.works.evid.MyEvidenceListActivity;
import com.torrenix.ecopyright.utils.CircleAvatarTransform;
import com.torrenix.ecopyright.utils.ToastUtils;
import com.torrenix.ecopyright.view.webview.WebViewActivity;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.RxLifecycle;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;

/**
 * Implements ShareHelper.ShareCallback so the helper can report a share outcome back to this
 * fragment.
 */
public class UserFragment extends BaseFragment implements ShareHelper.ShareCallback {

    @BindView(R.id.txt_invite)
    TextView invite;
    @BindView(R.id.viewPoint)
    View viewPoint;
    @BindView(R.id.txt_score)
    TextView score;
    @BindView(R.id.txt_balance)
    TextView balance;
    @BindView(R.id.txt_uname)
    TextView uname;
    @BindView(R.id.txt_mobile)
    TextView mobile;
    @BindView(R.id.img_avater)
    ImageView imageAvater;
    @BindView(R.id.ic_verify)
    ImageView ic_verify;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.item_balance)
    RelativeLayout layoutBalance;
    @BindView(R.id.item_score)
    RelativeLayout layoutScore;
    /**
     * Built on the first tap of the share button and reused after that, so the platform list and
     * click callback are set up only once.
     */
    private ShareAction shareAction = null;
    /**
     * Created on the first successful share-content response and kept, so onActivityResult
     * forwards results to the same instance that started the share.
     */
    private ShareHelper shareHelper = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    protected void initViews() {
        // When isAssoc() is true the balance row, the score row and the layout block are hidden.
        // The flag is checked only when the views are built, so a later change to it does not show
        // them again.
        if (User.getUser().isAssoc()) {
            layoutBalance.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
            layoutScore.setVisibility(View.GONE);
        }
        registerEventListeners();
    }

    private void registerEventListeners() {
        // Both subscriptions are registered in initViews, so they are set up each time the view is
        // built. "EVENT_0" delivers a User to repaint; "EVENT_2" triggers a full reload from the
        // server.
        eventBus.subscribe("EVENT_0", this::updateUserInfo);

        eventBus.subscribe("EVENT_2", this::refreshUserData);
    }

    void updateUserInfo(Object data) {
        // Payloads that are not a User, including null, are ignored.
        if (data != null && data instanceof User) {
            User user = (User) data;

            uname.setText(user.getDisplayName());

            // Uses the same avatar pipeline as loadUserInfo: the placeholder shows while the image
            // loads, and the result is cropped to a circle.
            Glide.with(getContext())
                    .load(user.getFace())
                    .placeholder(R.drawable.ico_default_avater)
                    .transform(new CircleAvatarTransform(getContext()))
                    .into(imageAvater);
        }
    }

    /**
     * The payload is ignored; any post on this event starts a fresh network fetch.
     */
    void refreshUserData(Object data) {
        loadUserInfo();
    }

    @OnClick(R.id.item_balance)
    void lauchBalance() {
        startActivity(new Intent(getContext(), BalanceMainActivity.class));
    }

    @OnClick(R.id.img_avater)
    void lauchUserInfo() {
        startActivity(new Intent(getContext(), UserInfoActivity.class));
    }

    @OnClick(R.id.ic_verify)
    void lanchVerify() {
        // Re-reads the locally stored user on each tap. Status 0 or 3 opens the certification
        // screen chosen by user_type (1 opens UserCertActivity, 2 opens CompanyCertActivity), and
        // status 1 only shows a toast. Status 2, any other status, or a user_type other than 1 or
        // 2 does nothing. Example: isVerify 3 with user_type 2 reaches the last branch and opens
        // CompanyCertActivity.
        int isVerify = User.getUser().getIsVerify();
        if (isVerify == 0 && User.getUser().getUser_type() == 1) {
            startActivity(new Intent(getContext(), UserCertActivity.class));
        } else if (isVerify == 0 && User.getUser().getUser_type() == 2) {
            startActivity(new Intent(getContext(), CompanyCertActivity.class));
        } else if (isVerify == 1) {
            ToastUtils.show("认证审核中!");
        } else if (isVerify == 3) {
            if (User.getUser().getUser_type() == 1) {
                startActivity(new Intent(getContext(), UserCertActivity.class));
            } else if (User.getUser().getUser_type() == 2) {
                startActivity(new Intent(getContext(), CompanyCertActivity.class));
            }
        }
    }
    @OnClick(R.id.item_uinfo)
    void lanchUinfo() {
        startActivity(new Intent(getContext(), UserInfoActivity.class));
    }


    @OnClick(R.id.item_works)
    void lanchWorks() {
        startActivity(new Intent(getContext(), MyWorksActivity.class));
    }

    @OnClick(R.id.btn_recharge)
    void lanchRecharge() {
        startActivity(new Intent(getContext(), RechargeActivity.class));
    }

    @OnClick(R.id.item_setting)
    void lanchSetting() {
        startActivity(new Intent(getContext(), SettingActivity.class));
    }

    @OnClick(R.id.item_score)
    void lanchScore() {
        startActivity(new Intent(getContext(), ScoreActivity.class));
    }

    @OnClick(R.id.item_bespeak)
    void lanchBespeak() {
        startActivity(new Intent(getContext(), MyAppointActivity.class));
    }

    @OnClick(R.id.item_message)
    void lanchMessage() {
        // The unread dot is hidden on tap, before the message screen opens. It stays hidden until
        // the next loadUserInfo finds msg_num above zero.
        viewPoint.setVisibility(View.GONE);
        startActivity(new Intent(getContext(), MessageActivity.class));
    }

    @OnClick(R.id.item_help)
    void launchHelp() {
        WebViewActivity.start(getContext(), "http://api.service.example/info/help", "帮助");
    }

    @OnClick(R.id.item_proof)
    void lanchEvid() {
        openActivity(MyEvidenceListActivity.class);
    }

    @OnClick(R.id.txt_share)
    void share() {
        if(shareAction == null){
            shareAction = new ShareAction(getActivity())
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA)
                    .setShareboardclickCallback(this::onSharePlatformSelected);
        }

        // A new board config is built on every open, while the ShareAction itself is reused.
        ShareBoardConfig config = new ShareBoardConfig();
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
        config.setCancelButtonVisibility(false);
        config.setIndicatorVisibility(false);
        shareAction.open(config);
    }

    void onSharePlatformSelected(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
        // The toast appears as soon as a platform is picked, before the share content is fetched.
        showToast("分享朋友可获得更多积分!");
        loadShareContent(share_media);
    }

    @Override
    protected void initData() {
        super.initData();
        // Fetching is skipped until the view is created.
        if (viewCreated) {
            loadUserInfo();
        }
    }

    void loadUserInfo() {
        // The request runs on an IO thread and delivers its result on the main thread. Binding to
        // DESTROY_VIEW drops the result once the view is torn down, which matters because the
        // handler writes into bound views that unbind sets to null.
        UserCenter.userMain(new Request().getRequest()).compose(RxScheduler.io_main())
                .compose(RxLifecycle.bindUntilEvent(lifecycle(), FragmentEvent.DESTROY_VIEW))
                .subscribe(new RxSubscriber() {
                    @Override
                    public void _onNext(Object o) {
                        handleResponse((Response<RPUser>) o);
                    }

                    @Override
                    public void _onError(NetErrorType.ErrorType type) {
                    }

                    public void handleResponse(Response<RPUser> response) {
                        if (response.isSuc()) {
                            User user = response.getData().getUser();
                            // The fresh user is saved before the views are filled, so later
                            // User.getUser() reads, such as the one in lanchVerify, see the
                            // server's values.
                            user.save();
                            balance.setText(String.valueOf(user.getTotal()));
                            uname.setText(user.getDisplayName());
                            mobile.setText(user.getMobile());
                            score.setText(String.valueOf(user.getScore()));
                            Glide.with(getContext())
                                    .load(user.getFace())
                                    .placeholder(R.drawable.ico_default_avater)
                                    .transform(new CircleAvatarTransform(getContext()))
                                    .into(imageAvater);
                            // Only status 2 gets the verified icon; 0, 1, 3 and any other value
                            // show the unauthenticated icon.
                            if (user.getIsVerify() == 2 ) {
                                ic_verify.setBackgroundResource(R.drawable.ic_verify);
                            } else {
                                ic_verify.setBackgroundResource(R.drawable.ico_unauth);
                            }
                            // If the invite code is null or empty, the label is left untouched and
                            // keeps its layout text or an earlier code.
                            if(!TextUtils.isEmpty(user.getInvite())) invite.setText("我的邀请码："+user.getInvite());
                            // Example: msg_num 3 shows the dot, while 0 or a negative count hides
                            // it.
                            viewPoint.setVisibility(user.getMsg_num() > 0 ? View.VISIBLE : View.GONE);
                        }
                    }
                });
    }

    void loadShareContent(final SHARE_MEDIA platform) {
        Request request = new Request();
        // The request always carries type 1, so the fetched content is the same whichever platform
        // was chosen; the platform is attached to it afterwards.
        request.put("type", 1);
        Common.shareGet(request.getRequest())
                .compose(RxScheduler.io_main(this))
                .subscribe(new RxSubscriber() {

                    @Override
                    public void _onNext(Object o) {
                        handleResponse((Response<RPShare>) o);
                    }

                    public void handleResponse(Response<RPShare> response) {
                        if (response.isSuc()) {
                            ShareInfo shareInfo = response.getData().getShare();
                            // A successful response with no share object ends silently; a failed
                            // response shows the server's message instead.
                            if (shareInfo != null) {
                                shareInfo.platform = platform;
                                if (shareHelper == null) {
                                    shareHelper = new ShareHelper(getActivity());
                                }
                                shareHelper.share(shareInfo, UserFragment.this);
                            }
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Share flows that return through an activity result need this forwarding. Before the
        // first share there is no helper, and results go only to super.
        if (shareHelper != null) {
            shareHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onShareResult(String info, Throwable throwable) {
        // Shows the helper's info text whether the share succeeded or failed; the throwable is not
        // used.
        showToast(info);
    }
}
