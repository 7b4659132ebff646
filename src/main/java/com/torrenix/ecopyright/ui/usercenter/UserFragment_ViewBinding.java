/*
 * Connects UserFragment to its layout. The constructor looks up each view by id, stores it in the
 * fragment's fields, and attaches click listeners that call the fragment's handler methods; unbind
 * undoes all of it. Views that carry only a click handler are kept in this class's own fields so
 * their listeners can be removed later. The binding must be created once the fragment's view
 * exists and unbound before that view is discarded, and unbind may run only once.
 */
package com.torrenix.ecopyright.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrenix.ecopyright.R;

public class UserFragment_ViewBinding<T extends UserFragment> implements Unbinder {
    /**
     * Held until unbind; setting it to null marks the binding as spent.
     */
    protected T target;

    /**
     * Each of these keeps a clickable view so unbind can detach its listener. They are set in the
     * constructor and cleared in unbind.
     */
    private View viewBalance;
    private View viewAvater;
    private View viewVerify;
    private View viewUinfo;
    private View viewWorks;
    private View viewRecharge;
    private View viewSetting;
    private View viewScore;
    private View viewBespeak;
    private View viewMessage;
    private View viewHelp;
    private View viewProof;
    private View viewShare;

    @UiThread
    public UserFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredView throws an exception naming the field if the id is missing from the
        // layout. A layout change that drops one of these ids therefore breaks the screen at bind
        // time rather than later.
        target.viewPoint = Utils.findRequiredView(source, R.id.viewPoint, "field 'viewPoint'");
        target.invite = Utils.findRequiredViewAsType(source, R.id.txt_invite, "field 'invite'", TextView.class);
        target.score = Utils.findRequiredViewAsType(source, R.id.txt_score, "field 'score'", TextView.class);
        target.balance = Utils.findRequiredViewAsType(source, R.id.txt_balance, "field 'balance'", TextView.class);
        target.uname = Utils.findRequiredViewAsType(source, R.id.txt_uname, "field 'uname'", TextView.class);
        target.mobile = Utils.findRequiredViewAsType(source, R.id.txt_mobile, "field 'mobile'", TextView.class);
        View view;
        // A view that is both a field and a click target is looked up once, cast to its type and
        // given a listener. The description string names both uses, so a lookup failure points to
        // either one.
        view = Utils.findRequiredView(source, R.id.img_avater, "field 'imageAvater' and method 'lauchUserInfo'");
        target.imageAvater = Utils.castView(view, R.id.img_avater, "field 'imageAvater'", ImageView.class);
        viewAvater = view;
        // DebouncingOnClickListener ignores further clicks right after one is handled, so a double
        // tap does not start the same activity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lauchUserInfo();
            }
        });
        view = Utils.findRequiredView(source, R.id.ic_verify, "field 'ic_verify' and method 'lanchVerify'");
        target.ic_verify = Utils.castView(view, R.id.ic_verify, "field 'ic_verify'", ImageView.class);
        viewVerify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lanchVerify();
            }
        });
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.item_balance, "field 'layoutBalance' and method 'lauchBalance'");
        target.layoutBalance = Utils.castView(view, R.id.item_balance, "field 'layoutBalance'", RelativeLayout.class);
        viewBalance = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lauchBalance();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_score, "field 'layoutScore' and method 'lanchScore'");
        target.layoutScore = Utils.castView(view, R.id.item_score, "field 'layoutScore'", RelativeLayout.class);
        viewScore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lanchScore();
            }
        });
        // These rows have no field in the fragment; only the listener is wired, and the view is
        // stored here just so unbind can detach it.
        viewUinfo = Utils.findRequiredView(source, R.id.item_uinfo, "method 'lanchUinfo'");
        viewUinfo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lanchUinfo();
            }
        });
        viewWorks = Utils.findRequiredView(source, R.id.item_works, "method 'lanchWorks'");
        viewWorks.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lanchWorks();
            }
        });
        viewRecharge = Utils.findRequiredView(source, R.id.btn_recharge, "method 'lanchRecharge'");
        viewRecharge.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lanchRecharge();
            }
        });
        viewSetting = Utils.findRequiredView(source, R.id.item_setting, "method 'lanchSetting'");
        viewSetting.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lanchSetting();
            }
        });
        viewBespeak = Utils.findRequiredView(source, R.id.item_bespeak, "method 'lanchBespeak'");
        viewBespeak.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lanchBespeak();
            }
        });
        viewMessage = Utils.findRequiredView(source, R.id.item_message, "method 'lanchMessage'");
        viewMessage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lanchMessage();
            }
        });
        viewHelp = Utils.findRequiredView(source, R.id.item_help, "method 'launchHelp'");
        viewHelp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.launchHelp();
            }
        });
        viewProof = Utils.findRequiredView(source, R.id.item_proof, "method 'lanchEvid'");
        viewProof.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lanchEvid();
            }
        });
        viewShare = Utils.findRequiredView(source, R.id.txt_share, "method 'share'");
        viewShare.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here instead of reaching the already-null view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fragment's view references lets the destroyed view hierarchy be released
        // while the fragment object lives on.
        target.viewPoint = null;
        target.invite = null;
        target.score = null;
        target.balance = null;
        target.uname = null;
        target.mobile = null;
        target.imageAvater = null;
        target.ic_verify = null;
        target.layout = null;
        target.layoutBalance = null;
        target.layoutScore = null;

        // Listeners are removed so the views no longer hold this binding and, through it, the
        // fragment.
        viewAvater.setOnClickListener(null);
        viewAvater = null;
        viewVerify.setOnClickListener(null);
        viewVerify = null;
        viewBalance.setOnClickListener(null);
        viewBalance = null;
        viewScore.setOnClickListener(null);
        viewScore = null;
        viewUinfo.setOnClickListener(null);
        viewUinfo = null;
        viewWorks.setOnClickListener(null);
        viewWorks = null;
        viewRecharge.setOnClickListener(null);
        viewRecharge = null;
        viewSetting.setOnClickListener(null);
        viewSetting = null;
        viewBespeak.setOnClickListener(null);
        viewBespeak = null;
        viewMessage.setOnClickListener(null);
        viewMessage = null;
        viewHelp.setOnClickListener(null);
        viewHelp = null;
        viewProof.setOnClickListener(null);
        viewProof = null;
        viewShare.setOnClickListener(null);
        viewShare = null;

        // Cleared last, because this is the field the check at the top of unbind relies on.
        this.target = null;
    }
}
