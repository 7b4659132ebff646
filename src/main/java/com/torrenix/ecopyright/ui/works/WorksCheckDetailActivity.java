/*
 * Shows one submitted work for review and lets the reviewer approve or reject it. initView reads
 * the work id from the launching intent, requests the work's detail and builds the
 * rejection-reason dialog. The detail response fills the header texts and shows the media view
 * that matches file_type: image, video, audio, or a downloaded text file. While the work's state
 * is 0 the approve and reject buttons are shown. Approve posts state 1 at once, while reject opens
 * the dialog, whose chosen or typed reason is kept in the reason field and sent with state 2. A
 * successful decision reloads the detail so the buttons follow the new state, and the lifecycle
 * methods register and release the accelerometer listener, the video player and the audio
 * MediaPlayer.
 */
package com.torrenix.ecopyright.ui.works;

import android.app.Dialog;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.support.annotation.IdRes;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.base.BaseActivity;
import com.torrenix.ecopyright.http.Common;
import com.torrenix.ecopyright.http.NetErrorType;
import com.torrenix.ecopyright.http.Request;
import com.torrenix.ecopyright.http.Response;
import com.torrenix.ecopyright.http.RxScheduler;
import com.torrenix.ecopyright.http.RxSubscriber;
import com.torrenix.ecopyright.http.WorksCenter;
import com.torrenix.ecopyright.model.BaseModel;
import com.torrenix.ecopyright.model.works.WorksDetail;
import com.torrenix.ecopyright.ui.ImageViewerActivity;
import com.torrenix.ecopyright.utils.FileUtils;
import com.torrenix.ecopyright.utils.ImageLoader;
import com.torrenix.ecopyright.utils.SafeClickListener;
import com.torrenix.ecopyright.utils.StringUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

/**
 * 作品审核
 */
public class WorksCheckDetailActivity extends BaseActivity {

    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;

    @BindView(R.id.item_nick)
    TextView item_nick;

    @BindView(R.id.iv_image)
    ImageView iv_iamge;

    @BindView(R.id.video)
    JCVideoPlayerStandard mJcVideoPlayerStandard;

    @BindView(R.id.txt_title)
    TextView txt_title;

    @BindView(R.id.txt_category)
    TextView txt_category;

    @BindView(R.id.txt_worksno)
    TextView txt_worksno;

    @BindView(R.id.txt_time)
    TextView txt_time;

    @BindView(R.id.txt_content)
    TextView txt_content;

    @BindView(R.id.txtdesc)
    TextView txtdesc;

    @BindView(R.id.txt_pubdate)
    TextView txt_pubdate;

    @BindView(R.id.ll_cert)
    View ll_cert;

    @BindView(R.id.btn_access)
    View btn_access;

    @BindView(R.id.btn_unaccess)
    View btn_unaccess;

    @BindView(R.id.voice)
    View voice;

    @BindView(R.id.txt_uname)
    TextView txt_uname;

    private Dialog reasonDialog;
    private Button submitButton;
    private RadioGroup reasonGroup;
    private EditText reasonInput;
    /**
     * Rejection reason, shared between the dialog and submitCheck: the label of the checked radio
     * button, or the typed text when the option labelled 其它 is submitted. It is sent only when
     * non-empty.
     */
    private String reason;


    /**
     * Id of the work under review, read from the intent extra DATA and sent as works_id by both
     * the detail request and the decision request.
     */
    private String worksId;

    /**
     * Feeds accelerometer events to the video player's auto-fullscreen listener between onResume
     * and onPause.
     */
    SensorManager sensorManager;
    JCVideoPlayer.JCAutoFullscreenListener sensorListener;


