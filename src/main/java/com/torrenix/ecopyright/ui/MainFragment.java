/*
 * Builds the home page, whose body depends on the signed-in user's type. initViews inflates one of
 * three view stubs and then wires that layout's buttons to activities and dialogs. The owner and
 * agency layouts create their dialogs before they set the listeners that show them. The owner's
 * filing and frost buttons pass through checkVerifyThenGo, which may show the verify dialog first.
 * The help and chat icons in the header are bound whatever the user type.
 */
package com.torrenix.ecopyright.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.Display;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.base.BaseFragment;
import com.torrenix.ecopyright.model.usercenter.User;
import com.torrenix.ecopyright.ui.usercenter.CompanyCertActivity;
import com.torrenix.ecopyright.ui.usercenter.ServiceCenterActivity;
import com.torrenix.ecopyright.ui.usercenter.UserCertActivity;
import com.torrenix.ecopyright.ui.works.AssocCheckListActivity;
import com.torrenix.ecopyright.ui.works.EvidMainActivity;
import com.torrenix.ecopyright.ui.works.SearchEvidenceActivity;
import com.torrenix.ecopyright.ui.works.SearchWorksActivity;
import com.torrenix.ecopyright.ui.works.WorksMainActivity;
import com.torrenix.ecopyright.ui.works.evid.AntiFakeActivity;
import com.torrenix.ecopyright.ui.works.evid.EvidOrderActivity;
import com.torrenix.ecopyright.ui.works.evid.RightsActivity;
import com.torrenix.ecopyright.utils.SafeClickListener;
import com.torrenix.ecopyright.view.webview.WebViewActivity;

//首页
public class MainFragment extends BaseFragment {

    /**
     * Only one of the three stubs is inflated, chosen by user type in initViews.
     */
    @BindView(R.id.vs_1)
    ViewStub vs_1;
    @BindView(R.id.vs_2)
    ViewStub vs_2;
    @BindView(R.id.vs_3)
    ViewStub vs_3;

    /**
     * Each dialog is created only by the bind method for the layout in use. In the search layout
     * all three stay null, and in the agency layout only curingDialog exists.
     */
    Dialog curingDialog;
    Dialog otherDialog;
    Dialog verifyDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initViews() {
        // Nothing is inflated or bound if getView() or User.getUser() is null. Type 3 gets the agency
        // layout, type 4 the search layout, and every other type the owner layout. A ViewStub can
        // be inflated only once, so this must not run twice on the same view.
        if (getView() != null && User.getUser() != null) {
            if (User.getUser().getUser_type() == 3) {
                vs_3.inflate();
                // Binding must follow inflate, since the buttons looked up through getView() exist
                // only after the stub is replaced by its layout.
                bindAgencyActions();
            } else if (User.getUser().getUser_type() == 4) {
                vs_2.inflate();
                bindSearchActions();
            } else {
                vs_1.inflate();
                bindOwnerActions();
            }
        }
    }

    /**
     * The binding class calls this and clickChat through a debouncing click listener.
     */
    @OnClick(R.id.iv_question)
    void clickQuestion() {
        // Opens the help page in WebViewActivity with a page title.
        WebViewActivity.start(getContext(), "http://api.service.example/info/help", "帮助");
    }

    @OnClick(R.id.iv_chat)
    void clickChat() {
        openActivity(ServiceCenterActivity.class);
    }

