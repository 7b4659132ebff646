/*
 * Shows a recorder dialog that captures microphone audio into a new WAV file. One button starts,
 * pauses and resumes, one finishes and one discards. The file is created at construction, and its
 * path is kept in filePath; finishing hands that path to the RecordCallback only when the active
 * recording time reaches the minimum. A background TimerThread ticks every 200 ms and posts to a
 * Handler, which updates the mm:ss label on the handler's thread and ends the recording at the
 * two-hour limit.
 */
package com.torrenix.ecopyright.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioFormat;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.ScsApplication;
import com.torrenix.ecopyright.utils.AppConstants;
import com.torrenix.ecopyright.utils.FileUtils;

import java.io.File;
import java.util.UUID;

public class RecordDialog extends Dialog {
    private TextView timeText;
    private TextView startButton;

    private final int MSG_IDLE = 100;
    private final int MSG_UPDATE_TIME = 101;
    private final int MSG_TIMEOUT = 102;

    omrecorder.Recorder recorder;
    private String filePath = null;
    private Handler handler;
    /**
     * Shifted forward by each pause's length, so now minus this value is the active recording
     * time: start at 0 s, pause from 10 s to 25 s, and at 40 s the elapsed time is 40 - 15 = 25 s.
     */
    private long recordStartTime;
    private long pauseStartTime;
    private int minDurationMs = 5 * 1000;
    /**
     * Two hours, 7,200,000 ms, checked by the timer thread.
     */
    private int maxDurationMs = 2 * 3600 * 1000;

    private boolean recording = false;
    private boolean paused = false;

    private TimerThread tickThread;
    private long timestamp;

    private RecordCallback recordCallback;

    public RecordDialog(@NonNull Context context) {
        super(context, R.style.loading_dialog);
        initView(context);
    }

    public RecordDialog(@NonNull Context context, @StyleRes int theme) {
        super(context, theme);
        initView(context);
    }

    void initView(Context context) {
        View view = View.inflate(context, R.layout.dialog_record, null);
        setContentView(view);
        // With cancelling off, the back key does not close the dialog, so onCancel runs only if
        // cancel() is called directly.
        setCancelable(false);
        setOnCancelListener(this::onCancel);
        // Runs before any button can be pressed, so filePath is set before completeRecording or
        // deleteRecordFile reads it.
        initRecorder();
        timeText = (TextView) view.findViewById(R.id.txt_time);
        startButton = (TextView) view.findViewById(R.id.start);
        startButton.setOnClickListener(this::toggleRecording);
        view.findViewById(R.id.cancel).setOnClickListener(this::onStopClick);
        view.findViewById(R.id.btn_close).setOnClickListener(this::onCloseClick);
        // The no-argument Handler binds to the constructing thread's Looper. That thread must
        // therefore have a Looper, and it receives the label and timeout work posted by
        // TimerThread.
        handler = new TimerHandler();
    }

    private void onCancel(DialogInterface dialogInterface) {
        stopRecording();
    }

    /**
     * Only the first press starts the recorder and the ticker; recording then stays true, so later
     * presses alternate between pause and resume.
     */
    final void toggleRecording(View view) {
        if (recording) {
            if (paused) {
                // 暂停的时长不计入录音时长
                recordStartTime += System.currentTimeMillis() - pauseStartTime;
                startButton.setText("暂停");
                paused = false;
                recorder.resumeRecording();
            } else {
                pauseStartTime = System.currentTimeMillis();
                startButton.setText("继续");
                paused = true;
                recorder.pauseRecording();
            }
        } else {
            startButton.setText("暂停");
            recording = true;

            recordStartTime = System.currentTimeMillis();
            recorder.startRecording();
            tickThread = new TimerThread();
            tickThread.start();
        }
    }

    /**
     * Also reached from the timeout message with a null view, which is not used.
     */
    final void onStopClick(View view) {
        stopRecording();
        completeRecording();
        dismiss();
    }

    private void onCloseClick(View view) {
        stopRecording();
        deleteRecordFile();
        dismiss();
    }

