/*
 * Holds one Camera and at most one MediaRecorder at a time. A non-null recorder marks an active
 * recording, and the button toggles on that. The camera opens when the preview surface appears and
 * closes when the surface goes, after any recorder is released. Recording unlocks the camera for
 * the recorder, and releaseRecorder locks it back so the preview can continue. Leaving the screen
 * during a recording stops it and returns the file if one was written.
 */
package com.torrenix.ecopyright.video;

import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.base.BaseActivity;
import com.torrenix.ecopyright.utils.AppConstants;
import com.torrenix.ecopyright.utils.FileUtils;

import java.io.File;
import java.util.UUID;

import timber.log.Timber;

/**
 * Video recording screen: previews the back camera and records video with sound into the record
 * folder with MediaRecorder. The button starts and stops; a stopped recording goes back to the
 * caller as RESULT_OK with the file's path in the extra "path".
 */
public class MediaRecorderActivity extends BaseActivity implements SurfaceHolder.Callback {

    private SurfaceView surfaceView;
    private TextView recordButton;
    /**
     * Null until the surface exists, after opening fails, and after the surface is destroyed.
     */
    private Camera camera;
    private MediaRecorder recorder;
    /**
     * The current recording's file; it is deleted again whenever a recording fails.
     */
    private File outputFile;

    @Override
    public int getLayoutId() {
        return R.layout.activity_media_recorder;
    }

    @Override
    public void initView() {
        setTitle("录制视频");
        surfaceView = (SurfaceView) findViewById(R.id.surface_view);
        surfaceView.getHolder().addCallback(this);
        recordButton = (TextView) findViewById(R.id.btn_record);
        // A non-null recorder means a recording is running, so the same button both starts and
        // stops.
        recordButton.setOnClickListener(v -> {
            if (recorder == null) {
                startRecording();
            } else {
                stopRecording();
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open() opens the first back-facing camera and returns null when there is
            // none. That null then throws on the next line and lands in the catch.
            camera = Camera.open();
            // Turns the preview 90 degrees so it shows upright in portrait.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            Timber.e(e, "camera");
            releaseCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The recorder goes first because it holds the unlocked camera.
        releaseRecorder();
        releaseCamera();
    }

    private void startRecording() {
        // Each recording gets a random name, so earlier files are never overwritten.
        outputFile = FileUtils.createFile(this, AppConstants.recordDirName, UUID.randomUUID() + ".mp4");
        if (outputFile == null) {
            showToast("无法创建视频文件");
            return;
        }
        recorder = new MediaRecorder();
        try {
            if (camera != null) {
                // unlock lets the recorder use the camera; releaseRecorder locks it again.
                camera.unlock();
                recorder.setCamera(camera);
            }
            // MediaRecorder needs this order: sources, then output format, then encoders, then the
            // output file, all before prepare and start.
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // Marks the file to play rotated 90 degrees, to match the portrait preview.
            recorder.setOrientationHint(90);
            recorder.setOutputFile(outputFile.getAbsolutePath());
            recorder.setPreviewDisplay(surfaceView.getHolder().getSurface());
            recorder.prepare();
            recorder.start();
            recordButton.setText("停止录制");
        } catch (Exception e) {
            Timber.e(e, "recorder");
            // Clears the half-set recorder and relocks the camera, so the preview and a later
            // attempt still work.
            releaseRecorder();
            outputFile.delete();
            showToast("无法录制视频");
        }
    }

    private void stopRecording() {
        // Only called while recorder is non-null, from the button or from onPause.
        boolean recorded = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stopped before any frame was written: the file holds no video
            recorded = false;
        }
        releaseRecorder();
        recordButton.setText("开始录制");
        // A zero-length file counts as a failure even when stop succeeded.
        if (recorded && outputFile.length() > 0) {
            Intent data = new Intent();
            data.putExtra("path", outputFile.getAbsolutePath());
            setResult(RESULT_OK, data);
            // Returns the path to the caller and closes the screen.
            finish();
        } else {
            outputFile.delete();
            showToast("录制失败，请重试");
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            // reset before release returns the recorder to idle, whatever state it had reached.
            recorder.reset();
            recorder.release();
            recorder = null;
            if (camera != null) {
                // Relocked only when a recorder existed, matching the unlock done in
                // startRecording.
                camera.lock();
            }
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A running recording is stopped when the screen is left; a good one finishes the activity
        // with its result.
        if (recorder != null) {
            stopRecording();
        }
    }
}
