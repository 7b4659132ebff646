/*
 * Hosts the app's three main pages in a pager whose page is picked through the bottom navigation
 * bar: works at index 0, the home page at 1 and the user page at 2, with the home page shown
 * first. initView builds the pager, checks the middle menu item by hand and sends the device push
 * token. Activity results are passed on to the user page. The back key needs two presses within
 * 800 ms to clear stored app data and end the process.
 */
package com.torrenix.ecopyright.ui;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MenuItem;

import butterknife.BindView;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.ScsApplication;
import com.torrenix.ecopyright.base.BaseActivity;
import com.torrenix.ecopyright.http.NetErrorType;
import com.torrenix.ecopyright.http.Request;
import com.torrenix.ecopyright.http.Response;
import com.torrenix.ecopyright.http.RxScheduler;
import com.torrenix.ecopyright.http.RxSubscriber;
import com.torrenix.ecopyright.http.UserCenter;
import com.torrenix.ecopyright.model.BaseModel;
import com.torrenix.ecopyright.ui.usercenter.UserFragment;
import com.torrenix.ecopyright.ui.works.WorksFragment;
import com.torrenix.ecopyright.utils.AppDataManager;
import com.torrenix.ecopyright.adapter.TabPagerAdapter;
import com.torrenix.ecopyright.widget.CustomViewPager;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;

import timber.log.Timber;

public class MainActivity extends BaseActivity {

    /**
     * Kept as a field so onActivityResult can pass results on to this page.
     */
    private UserFragment userFragment;

    /**
     * Maps each menu item to a pager index and returns whether the bar should show the item as
     * selected. Tapping the user item, for example, clears the hand-set check on the middle item,
     * moves to page 2 and returns true.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull  MenuItem item) {
            boolean selected = true;
            Timber.d(item.getItemId() + "");
            switch (item.getItemId()) {
                case R.id.navigation_works:
                    // Clears the check that initView put on the middle item by hand, so that item
                    // is not left checked when leaving for page 0.
                    navigation.getMenu().getItem(1).setChecked(false);
                    vpContent.setCurrentItem(0, false);
                    item.setChecked(true);
                    // checked by hand above, so it is reported as not selected
                    selected = false;
                    break;
                case R.id.navigation_main:
                    vpContent.setCurrentItem(1, false);
                    break;
                case R.id.navigation_user:
                    navigation.getMenu().getItem(1).setChecked(false);
                    vpContent.setCurrentItem(2, false);
                    break;
                // An unknown id leaves the page unchanged and is reported as not selected.
                default:
                    selected = false;
                    break;
            }
            return selected;
        }
    };

    @BindView(R.id.navigation)
    BottomNavigationView navigation;
    @BindView(R.id.vp_content)
    CustomViewPager vpContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        navigation.setOnNavigationItemSelectedListener(navigationListener);

        // The order of the adds fixes the page indexes 0, 1 and 2 that the navigation listener
        // uses.
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        userFragment = new UserFragment();
        fragmentList.add(new WorksFragment());
        fragmentList.add(new MainFragment());
        fragmentList.add(userFragment);
        TabPagerAdapter fragmentadapter = new TabPagerAdapter(getSupportFragmentManager(), fragmentList);

        vpContent.setAdapter(fragmentadapter);
        vpContent.setScrollable(false);
        // With only three pages, a limit of 3 keeps every fragment attached, so switching pages
        // does not recreate them.
        vpContent.setOffscreenPageLimit(3);
        // setCurrentItem does not go through the navigation listener, so the matching menu item is
        // checked by hand below.
        vpContent.setCurrentItem(1);

        navigation.getMenu().getItem(0).setChecked(false);
        navigation.getMenu().getItem(1).setChecked(true);

        registerPush();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to userFragment as well, whatever its requestCode.
        userFragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Time of the last back press in milliseconds. Starting at 0 makes the first press fall
     * outside the 800 ms window and show the toast.
     */
    long lastBackPressTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Example: a press at 1000 ms stores 1000. A second press at 1500 ms gives 500 <
                // 800 and exits, while one at 2000 ms gives 1000 and only shows the toast again.
                if (System.currentTimeMillis() - lastBackPressTime < 800) {
                    AppDataManager.getInstance().clear();
                    finish();
                    System.exit(0);
                } else {
                    showToast("再点一次退出应用");
                }
                // Updated on every back press, so each press opens a new 800 ms window.
                lastBackPressTime = System.currentTimeMillis();

                // The back key is always consumed, so the default back handling never runs.
                ret = true;
                break;

            default:
                ret = super.onKeyDown(keyCode, event);
                break;
        }

        return ret;
    }

    /**
     * Sends ScsApplication.deviceToken under the key token. bindUntilEvent(DESTROY) ends the
     * subscription when the activity is destroyed, so no callback reaches a destroyed activity.
     * Success and failure are only logged, and network errors are ignored.
     */
    void registerPush() {
        Request request = new Request();
        request.put("token", ScsApplication.deviceToken);
        UserCenter.userMainForpush(request.getRequest())
                .compose(RxScheduler.<Response<BaseModel>>io_main())
                .compose(this.<Response<BaseModel>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new RxSubscriber<Response<BaseModel>>() {
                    @Override
                    public void _onNext(Response<BaseModel> response) {
                        if (response.isSuc()) {
                            Timber.d("Push Reg Suc");
                        } else {
                            Timber.d("Push Reg Fail");
                        }
                    }

                    @Override
                    public void _onError(NetErrorType.ErrorType errorType) {
                    }
                });
    }
}
