package com.torrenix.ecopyright.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.ui.NewsListActivity;
import com.torrenix.ecopyright.view.webview.WebViewActivity;
import com.torrenix.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The news list: article/list pages into the list, a row opens its page. */
@Config(qualifiers = "w320dp-h1600dp")
public class NewsListTest extends HomeTest {

    /** The titles of the rows on screen. */
    private static List<String> titles(XRecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    @Test
    public void showsTheArticlesAndARowOpensItsPage() {
        NewsListActivity news = start(NewsListActivity.class);
        XRecyclerView list = news.findViewById(R.id.recyclerView);
        waitFor(() -> titles(list).size() == 4);
        assertEquals(Arrays.asList("实名认证说明", "发现侵权怎么办", "什么是电子数据保全", "作品登记流程指南"), titles(list));
        row(list, "发现侵权怎么办").performClick();
        Intent page = startedIntent(news, WebViewActivity.class);
        assertEquals(backend.baseUrl() + "pages/article/3", page.getStringExtra("URL"));
        assertEquals("资讯详情", page.getStringExtra("TITLE"));
    }

    private static View row(XRecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.title);
            if (t != null && t.getText().toString().equals(title)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void pullRefreshesTheFirstPageAndScrollingToTheEndLoadsTheNext() {
        NewsListActivity news = start(NewsListActivity.class);
        XRecyclerView list = news.findViewById(R.id.recyclerView);
        waitFor(() -> titles(list).size() == 4);
        news.pageSize = 3;
        list.refresh();
        waitFor(() -> !list.isRefreshing() && titles(list).size() == 3);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitFor(() -> titles(list).size() == 4);
        assertEquals(2, news.page);
        assertEquals("作品登记流程指南", titles(list).get(3));
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(2, news.page);
    }

    @Test
    public void aFailedLoadShowsWhyAndEndsTheRefresh() {
        backend.stop();
        NewsListActivity news = start(NewsListActivity.class);
        waitForToast("网络连接失败，请检查网络");
        XRecyclerView list = news.findViewById(R.id.recyclerView);
        assertFalse(list.isRefreshing());
        assertTrue(titles(list).isEmpty());
    }
}