    MediaPlayer mediaPlayer;
    /**
     * Together these pick what a tap on the voice view does. firstPlay stays true until the audio
     * source has been prepared; playing is set when playback is requested and cleared when
     * playback completes.
     */
    boolean playing = false;
    boolean firstPlay = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_works_check_detail;
    }


    /**
     * Reused on every image tap, and cleared before each use so the viewer always receives exactly
     * one URL.
     */
    ArrayList<String> imageUrls = null;

    @Override
    public void initView() {
        setTitle("作品审核");

        // Everything, including the sensor fields that onResume, onPause and onBackPressed
        // dereference, is set up only inside this check.
        if (getIntent() != null) {
            worksId = getIntent().getStringExtra("DATA");
            sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            sensorListener = new JCVideoPlayer.JCAutoFullscreenListener();
            loadWorksDetail();
            initReasonDialog();
        }

    }

    /**
     * Builds the rejection dialog once and wires it up: choosing a radio button updates reason and
     * toggles the free-text box, and the submit button sends a rejection.
     */
    private void initReasonDialog() {
        reasonDialog = new Dialog(this, R.style.ScsDialog);//创建Dialog并设置样式主题
        reasonDialog.setCancelable(true);
        reasonDialog.setContentView(R.layout.dialog_check_reason_layout);
        Window dialogWindow = reasonDialog.getWindow();
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // For example, a 1080 px wide display gives (int)(1080 * 0.95) = 1026 px.
        p.width = (int) (d.getWidth() * 0.95); // 宽度设置为屏幕的0.95
        dialogWindow.setAttributes(p); // 设置生效

        submitButton = (Button) reasonDialog.findViewById(R.id.dg_submit);
        reasonGroup = (RadioGroup) reasonDialog.findViewById(R.id.rg);
        reasonInput = (EditText) reasonDialog.findViewById(R.id.edit);

        reasonGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                // The checked id is looked up in the dialog because the radio buttons belong to
                // the dialog's layout, not the activity's.
                AppCompatRadioButton radioButton = (AppCompatRadioButton) reasonDialog.findViewById(checkedId);
                reason = radioButton.getText().toString();
                if ("其它".equals(reason)) {
                    reasonInput.setVisibility(View.VISIBLE);
                } else {
                    reasonInput.setVisibility(View.GONE);
                }
            }
        });

        submitButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // When 其它 is selected, the typed text replaces the label only at submit time. An
                // empty box therefore leaves reason empty, and no reason parameter is sent.
                reasonDialog.dismiss();
                if ("其它".equals(reason))
                    reason = reasonInput.getText().toString();
                submitCheck(false);
            }
        });


    }

    /**
     * Requests the detail for worksId and hands a successful body to showWorksDetail on the main
     * thread. A failed response or a network error only shows a toast, and the views keep what
     * they already held.
     */
    private void loadWorksDetail() {
        Request request = new Request();
        request.put("works_id", worksId);
        WorksCenter.assocCheckDetail(request.getRequest())
                .compose(RxScheduler.io_main(WorksCheckDetailActivity.this))
                .subscribe(new RxSubscriber() {
                    @Override
                    public void _onNext(Object response) {
                        handleResponse((Response<WorksDetail>) response);
                    }

                    public void handleResponse(Response<WorksDetail> response) {
                        if (response.isSuc())
                            showWorksDetail(response.getData().getWorks());
                        else {
                            showToast(response.getMsg());
                        }
                    }

                    @Override
                    public void _onError(NetErrorType.ErrorType errorType) {
                        showToast(errorType.msg);
                    }
                });
    }

    /**
     * A null bean leaves the screen unchanged. Otherwise header texts are filled first, then the
     * media view for file_type, then the review buttons for a pending work.
     */
    private void showWorksDetail(final WorksDetail.WorksDetailBean worksDetail) {
        if (worksDetail != null) {
            ImageLoader.loadAvatar(iv_avatar, worksDetail.face);
            item_nick.setText(worksDetail.realname);
            txt_title.setText(worksDetail.work_name);
            txt_category.setText(worksDetail.catname);
            // The remark view is made visible only when the remark is non-empty.
            if (!StringUtils.isEmpty(worksDetail.remark)) {
                txt_content.setVisibility(View.VISIBLE);
                txt_content.setText(worksDetail.remark);
            }
            // For a publish_time of X the label reads 于X发表; an empty time gives an empty label.
            txt_pubdate.setText(StringUtils.isEmpty(worksDetail.publish_time) ? "" : "于" + worksDetail.publish_time + "发表");
            txt_time.setText(worksDetail.fin_time);
            txt_worksno.setText("编号：" + worksDetail.works_sn);
            txt_uname.setText("著作权人名称：" + worksDetail.realname);

            // file_type is a string parsed here, so a non-numeric value throws
            // NumberFormatException. A number outside 1 to 5 matches no case and changes no media
            // view.
            switch (Integer.valueOf(worksDetail.file_type)) {
                case 1:
                    // 图片
                    hideMediaViews();
                    iv_iamge.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(iv_iamge, worksDetail.file_url);
                    // Opens the full-screen image viewer with a one-element URL list under the
                    // DATA extra.
                    iv_iamge.setOnClickListener(new SafeClickListener() {
                        @Override
                        protected void onSafeClick(View v) {
                            if (imageUrls == null)
                                imageUrls = new ArrayList<String>();
                            imageUrls.clear();
                            imageUrls.add(worksDetail.file_url);
                            Intent intent = new Intent(WorksCheckDetailActivity.this, ImageViewerActivity.class);
                            intent.putExtra("DATA", imageUrls);
                            startActivity(intent);
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        }
                    });
                    break;
                case 2:
                    // 视频
                    hideMediaViews();
                    mJcVideoPlayerStandard.setVisibility(View.VISIBLE);
                    mJcVideoPlayerStandard.setUp(worksDetail.file_url, 0, worksDetail.work_name);
                    // Makes the video player loop the clip.
                    mJcVideoPlayerStandard.loop = true;
                    break;
                case 3:
                    // 音频
                    hideMediaViews();
                    voice.setVisibility(View.VISIBLE);
                    // The player is created only once and is reused when the detail is reloaded;
                    // only its listeners are set again.
                    if (mediaPlayer == null)
                        mediaPlayer = new MediaPlayer();
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            // Runs after prepareAsync finishes. It clears firstPlay so later taps
                            // only pause or resume, and it starts playback without a second tap.
                            firstPlay = false;
                            mediaPlayer.start();
                        }
                    });
                    voice.setOnClickListener(new SafeClickListener() {
                        @Override
                        protected void onSafeClick(View v) {
                            // Taps until the player is prepared set the source and prepare. Later
                            // taps only pause or resume the prepared player.
                            if (firstPlay) {
                                playVoice(worksDetail.file_url);
                            } else {
                                // After completion playing is false, so the next tap calls start()
                                // and replays the clip. After a pause playing is still true but
                                // isPlaying() is false, so the tap resumes.
                                if (playing && mediaPlayer.isPlaying()) {
                                    // 正在播放, 暂停
                                    mediaPlayer.pause();
                                } else {
                                    // 开始播放
                                    mediaPlayer.start();
                                }
                            }
                        }
                    });
                    break;
                // Case 4 has no break and runs on into case 5, so types 4 and 5 both show txtdesc
                // and load the file as text.
                case 4:
                    hideMediaViews();
                case 5:
                    hideMediaViews();
                    txtdesc.setVisibility(View.VISIBLE);
                    // 下载文本内容
                    Common.downloadFile(worksDetail.file_url).compose(RxScheduler.io_main(WorksCheckDetailActivity.this))
                            .subscribe(new RxSubscriber() {
                                @Override
                                public void _onNext(Object response) {
                                    handleDownload((ResponseBody) response);
                                }

                                public void handleDownload(ResponseBody resp) {
                                    // Reads the whole body into memory, then decodes it as UTF-8
                                    // into the text view.
                                    byte[] bytes = FileUtils.readBytes(resp.byteStream());
                                    try {
                                        txtdesc.setText(new String(bytes, "UTF-8"));
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void _onError(NetErrorType.ErrorType errorType) {
                                    showToast(errorType.msg);
                                }
                            });
                    break;

            }
            // The buttons are hidden first so that any state other than 0 leaves them hidden. For
            // example, after an approval, the reloaded state of 1 hides them.
            ll_cert.setVisibility(View.GONE);
            if (Integer.valueOf(worksDetail.state) == 0) {
                // 待审核
                ll_cert.setVisibility(View.VISIBLE);
                btn_access.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View view) {
                        submitCheck(true);
                    }
                });

                btn_unaccess.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View view) {
                        // Rejection is not sent from here; it goes out only from the dialog's
                        // submit button, after a reason can be chosen.
                        reasonDialog.show();
                    }
                });
            }
        }
    }

    /**
     * 审核结果
     */
    private void submitCheck(final boolean approve) {
        // Posts the decision as state 1 for approve and 2 for reject, plus reason when it is
        // non-empty.
        Request request = new Request();
        request.put("works_id", worksId);
        request.put("state", approve ? 1 : 2);
        if (!StringUtils.isEmpty(reason)) {
            request.put("reason", reason);
        }
        WorksCenter.checkWorks(request.getRequest())
                .compose(RxScheduler.io_main(WorksCheckDetailActivity.this))
                .subscribe(new RxSubscriber() {
                    @Override
                    public void _onNext(Object response) {
                        handleResponse((Response<BaseModel>) response);
                    }

                    public void handleResponse(Response<BaseModel> response) {

                        if (response.isSuc()) {
                            // 审核成功, 然后刷新页面内容
                            loadWorksDetail();
                            if (approve)
                                showToast("审核通过");
                            else
                                showToast("作品已驳回");
                        } else {
                            showToast(response.getMsg());
                        }
                    }

                    @Override
                    public void _onError(NetErrorType.ErrorType errorType) {
                        showToast(errorType.msg);
                    }
                });
    }


    /**
     * Resets the player before setting a new source, because setDataSource is only valid on an
     * idle player. firstPlay is cleared once prepared, so later taps only toggle playback.
     */
    private void playVoice(String path) {
        // Only paths starting with http are played. Any other path returns before firstPlay
        // changes, so the next tap tries again.
        if (StringUtils.isEmpty(path) || !path.startsWith("http"))
            return;
        try {
            // reset() returns the player to the idle state before a new source is set.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
            // playing is set as soon as preparation starts; the prepared listener set in
            // showWorksDetail is what actually starts playback.
            playing = true;// 开始播放
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    playing = false;
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Hides all four media views so each file_type case can then show only its own.
     */
    void hideMediaViews() {
        iv_iamge.setVisibility(View.GONE);
        voice.setVisibility(View.GONE);
        mJcVideoPlayerStandard.setVisibility(View.GONE);
        txtdesc.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so accelerometer events reach the video player
        // only while the activity is in the foreground.
        Sensor acceleSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(sensorListener, acceleSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(sensorListener);
        // Stops any video player when the activity leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When backPress() returns true the press counts as handled and the activity stays open.
        // Otherwise the listener, videos and audio player are released before leaving.
        if (JCVideoPlayer.backPress())
            return;
        sensorManager.unregisterListener(sensorListener);
        JCVideoPlayer.releaseAllVideos();
        if (mediaPlayer != null)
            mediaPlayer.release();
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // Releases the audio player on every route that finishes the activity, not only the back
        // key.
        if (mediaPlayer != null)
            mediaPlayer.release();
        super.finish();
    }
}
