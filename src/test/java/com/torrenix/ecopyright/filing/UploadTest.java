/*
 * Checks each upload source of WorksMainActivity, and the album source of EvidMainActivity in
 * evidence mode. Each source's started intent is answered with a result, and the test waits for
 * the next screen's intent. That intent carries TYPE for the kind of work (1 picture, 2 video, 3
 * audio, 4 file), DATA for the uploaded URL and, where checked, HINT for the size in bytes. The
 * stored bytes are compared with the source file through the base class's stored helper.
 */
package com.torrenix.ecopyright.filing;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.model.UploadHistory;
import com.torrenix.ecopyright.model.usercenter.User;
import com.torrenix.ecopyright.ui.works.DisSaveFileListActivity;
import com.torrenix.ecopyright.ui.works.EvidMainActivity;
import com.torrenix.ecopyright.ui.works.HelpActivity;
import com.torrenix.ecopyright.ui.works.WorksFilingActivity;
import com.torrenix.ecopyright.ui.works.WorksMainActivity;
import com.torrenix.ecopyright.ui.works.evid.EvidSelfActivity;
import com.torrenix.ecopyright.video.MediaRecorderActivity;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: each upload source of WorksMain (and EvidMain) uploads to the replacement and opens the next screen. */
public class UploadTest extends FilingTest {

    @Test
    public void cameraPhotoUploadsAndOpensTheFilingForm() throws Exception {
        login(false);
        WorksMainActivity main = start(WorksMainActivity.class);
        click(main, R.id.layout_camera);
        // The capture intent names the file where the photo is expected.
        Intent capture = startedIntentOfAction(main, MediaStore.ACTION_IMAGE_CAPTURE);
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        byte[] photo = "a photo".getBytes();
        // The photo's bytes are written to the output URI before RESULT_OK is returned with no
        // data, because the app takes the photo from that file.
        Files.write(new File(output.getPath()).toPath(), photo);
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, null);

