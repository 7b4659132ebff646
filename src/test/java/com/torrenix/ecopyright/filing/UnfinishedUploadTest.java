/*
 * Tests that a failed upload is kept in the local upload history and shown in
 * DisSaveFileListActivity. Resuming from that list uploads the file, marks the row uploaded with
 * its URL and opens the filing form. A long press then deletes both the row and the list entry.
 * The failure is produced by swapping the stored session token for an expired one, then restoring
 * it before resuming.
 */
package com.torrenix.ecopyright.filing;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.http.RetrofitApi;
import com.torrenix.ecopyright.model.UploadHistory;
import com.torrenix.ecopyright.model.usercenter.User;
import com.torrenix.ecopyright.ui.works.DisSaveFileListActivity;
import com.torrenix.ecopyright.ui.works.WorksFilingActivity;
import com.torrenix.ecopyright.ui.works.WorksMainActivity;
import com.torrenix.ecopyright.utils.PrefUtils;

import org.junit.Test;
import org.litepal.crud.DataSupport;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: an upload that failed is listed, resumed from the list into the filing form, and deleted by a long press. */
public class UnfinishedUploadTest extends FilingTest {

    @Test
    public void failedUploadIsResumedFromTheListAndDeleted() throws Exception {
        User user = login(false);
        // The valid token is saved so it can be restored once the upload has failed.
        String session = PrefUtils.getStringPreference(RetrofitApi.TOKEN, "");
        File audio = file("draft.wav", wav(300));

        // the session has expired when the audio is picked: the server refuses the upload token
        PrefUtils.saveStringPreference(RetrofitApi.TOKEN, "expired");
        WorksMainActivity main = start(WorksMainActivity.class);
        click(main, R.id.layout_memory_card);
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(audio)));
        waitForToast("登录已失效，请重新登录");
        // Restoring the token lets the list and the resumed upload succeed.
        PrefUtils.saveStringPreference(RetrofitApi.TOKEN, session);

        DisSaveFileListActivity list = start(DisSaveFileListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The list loads its rows asynchronously; the audio row is found by its label.
        waitFor(() -> withText(rows, "音频") != null);
        // The row's submit button resumes the upload.
        find(rows, v -> v.getId() == R.id.btnSubmit).performClick();

        Intent filing = waitStarted(list, WorksFilingActivity.class);
        assertEquals(3, filing.getIntExtra("TYPE", 0));
        // The resumed upload stores exactly the picked audio's bytes.
        assertArrayEquals(Files.readAllBytes(audio.toPath()), stored(filing.getStringExtra("DATA")));
        UploadHistory row = DataSupport.where("userid = ?", user.getUid()).find(UploadHistory.class).get(0);
        assertTrue(row.isuploaded());
        // The history row is updated in place: marked uploaded and holding the URL the filing form
        // received.
        assertEquals(filing.getStringExtra("DATA"), row.getUrlPath());

        ((android.view.View) withText(rows, "音频").getParent()).performLongClick();
        tapInDialog("删除");
        List<UploadHistory> left = DataSupport.where("userid = ?", user.getUid()).find(UploadHistory.class);
        // Deleting from the dialog removes the database row at once, before the list view catches
        // up.
        assertTrue(left.isEmpty());
        waitFor(() -> withText(rows, "音频") == null);
        // With the last row gone, the upload percentage is hidden too.
        assertFalse(((TextView) list.findViewById(R.id.uploadPercentageTextView)).isShown());
    }
}
