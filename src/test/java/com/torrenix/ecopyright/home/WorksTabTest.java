/*
 * Checks the works tab of the main shell and the category lists it opens, against works published
 * on the test backend. worksTab() starts a fresh shell, switches to the tab and waits for either
 * its content grid or its error view. Tests then read the banner, grid and category tags, tap one,
 * and start the WorksListActivity from the intent it left, since Robolectric records started
 * activities without launching them. Paging checks scroll the list to its end and use failOnce or
 * a stopped backend to make single requests fail, expecting the next try to load the same page.
 */
package com.torrenix.ecopyright.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.model.works.WorksHeader;
import com.torrenix.ecopyright.ui.MainActivity;
import com.torrenix.ecopyright.ui.works.WorksDetailActivity;
import com.torrenix.ecopyright.ui.works.WorksFragment;
import com.torrenix.ecopyright.ui.works.WorksListActivity;
import com.torrenix.ecopyright.view.PullToZoomListView;
import com.torrenix.ecopyright.view.webview.WebViewActivity;
import com.torrenix.ecopyright.widget.FlowLayout;
import com.torrenix.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The works tab: banner, category grid and tags from `works`; a category's public works. */
@Config(qualifiers = "w320dp-h1600dp")
public class WorksTabTest extends HomeTest {

    /**
     * Set by worksTab() and used to find the intents the tab starts.
     */
    private MainActivity main;

    /** Opens the works tab of a fresh main shell and waits for its content or its error view. */
    private View worksTab() {
        main = start(MainActivity.class);
        click(main, R.id.navigation_works);
        View tab = page(main, WorksFragment.class);
        // Waiting on either view lets the same helper serve the success tests and the failed-load
        // test.
        waitFor(() -> tab.findViewById(R.id.works_list).isShown() || tab.findViewById(R.id.ll_error_refresh).isShown());
        return tab;
    }

    /** Taps the category tag with this name and returns the category list it opens. */
    private WorksListActivity openTag(View tab, String name) {
        XRecyclerView grid = tab.findViewById(R.id.works_list);
        // The tag row exists only once the grid has scrolled it into view and bound it.
        grid.scrollToPosition(grid.getAdapter().getItemCount() + 2);
        waitFor(() -> tab.findViewById(R.id.category_layout) != null);
        FlowLayout tags = tab.findViewById(R.id.category_layout);
        for (int i = 0; i < tags.getChildCount(); i++) {
            // Every child whose text matches is clicked; a name with no match starts nothing, and
            // waitStarted then fails.
            if (((TextView) tags.getChildAt(i)).getText().toString().equals(name)) {
                tags.getChildAt(i).performClick();
            }
        }
        Intent intent = waitStarted(main, WorksListActivity.class);
        // The started intent is replayed into a real WorksListActivity so its list can be checked.
        return start(WorksListActivity.class, intent);
    }

    @Test
    public void theTabShowsTheCatalogueAndACategoryListsItsPublicWorks() {
        // Two works go to category 3 and one to category 4, from two owners; only category 3's two
        // should be listed later.
        String first = publishWork("13800000031", 3, "山水图");
        publishWork("13800000031", 3, "花鸟图");
        publishWork("13800000032", 4, "城市夜景");
        // publishWork() leaves the association logged in, so a fresh viewer account logs in before
        // the tab opens.
        registerAndLogin("13800000033", "secret1");
        View tab = worksTab();
        XRecyclerView grid = tab.findViewById(R.id.works_list);
        assertEquals(8, grid.getAdapter().getItemCount());
        assertEquals(5, ((ViewGroup) tab.findViewById(R.id.category_layout)).getChildCount());
        ViewGroup banner = tab.findViewById(R.id.banner);
        // The banner's second child shows the title, and its first child opens article 1 when
        // clicked.
        assertEquals("作品登记流程指南", ((TextView) banner.getChildAt(1)).getText().toString());
        banner.getChildAt(0).performClick();
        assertEquals(backend.baseUrl() + "pages/article/1",
                startedIntent(main, WebViewActivity.class).getStringExtra("URL"));

        RecyclerView.ViewHolder art = grid.findViewHolderForAdapterPosition(2 + 2);
        art.itemView.performClick();
        Intent intent = waitStarted(main, WorksListActivity.class);
        // The category travels as a serialized WorksHeader under DATA, and its name becomes the
        // list's title.
        WorksHeader header = (WorksHeader) intent.getSerializableExtra("DATA");
        assertEquals("美术作品", header.getCategory().getCatname());
        WorksListActivity works = start(WorksListActivity.class, intent);
        PullToZoomListView list = works.findViewById(R.id.ptzlv_container);
        // Only the two category-3 works are listed; the one in category 4 is left out.
        waitFor(() -> rowTexts(list, R.id.tv_title).size() == 2);
        assertEquals("美术作品", ((TextView) works.findViewById(R.id.rl_top).findViewById(R.id.tv_title)).getText().toString());
        assertTrue(rowTexts(list, R.id.tv_title).contains("山水图"));

        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            if (title != null && title.getText().toString().equals("山水图")) {
                // The click target is the row's ll_item view, not the row itself.
                list.getChildAt(i).findViewById(R.id.ll_item).performClick();
            }
        }
        Intent detail = startedIntent(works, WorksDetailActivity.class);
        // The detail screen gets the work's id from publishWork() under DATA and the mode common
        // under TYPE.
        assertEquals(first, detail.getStringExtra("DATA"));
        assertEquals("common", detail.getStringExtra("TYPE"));
    }

    @Test
    public void aTagOpensItsCategoryWhoseListPagesByTwenty() {
        for (int i = 1; i <= 21; i++) {
            // 21 works in one category exceed a first page of 20 by one, so exactly one more row
            // must come from the second page.
            publishWork("13800000041", 10, "建筑" + i);
        }
        View tab = worksTab();
        WorksListActivity works = openTag(tab, "建筑作品");
        PullToZoomListView list = works.findViewById(R.id.ptzlv_container);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 20 + list.getHeaderViewsCount() + 1);
        // Selecting near the end and waiting for the last position to be visible puts the list
        // where an idle scroll asks for more.
        list.setSelection(list.getCount() - 2);
        waitFor(() -> list.getLastVisiblePosition() == list.getCount() - 1);
        failOnce("works/list"); // the first try fails; the next asks for the same page
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Advancing the main looper clock by one second runs the main-thread work queued for that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitForToast("服务器繁忙");
        // The second idle scroll must ask for the same page; only then does the count grow by one
        // row.
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> list.getAdapter().getCount() == 21 + list.getHeaderViewsCount() + 1);
    }

    @Test
    public void aFailedLoadShowsTheErrorViewAndRetryLoads() throws Exception {
        int port = backend.port();
        // The backend is stopped before the tab opens, so its first load fails and the error view
        // shows.
        backend.stop();
        View tab = worksTab();
        waitForToast("网络连接失败，请检查网络");
        assertTrue(tab.findViewById(R.id.ll_error_refresh).isShown());
        backend = com.torrenix.backend.Backend.start(port);
        // Tapping the error view retries; with the backend back on the same port the grid returns
        // with its usual eight items.
        tab.findViewById(R.id.ll_error_refresh).performClick();
        waitFor(() -> tab.findViewById(R.id.works_list).isShown());
        assertEquals(8, ((XRecyclerView) tab.findViewById(R.id.works_list)).getAdapter().getItemCount());
    }
}