        Intent filing = waitStarted(main, WorksFilingActivity.class);
        assertEquals(1, filing.getIntExtra("TYPE", 0));
        // HINT is the file's length in bytes, here 7 for "a photo".
        assertEquals(photo.length, filing.getLongExtra("HINT", 0));
        assertArrayEquals(photo, stored(filing.getStringExtra("DATA")));
        // The progress layout is hidden again once the upload has finished.
        assertEquals(View.GONE, main.findViewById(R.id.layout_percent).getVisibility());
    }

    @Test
    public void pickedAudioUploadsAndIsKeptInTheUploadHistory() throws Exception {
        User user = login(false);
        File audio = file("song.wav", wav(500));
        WorksMainActivity main = start(WorksMainActivity.class);
        click(main, R.id.layout_memory_card);
        Intent pick = startedIntentOfAction(main, Intent.ACTION_GET_CONTENT);
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(audio)));

        Intent filing = waitStarted(main, WorksFilingActivity.class);
        assertEquals(3, filing.getIntExtra("TYPE", 0));
        assertArrayEquals(Files.readAllBytes(audio.toPath()), stored(filing.getStringExtra("DATA")));
        List<UploadHistory> rows = DataSupport.where("userid = ?", user.getUid()).find(UploadHistory.class);
        // A picked file writes exactly one history row, already marked uploaded by the time the
        // filing form opens.
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).isuploaded());
        assertEquals(filing.getStringExtra("DATA"), rows.get(0).getUrlPath());
    }

    @Test
    public void recordedVideoUploadsAsAVideo() throws Exception {
        login(false);
        File video = file("clip.mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        WorksMainActivity main = start(WorksMainActivity.class);
        click(main, R.id.layout_video);
        Intent record = startedIntent(main, MediaRecorderActivity.class);
        // The recorder's result carries the video's path in the "path" extra.
        shadowOf(main).receiveResult(record, Activity.RESULT_OK, new Intent().putExtra("path", video.getPath()));

        Intent filing = waitStarted(main, WorksFilingActivity.class);
        assertEquals(2, filing.getIntExtra("TYPE", 0));
        assertArrayEquals(Files.readAllBytes(video.toPath()), stored(filing.getStringExtra("DATA")));
    }

    @Test
    public void fileOpenedWithTheAppUploadsAsAFile() throws Exception {
        login(false);
        File pdf = file("contract.pdf", "%PDF-1.4 contract".getBytes());
        // A file opened with the app via ACTION_VIEW is uploaded at launch, with no tap needed.
        WorksMainActivity main = start(WorksMainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.fromFile(pdf)));

        Intent filing = waitStarted(main, WorksFilingActivity.class);
        assertEquals(4, filing.getIntExtra("TYPE", 0));
        assertArrayEquals(Files.readAllBytes(pdf.toPath()), stored(filing.getStringExtra("DATA")));
    }

    @Test
    public void evidenceModeUploadsAGalleryImageAndOpensSelfEvidence() throws Exception {
        login(false);
        File image = file("scene.png", "a picture".getBytes());
        // TYPE 1 switches the screen to self-service evidence, which changes the title and hides
        // layout_bottom2.
        EvidMainActivity main = start(EvidMainActivity.class, new Intent().putExtra("TYPE", 1));
        assertEquals("自助取证", main.getTitleBar().getTextView().getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.layout_bottom2).getVisibility());
        click(main, R.id.layout_album);
        // The album source uses ACTION_PICK, unlike the memory card's ACTION_GET_CONTENT.
        Intent pick = startedIntentOfAction(main, Intent.ACTION_PICK);
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));

        Intent self = waitStarted(main, EvidSelfActivity.class);
        assertEquals(1, self.getIntExtra("TYPE", 0));
        assertEquals(image.length(), self.getLongExtra("HINT", 0));
        assertArrayEquals(Files.readAllBytes(image.toPath()), stored(self.getStringExtra("DATA")));
    }

    @Test
    public void recordingUploadsAWavOfTheRecordedLength() throws Exception {
        login(false);
        WorksMainActivity main = start(WorksMainActivity.class);
        click(main, R.id.layout_record);
        tapInDialog("开始");
        // The recording runs on the wall clock, so the test really sleeps for 5.3 s between start
        // and finish.
        Thread.sleep(5300);
        tapInDialog("完成");

        Intent filing = waitStarted(main, WorksFilingActivity.class);
        assertEquals(3, filing.getIntExtra("TYPE", 0));
        byte[] wav = stored(filing.getStringExtra("DATA"));
        assertEquals("RIFF", new String(wav, 0, 4));
        // 44.1 kHz mono 16-bit: about 5.3 s of samples
        double seconds = (wav.length - 44) / 88200.0;
        assertTrue("length " + seconds, seconds > 5 && seconds < 6.5);
    }

    @Test
    public void recordingStoppedBeforeItStartedIsRefused() {
        login(false);
        WorksMainActivity main = start(WorksMainActivity.class);
        click(main, R.id.layout_record);
        tapInDialog("完成");

        // The toast is shown at once, so it is checked without waiting.
        assertEquals("录音时间太短", ShadowToast.getTextOfLatestToast());
        waitFor(() -> true);
        // Stopping before the recording started must open no screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void linksOpenTheUnfinishedListAndTheHelp() {
        login(false);
        WorksMainActivity main = start(WorksMainActivity.class);
        // The title bar's right button opens the unfinished-upload list.
        main.getTitleBar().getRightTextButton().performClick();
        startedIntent(main, DisSaveFileListActivity.class);
        click(main, R.id.txt_help);
        HelpActivity help = start(HelpActivity.class, startedIntent(main, HelpActivity.class));
        android.support.design.widget.TabLayout tabs = help.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("微信文件", tabs.getTabAt(1).getText().toString());
    }

    private static Intent startedIntentOfAction(Activity from, String action) {
        // getNextStartedActivity consumes the intent, so each launch can be read only once; if
        // nothing was started, the null intent fails on getAction.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(action, intent.getAction());
        return intent;
    }
}