    /**
     * The pulled-chunk listener is empty, so no per-chunk work is done here.
     */
    private void initRecorder() {
        recorder = omrecorder.OmRecorder.wav(
                new omrecorder.PullTransport.Default(
                        createWavConfig(),
                        new omrecorder.PullTransport.OnAudioChunkPulledListener() {
                            @Override
                            public void onAudioChunkPulled(omrecorder.AudioChunk chunk) {
                            }
                        }
                ),
                createOutputFile()
        );
    }

    private omrecorder.AudioSource createWavConfig() {
        // Microphone input, mono, 16-bit PCM at 44,100 Hz.
        return new omrecorder.AudioSource.Smart(MediaRecorder.AudioSource.MIC, AudioFormat.ENCODING_PCM_16BIT, AudioFormat.CHANNEL_IN_MONO, 44100);
    }

    private File createOutputFile() {
        // A random UUID name gives each dialog its own file in the record directory.
        String fileName = UUID.randomUUID().toString() + ".wav";
        File file = FileUtils.createFile(ScsApplication.getInstance(), AppConstants.recordDirName, fileName);
        filePath = file.getAbsolutePath();
        return file;
    }

    public void setRecordCallback(RecordCallback recordCallback) {
        this.recordCallback = recordCallback;
    }

    public interface RecordCallback {
        void onRecordSaved(String file);
    }

    /**
     * Must run after stopRecording, which folds any pause still open into recordStartTime before
     * the duration is measured.
     */
    private void completeRecording() {
        // Recordings under minDurationMs (5,000 ms, pauses excluded), or never started, are deleted
        // with a toast, and the callback is not called.
        if (!recording || System.currentTimeMillis() - recordStartTime < minDurationMs) {
            Toast.makeText(getContext(), getContext().getResources().getString(R.string.zeffect_recordbutton_time_too_short), Toast.LENGTH_SHORT).show();
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
        } else {
            if (recordCallback != null) {
                recordCallback.onRecordSaved(filePath);
            }
        }
    }

    private void deleteRecordFile() {
        // Does nothing when filePath is null or empty.
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    private void stopRecording() {
        if (paused) {
            // Stopped while paused: that pause does not count either.
            recordStartTime += System.currentTimeMillis() - pauseStartTime;
            paused = false;
        }
        // Quitting the ticker first stops any further label updates and timeout messages from
        // being posted.
        if (tickThread != null) {
            tickThread.quit();
            tickThread = null;
        }
        recorder.stopRecording();
    }

    class TimerHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_TIME:
                    // Elapsed whole seconds are shown as mm:ss, so 125 s shows "02:05" and 75 min
                    // shows "75:00".
                    int time = (int) (System.currentTimeMillis() - recordStartTime) / 1000;
                    int seconds = time % 60;
                    int minutes = time / 60;

                    if (minutes < 10) {
                        if (seconds < 10) {
                            timeText.setText("0" + minutes + ":0" + seconds + "");
                        } else {
                            timeText.setText("0" + minutes + ":" + seconds + "");
                        }
                    } else {
                        if (seconds < 10) {
                            timeText.setText(minutes + ":0" + seconds + "");
                        } else {
                            timeText.setText(minutes + ":" + seconds + "");
                        }
                    }
                    break;
                case MSG_TIMEOUT:
                    // The maximum length ends the recording once: stop, hand over the file, close.
                    if (tickThread != null) onStopClick(null);
                    break;

                default:
                    break;
            }
        }
    }

    private class TimerThread extends Thread {
        /**
         * Volatile, so a quit() call from the dialog's thread is seen by the loop.
         */
        private volatile boolean running = true;

        public void quit() {
            running = false;
        }

        @Override
        public void run() {
            while (running) {
                try {
                    // An interrupt is only logged, and the loop carries on until quit() is called.
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Rechecked after sleeping so that a quit during the sleep posts nothing more.
                if (!running) {
                    break;
                }

                // While paused, the label freezes and the limit is not checked.
                if (recording && paused) {
                    continue;
                }

                if ((System.currentTimeMillis() - recordStartTime) >= maxDurationMs) {
                    // Sent on every tick past the limit, but only the first takes effect, because
                    // stopping clears tickThread and the handler checks it.
                    handler.sendEmptyMessage(MSG_TIMEOUT);
                }
                handler.sendEmptyMessage(MSG_UPDATE_TIME);
            }
        }
    }


}