    /**
     * The dialog takes 80% of the display width and 30% of its height, cut to whole pixels, so a
     * 1080 x 1920 display gives 864 x 576. Its three buttons close it, open EvidMainActivity with
     * TYPE 1, or open EvidOrderActivity.
     */
    private void createCuringDialog() {
        curingDialog = new Dialog(getActivity(), R.style.ScsDialog);
        curingDialog.setCancelable(true);
        curingDialog.setContentView(R.layout.dialog_main_curing_layout);
        Window dialogWindow = curingDialog.getWindow();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = (int) (display.getHeight() * 0.3);
        lp.width = (int) (display.getWidth() * 0.8);
        dialogWindow.setAttributes(lp);

        // The close button only dismisses, and the same dialog object is shown again on the next
        // show() call.
        curingDialog.findViewById(R.id.iv_close).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                curingDialog.dismiss();
            }
        });
        curingDialog.findViewById(R.id.btn_selfget).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                curingDialog.dismiss();
                Intent intent = new Intent(getContext(), EvidMainActivity.class);
                intent.putExtra("TYPE", 1);
                startActivity(intent);
            }
        });

        curingDialog.findViewById(R.id.btn_booking).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                openActivity(EvidOrderActivity.class);
                curingDialog.dismiss();
            }
        });
    }

    /**
     * Sized like the curing dialog. Its buttons close it, or dismiss it and open RightsActivity or
     * NewsListActivity.
     */
    private void createOtherDialog() {
        otherDialog = new Dialog(getActivity(), R.style.ScsDialog);
        otherDialog.setCancelable(true);
        otherDialog.setContentView(R.layout.dialog_main_other_layout);
        Window dialogWindow = otherDialog.getWindow();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = (int) (display.getHeight() * 0.3);
        lp.width = (int) (display.getWidth() * 0.8);
        dialogWindow.setAttributes(lp);

        otherDialog.findViewById(R.id.iv_close).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                otherDialog.dismiss();
            }
        });
        otherDialog.findViewById(R.id.btn_rights).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                otherDialog.dismiss();
                openActivity(RightsActivity.class);
            }
        });
        otherDialog.findViewById(R.id.btn_news).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                otherDialog.dismiss();
                openActivity(NewsListActivity.class);
            }
        });
    }

    /**
     * A larger dialog at 90% by 50% of the display, for example 972 x 960 on 1080 x 1920. No
     * listeners are set here, because checkVerifyThenGo sets them each time it shows the dialog.
     */
    private void createVerifyDialog() {
        verifyDialog = new Dialog(getActivity(), R.style.ScsDialog);
        verifyDialog.setCancelable(true);
        verifyDialog.setContentView(R.layout.dialog_verify_tips_layout);
        Window dialogWindow = verifyDialog.getWindow();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = (int) (display.getHeight() * 0.5);
        lp.width = (int) (display.getWidth() * 0.9);
        dialogWindow.setAttributes(lp);
    }

    /**
     * Agency layout: btn_frost shows the curing dialog directly with no verification check, so
     * createCuringDialog must run before these listeners.
     */
    private void bindAgencyActions() {
        createCuringDialog();

        getView().findViewById(R.id.btn_works_vrf).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                openActivity(AssocCheckListActivity.class);
            }
        });

        getView().findViewById(R.id.btn_frost).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                curingDialog.show();
            }
        });

        getView().findViewById(R.id.btn_works_srch).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                openActivity(SearchWorksActivity.class);
            }
        });

        getView().findViewById(R.id.btn_evidence_srch).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                openActivity(SearchEvidenceActivity.class);
            }
        });
    }

    /**
     * Search layout: only the two search buttons are bound, and no dialogs are created.
     */
    private void bindSearchActions() {
        getView().findViewById(R.id.btn_works_srch).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                openActivity(SearchWorksActivity.class);
            }
        });

        getView().findViewById(R.id.btn_evidence_srch).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                openActivity(SearchEvidenceActivity.class);
            }
        });
    }

    /**
     * Owner layout: all three dialogs are created first because the listeners below show them.
     * Filing and frost both hand v.getId() to checkVerifyThenGo, which uses it to choose the
     * destination.
     */
    private void bindOwnerActions() {
        createCuringDialog();
        createOtherDialog();
        createVerifyDialog();

        getView().findViewById(R.id.btn_filing).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                checkVerifyThenGo(v.getId());
            }
        });

        getView().findViewById(R.id.btn_frost).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                checkVerifyThenGo(v.getId());
            }
        });

        // The security and other buttons skip the verification check.
        getView().findViewById(R.id.btn_security).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                openActivity(AntiFakeActivity.class);
            }
        });

        getView().findViewById(R.id.btn_other).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                otherDialog.show();
            }
        });
    }

    /**
     * buttonId is the clicked button's id: btn_filing leads to WorksMainActivity, any other id to the
     * curing dialog. Unverified users (getIsVerify() == 0) see the verify dialog first. A null
     * user skips the check and goes straight on.
     */
    private void checkVerifyThenGo(final int buttonId) {
        if (User.getUser() != null && User.getUser().getIsVerify() == 0) {
            // The dialog is shown before its listeners are set. This works because clicks are
            // handled only after this method has returned on the UI thread.
            verifyDialog.show();
            // Listeners are replaced on every call so they capture the current buttonId. The right
            // button continues to the destination even without verification.
            verifyDialog.findViewById(R.id.btn_right).setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    verifyDialog.dismiss();
                    if (buttonId == R.id.btn_filing) {
                        openActivity(WorksMainActivity.class);
                    } else {
                        curingDialog.show();
                    }
                }
            });

            // The left button leads to certification by user type: 1 opens UserCertActivity, 2
            // opens CompanyCertActivity, and any other type only closes the dialog.
            verifyDialog.findViewById(R.id.btn_left).setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    verifyDialog.dismiss();
                    // User.getUser() is read again at click time, not when the dialog was shown.
                    if (User.getUser().getUser_type() == 1) {
                        openActivity(UserCertActivity.class);
                    } else if (User.getUser().getUser_type() == 2) {
                        openActivity(CompanyCertActivity.class);
                    }
                }
            });
        } else {
            // Verified user, or no user at all: the destination is reached directly.
            if (buttonId == R.id.btn_filing) {
                openActivity(WorksMainActivity.class);
            } else {
                curingDialog.show();
            }
        }
    }
}
