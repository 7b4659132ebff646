/*
 * Checks the news list screen against the test backend, which serves four articles. Rows load
 * asynchronously, so each check waits on the rows' titles. pageSize and page are fields of the
 * activity that the tests set and read to drive paging. Failure cases stop the backend, or restart
 * it on the same port, and expect the connection-failure toast.
 */
package com.torrenix.ecopyright.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.ui.NewsListActivity;
import com.torrenix.ecopyright.view.webview.WebViewActivity;
import com.torrenix.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The news list: article/list pages into the list, a row opens its page. */
@Config(qualifiers = "w320dp-h1600dp")
public class NewsListTest extends HomeTest {

    @Test
    public void showsTheArticlesAndARowOpensItsPage() {
        NewsListActivity news = start(NewsListActivity.class);
        XRecyclerView list = news.findViewById(R.id.recyclerView);
        // Loads arrive asynchronously, so the test polls until all four titles are bound.
        waitFor(() -> rowTexts(list, R.id.title).size() == 4);
        assertEquals(Arrays.asList("实名认证说明", "发现侵权怎么办", "什么是电子数据保全", "作品登记流程指南"), rowTexts(list, R.id.title));
        // The first article sits at the list's top edge, with no visible header above it.
        assertEquals(0, row(list, "实名认证说明").getTop());
        row(list, "发现侵权怎么办").performClick();
        Intent page = startedIntent(news, WebViewActivity.class);
        // The second row opens article 3: the address follows the article's id, not its row
        // position.
        assertEquals(backend.baseUrl() + "pages/article/3", page.getStringExtra("URL"));
        assertEquals("资讯详情", page.getStringExtra("TITLE"));
    }

    @Test
    public void pullRefreshesTheFirstPageAndScrollingToTheEndLoadsTheNext() {
        NewsListActivity news = start(NewsListActivity.class);
        XRecyclerView list = news.findViewById(R.id.recyclerView);
        waitFor(() -> rowTexts(list, R.id.title).size() == 4);
        // Setting pageSize only affects the next request, so the refresh reloads page 1 with three
        // rows.
        news.pageSize = 3;
        list.refresh();
        waitFor(() -> !list.isRefreshing() && rowTexts(list, R.id.title).size() == 3);
        // The third row is the last child, so the list is at its end and an idle scroll asks for
        // more.
        assertEquals(row(list, "什么是电子数据保全").getBottom(), list.getChildAt(list.getChildCount() - 1).getBottom());
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitFor(() -> rowTexts(list, R.id.title).size() == 4);
        // With four articles and a page size of 3, page 2 holds the one remaining article.
        assertEquals(2, news.page);
        assertEquals("作品登记流程指南", rowTexts(list, R.id.title).get(3));
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // A further idle scroll with every article shown leaves page at 2.
        assertEquals(2, news.page);
    }

    @Test
    public void aFailedLoadShowsWhyAndEndsTheRefresh() {
        // With the backend down before start, the very first load fails.
        backend.stop();
        NewsListActivity news = start(NewsListActivity.class);
        waitForToast("网络连接失败，请检查网络");
        XRecyclerView list = news.findViewById(R.id.recyclerView);
        // A failed load still ends the refresh indicator and leaves the list empty.
        assertFalse(list.isRefreshing());
        assertTrue(rowTexts(list, R.id.title).isEmpty());
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageNextTime() throws Exception {
        NewsListActivity news = start(NewsListActivity.class);
        XRecyclerView list = news.findViewById(R.id.recyclerView);
        waitFor(() -> rowTexts(list, R.id.title).size() == 4);
        news.pageSize = 3;
        list.refresh();
        waitFor(() -> !list.isRefreshing() && rowTexts(list, R.id.title).size() == 3);
        // The port is kept so the backend can come back at the address the app already uses.
        int port = backend.port();
        backend.stop();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitForToast("网络连接失败，请检查网络");
        backend = com.torrenix.backend.Backend.start(port);
        // The retry must ask for page 2 again; had the failed try advanced the page, it would ask
        // for page 3, which is empty with four articles, and the fourth row would never appear.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitFor(() -> rowTexts(list, R.id.title).size() == 4);
        assertEquals("作品登记流程指南", rowTexts(list, R.id.title).get(3));
    }
}
