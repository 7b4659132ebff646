/*
 * Shows a full-screen guide of four swipeable images and leads to the login screen from the last
 * page. The pager listener shows the enter button only on the last page. Tapping that button
 * records in the 'guide' SharedPreferences that the guide was seen, opens LoginActivity and closes
 * this screen. The adapter builds all four page views once and reuses them as the pager adds and
 * removes pages.
 */
package com.torrenix.ecopyright.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.base.BaseActivity;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.btn_enter)
    Button btnEnter;
    /**
     * Must match the number of pages the adapter builds: the last index, PAGE_COUNT - 1 (3), shows
     * the enter button, and adapter positions are reduced modulo this count.
     */
    private static final int PAGE_COUNT = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 去掉标题栏的主要代码
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 全屏设置，隐藏窗口所有装饰
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature has to run before any content view is set, so both window calls
        // come before super.onCreate.
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView() {
        viewPager.setAdapter(new GuidePagerAdapter());
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {}

            @Override
            public void onPageSelected(final int position) {
                // Of pages 0..3, only page 3 shows the button, and swiping back from it hides the
                // button again.
                if (position == PAGE_COUNT - 1) {
                    btnEnter.setVisibility(View.VISIBLE);
                } else {
                    btnEnter.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(final int state) {}
        });
        viewPager.setCurrentItem(0);
        btnEnter.setOnClickListener(this::onEnterClicked);
    }

    void onEnterClicked(View view) {
        // Writes 1 under key 'guide' in the private 'guide' preferences file; commit writes
        // synchronously, before the login screen is opened.
        SharedPreferences.Editor editor = getSharedPreferences("guide", Context.MODE_PRIVATE).edit();
        editor.putInt("guide", 1);
        editor.commit();
        openActivity(LoginActivity.class);
        finish();
    }

    class GuidePagerAdapter extends PagerAdapter {
        /**
         * Holds the four prebuilt page views, which are added to and removed from the pager
         * container rather than rebuilt.
         */
        private ArrayList<View> pages = new ArrayList<>();

        public GuidePagerAdapter() {
            pages.add(createPage(R.drawable.guide_1));
            pages.add(createPage(R.drawable.guide_2));
            pages.add(createPage(R.drawable.guide_3));
            pages.add(createPage(R.drawable.guide_4));
        }

        /**
         * Wraps a centre-cropped, full-size image of the given drawable in a vertical LinearLayout
         * that fills the page.
         */
        private View createPage(int rid) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            LinearLayout layout = new LinearLayout(GuideActivity.this);
            layout.setLayoutParams(params);
            layout.setOrientation(LinearLayout.VERTICAL);
            ImageView image = new ImageView(GuideActivity.this);
            image.setLayoutParams(params);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageResource(rid);
            layout.addView(image);
            return layout;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A page is identified by its view alone, because instantiateItem returns the page
            // view itself as the key object.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The modulo maps position 5 to page 1, for example; since getCount is 4, positions
            // here stay within 0..3 anyway. The view is inserted at index 0 of the container.
            container.addView(pages.get(position % PAGE_COUNT), 0);
            return pages.get(position % PAGE_COUNT);
        }

        /**
         * Removes the same cached view that instantiateItem added for this position.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pages.get(position % PAGE_COUNT));
        }
    }
}
