/*
 * Shows one evidence record, fetched by the id in the launching intent, and lets the user view its
 * image, video or audio, pay for it, download its files and start an application. initView reads
 * the id and calls loadEvidDetail, and a successful load hands the record to bindEvidence, which
 * fills every view and sets every click listener. A successful payment, or an OK result for
 * request 20, calls loadEvidDetail again so the screen is rebound from fresh data. For an unpaid
 * record, bindEvidence builds the pay dialog with initPayDialog; tapping the state tag fetches
 * price options into that dialog, and its submit button passes the checked option to submitPay.
 * Shared fields hold the chosen option, the audio player's load and play flags, and the saved
 * certificate path, while onResume and onPause register and unregister the auto-fullscreen sensor
 * listener.
 */
package com.torrenix.ecopyright.ui.works.evid;

import android.app.Dialog;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.adapter.PrepayAdapter;
import com.torrenix.ecopyright.base.BaseActivity;
import com.torrenix.ecopyright.http.Common;
import com.torrenix.ecopyright.http.NetErrorType;
import com.torrenix.ecopyright.http.Request;
import com.torrenix.ecopyright.http.Response;
import com.torrenix.ecopyright.http.RxScheduler;
import com.torrenix.ecopyright.http.RxSubscriber;
import com.torrenix.ecopyright.http.WorksCenter;
import com.torrenix.ecopyright.model.BaseModel;
import com.torrenix.ecopyright.model.works.EvidDetail;
import com.torrenix.ecopyright.model.works.WorksPrepay;
import com.torrenix.ecopyright.ui.ImageViewerActivity;
import com.torrenix.ecopyright.ui.PDFViewerActivity;
import com.torrenix.ecopyright.ui.works.FundsEmptyActivity;
import com.torrenix.ecopyright.ui.works.ReqEvidActivity;
import com.torrenix.ecopyright.utils.AppConstants;
import com.torrenix.ecopyright.utils.FileUtils;
import com.torrenix.ecopyright.utils.ImageLoader;
import com.torrenix.ecopyright.utils.SafeClickListener;
import com.torrenix.ecopyright.utils.StringUtils;
import com.torrenix.xrecyclerview.XRecyclerView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.UUID;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EvidDetailActivity extends BaseActivity {
    /**
     * Created on the first audio bind and kept across rebinds. It is released in finish and in
     * onBackPressed.
     */
    MediaPlayer mediaPlayer;

    /**
     * EvidDetailActivity_ViewBinding assigns these BindView fields by writing to them directly, so
     * they must stay non-private and keep these names.
     */
    @BindView(R.id.iv_image)
    ImageView iv_iamge;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.item_address)
    TextView item_address;
    @BindView(R.id.txt_worksno)
    TextView txt_worksno;
    @BindView(R.id.txt_time)
    TextView txt_time;
    @BindView(R.id.txt_state)
    TextView txt_state;
    @BindView(R.id.txt_content)
    TextView txt_content;
    @BindView(R.id.txt_cert_state)
    TextView txt_cert_state;
    @BindView(R.id.ll_cert)
    View ll_cert;
    @BindView(R.id.item_certificate)
    View item_certificate;
    @BindView(R.id.item_maintain)
    View item_maintain;
    @BindView(R.id.goapply)
    View goapply;
    @BindView(R.id.voice)
    View voice;
    @BindView(R.id.video)
    JCVideoPlayerStandard mJcVideoPlayerStandard;
    /**
     * Rebuilt by initPayDialog on every bind of an unpaid record. The dialog's child views below
     * stay null until the first such build.
     */
    private Dialog payDialog;
    private TextView fileSizeText;
    private XRecyclerView payList;
    private View closeView;
    private CheckBox scoreCheck;
    private Button submitButton;
    /**
     * Taken from the intent extra "DATA". It is sent as ev_id by loadEvidDetail and submitPay, and
     * handed on to ReqEvidActivity.
     */
    private String evidId;
    fm.jiecao.jcvideoplayer_lib.JCVideoPlayer.JCAutoFullscreenListener sensorListener;
    SensorManager sensorManager;
    PrepayAdapter adapter;
    /**
     * playing is true from the start of an async prepare until playback completes. While it is
     * true, a click toggles pause and resume; once it is false, a click calls start again, which
     * replays the finished clip.
     */
    boolean playing = false;
    /**
     * Stays true until the first click with an http URL hands the source to playVoice. After that,
     * clicks only control the already loaded player.
     */
    boolean needsLoad = true;
    ArrayList<String> imagePaths = null;
    /**
     * The value "0" means no option is chosen, and both the submit button and submitPay refuse to
     * proceed with it.
     */
    private String selectedPayId = "0";
    /**
     * Once a certificate has been saved, these two fields let later clicks open the saved file
     * instead of downloading it again. bindEvidence does not reset them.
     */
    boolean certDownloaded = false;
    String downloadedPath = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_evid_detail;
    }

    /**
     * The record only loads when an intent is present. The sensor objects are created before the
     * request starts.
     */
    @Override
    public void initView() {
        setTitle("证据详情");
        if (getIntent() != null) {
            evidId = getIntent().getStringExtra("DATA");
            sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            sensorListener = new fm.jiecao.jcvideoplayer_lib.JCVideoPlayer.JCAutoFullscreenListener();
            loadEvidDetail();
        }
    }

    /**
     * Builds a non-cancelable dialog and wires its close and submit buttons. The option list
     * receives its adapter later, when the state-tag click gets the price options.
     */
    private void initPayDialog() {
        payDialog = new Dialog(EvidDetailActivity.this, R.style.ScsDialog);
        payDialog.setCancelable(false);
        payDialog.setContentView(R.layout.dialog_savelimit_layout);
        Window dialogWindow = payDialog.getWindow();
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // For example, a 1080 px wide display gives 1080 * 0.95 = 1026.0, which is cast to a width
        // of 1026.
        p.width = (int) (d.getWidth() * 0.95); // 宽度设置为屏幕的0.95
        dialogWindow.setAttributes(p);

        fileSizeText = payDialog.findViewById(R.id.dg_title);
        payList = payDialog.findViewById(R.id.xrv);
        closeView = payDialog.findViewById(R.id.iv_close);
        scoreCheck = payDialog.findViewById(R.id.cb_score);
        submitButton = payDialog.findViewById(R.id.dg_submit);
        closeView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                payDialog.dismiss();
            }
        });
        submitButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // The loop keeps overwriting selectedPayId, so if several items are checked, the
                // last checked one in list order is used.
                if (adapter != null && adapter.getItems().size() > 0) {
                    for (WorksPrepay.PrePay x : adapter.getItems()) {
                        if (x.ischeck) {
                            selectedPayId = x.getId();
                        }
                    }
                }
                if ("0".equals(selectedPayId)) {
                    showToast("请选择需要保存到年限");
                } else {
                    submitPay(selectedPayId, evidId);
                }
            }
        });
    }

    /**
     * Sends the record id, the option id and a score flag, which is 1 when the points box is
     * checked and 0 otherwise. On success it reloads the record so the paid state and certificate
     * section appear, then closes the dialog. A response code of 2048 opens FundsEmptyActivity
     * instead of showing the server message.
     */
    private void submitPay(String selId, String evId) {
        if ("0".equals(selId) || evId == null) {
            showToast("请稍后再试");
        } else {
            Request r = new Request();
            r.put("ev_id", evId);
            r.put("payid", selId);
            r.put("score", scoreCheck.isChecked() ? 1 : 0);

            // The request runs on the io scheduler, and results arrive on the main thread, where
            // the dialog and toasts are touched.
            WorksCenter.evidencePay(r.getRequest())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber() {
                        @Override
                        public void _onNext(Object data) {
                            handleResponse((Response<BaseModel>) data);
                        }

                        @Override
                        public void _onError(NetErrorType.ErrorType msg) {
                            showToast(msg.msg);
                        }

                        public void handleResponse(Response<BaseModel> response) {
                            if (response.isSuc()) {
                                loadEvidDetail();
                                showToast("支付成功");
                                payDialog.dismiss();
                            } else {
                                if (response.getCode() == 2048) {
                                    openActivity(FundsEmptyActivity.class);
                                } else {
                                    showToast(response.getMsg());
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Requests the record for evidId and passes its evidence to bindEvidence on success. A failure
     * only shows a toast and leaves the views as they are. It is called from initView, after a
     * successful payment, and after ReqEvidActivity returns OK.
     */
    private void loadEvidDetail() {
        Request r = new Request();
        r.put("ev_id", evidId);
        WorksCenter.myevidDetail(r.getRequest())
                .compose(RxScheduler.io_main(EvidDetailActivity.this))
                .subscribe(new RxSubscriber() {
                    @Override
                    public void _onNext(Object data) {
                        handleResponse((Response<EvidDetail>) data);
                    }

                    @Override
                    public void _onError(NetErrorType.ErrorType msg) {
                        showToast(msg.msg);
                    }

                    public void handleResponse(Response<EvidDetail> response) {
                        if (response.isSuc()) {
                            bindEvidence(response.getData().getEvidence());
                        } else {
                            showToast(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Rebinds every view from evidence. Each listener captures this record, so an older record's
     * listeners are replaced on the next bind. A null evidence leaves the screen unchanged.
     */
    private void bindEvidence(EvidDetail.Evidence evidence) {
        if (evidence != null) {
            txt_title.setText(evidence.title);
            txt_content.setText(evidence.remark);
            txt_time.setText(evidence.addtime);
            item_address.setText(evidence.address);
            txt_worksno.setText("侵权编号：" + evidence.ev_sn);
            if (!StringUtils.isEmpty(evidence.file_type)) {
                // file_type is parsed as an integer: 1 shows the image, 2 the looping video
                // player, 3 the audio control, and 4 none of them. Each case calls hideMediaViews
                // first, so after a rebind only one media view stays visible. Any other value
                // leaves the media views as they were.
                switch (Integer.valueOf(evidence.file_type)) {
                    case 1:
                        hideMediaViews();
                        iv_iamge.setVisibility(View.VISIBLE);
                        ImageLoader.loadImage(iv_iamge, evidence.file_url);
                        iv_iamge.setOnClickListener(new SafeClickListener() {
                            @Override
                            protected void onSafeClick(View v) {
                                // The list is created once and cleared on every click, so the
                                // viewer receives exactly one URL: this record's image.
                                if (imagePaths == null) {
                                    imagePaths = new ArrayList<String>();
                                }
                                imagePaths.clear();
                                imagePaths.add(evidence.file_url);
                                Intent i = new Intent(EvidDetailActivity.this, ImageViewerActivity.class);
                                i.putExtra("DATA", imagePaths);
                                startActivity(i);
                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            }
                        });
                        break;
                    case 2:
                        hideMediaViews();
                        mJcVideoPlayerStandard.setVisibility(View.VISIBLE);
                        mJcVideoPlayerStandard.setUp(evidence.file_url, 0, evidence.title);
                        mJcVideoPlayerStandard.loop = true;
                        break;
                    case 3:
                        hideMediaViews();
                        voice.setVisibility(View.VISIBLE);
                        // A rebind keeps the player, which may already hold the loaded audio.
                        if (mediaPlayer == null) {
                            mediaPlayer = new MediaPlayer();
                        }

                        // This listener starts playback as soon as the prepareAsync in playVoice
                        // finishes, so the first click both loads and plays the audio.
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer player) {
                                mediaPlayer.start();
                            }
                        });
                        // The first click loads the audio through playVoice. Later clicks pause or
                        // resume while playing is true, and start again after playback has
                        // completed.
                        voice.setOnClickListener(new SafeClickListener() {
                            @Override
                            protected void onSafeClick(View v) {
                                if (needsLoad) {
                                    playVoice(evidence.file_url);
                                } else {
                                    if (playing) {
                                        if (mediaPlayer.isPlaying()) {
                                            mediaPlayer.pause();
                                        } else {
                                            mediaPlayer.start();
                                        }
                                    } else {
                                        mediaPlayer.start();
                                    }
                                }
                            }
                        });
                        break;
                    case 4:
                        hideMediaViews();
                        break;
                }
            }

            // is_pay equal to 1 marks the record as paid: the tag turns green and the certificate
            // section is shown. Any other value, or an empty one, rebuilds the pay dialog and
            // turns the tag into a red pay button.
            if (!StringUtils.isEmpty(evidence.is_pay) && Integer.valueOf(evidence.is_pay) == 1) {
                txt_state.setVisibility(View.VISIBLE);
                txt_state.setText("已支付");
                txt_state.setBackgroundResource(R.drawable.tag_green_bg);
                ll_cert.setVisibility(View.VISIBLE);
            } else {
                initPayDialog();
                txt_state.setVisibility(View.VISIBLE);
                txt_state.setText("立即支付");
                txt_state.setBackgroundResource(R.drawable.tag_red_bg);
                txt_state.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        // Fetches the price options for this record while a loading indicator is
                        // shown. Both the success and the error path hide the indicator.
                        Request r = new Request();
                        r.put("ev_id", evidence.ev_id);
                        showLoading();
                        WorksCenter.evidgoPay(r.getRequest())
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new RxSubscriber() {
                                    @Override
                                    public void _onNext(Object data) {
                                        handleResponse((Response<WorksPrepay>) data);
                                    }

                                    @Override
                                    public void _onError(NetErrorType.ErrorType msg) {
                                        hideLoading();
                                        showToast(msg.msg);
                                    }

                                    public void handleResponse(Response<WorksPrepay> response) {
                                        hideLoading();
                                        if (response.isSuc()) {
                                            LinearLayoutManager lm = new LinearLayoutManager(EvidDetailActivity.this);
                                            lm.setOrientation(LinearLayoutManager.VERTICAL);
                                            payList.setLayoutManager(lm);
                                            payList.setPullRefreshEnabled(false);
                                            payList.setLoadingMoreEnabled(false);
                                            payList.setNestedScrollingEnabled(false);
                                            payList.setHasFixedSize(false);
                                            // A fresh adapter on each fetch means the list only
                                            // holds the latest options. The submit button reads
                                            // the checked state from this same adapter field.
                                            adapter = new PrepayAdapter();
                                            adapter.addAll(response.getData().getPay());
                                            payList.setAdapter(adapter);

                                            // A numeric size string is divided by 1024 and rounded
                                            // half-up to two decimals before it is shown with M.
                                            // For example, "2560" gives 2.50 and "1000" gives
                                            // 0.98.
                                            if (!StringUtils.isEmpty(response.getData().getFileSize()) && StringUtils.isNumeric(response.getData().getFileSize())) {
                                                fileSizeText.setText(Html.fromHtml("你上传的作品文件大小为：<font color='#f7b94c'>"
                                                        + new BigDecimal(response.getData().getFileSize()).divide(new BigDecimal(1024), 2, BigDecimal.ROUND_HALF_UP) + "</font>M"));
                                            }
                                            // The points line, with the deductible money amount,
                                            // appears only when the score parses above zero.
                                            // Otherwise the checkbox is hidden.
                                            if (!StringUtils.isEmpty(response.getData().getScore()) && Integer.valueOf(response.getData().getScore()) > 0) {
                                                scoreCheck.setText("您当前有积分" + response.getData().getScore() + "，可抵扣" + response.getData().getMoney() + "元");
                                            } else {
                                                scoreCheck.setVisibility(View.GONE);
                                            }
                                            payDialog.show();
                                        } else {
                                            showToast(response.getMsg());
                                            hideLoading();
                                        }
                                    }
                                });
                    }
                });
            }

            // An empty certificate shows a pending toast. Only values that start with http and
            // contain a dot are downloaded; once one has been saved, every later click opens the
            // stored path in PDFViewerActivity.
            item_maintain.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    if (StringUtils.isEmpty(evidence.certificate)) {
                        showToast("正在出证中");
                    } else {
                        if (evidence.certificate.startsWith("http") && evidence.certificate.contains(".")) {
                            if (certDownloaded) {
                                Intent i = new Intent(EvidDetailActivity.this, PDFViewerActivity.class);
                                i.putExtra("DATA", downloadedPath);
                                startActivity(i);
                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            } else {
                                showToast("开始下载...");
                                Common.downloadFile(evidence.certificate)
                                        .compose(RxScheduler.io_main(EvidDetailActivity.this))
                                        .subscribe(new RxSubscriber() {
                                            @Override
                                            public void _onNext(Object data) {
                                                handleDownload((ResponseBody) data);
                                            }

                                            public void handleDownload(ResponseBody response) {
                                                // The saved name is a random UUID plus the URL text
                                                // from its last dot, cut at any "?". For example,
                                                // ".../cert.pdf?t=1" gives ".pdf?t=1" and then
                                                // "<uuid>.pdf".
                                                byte[] buf = FileUtils.readBytes(response.byteStream());
                                                String fileName = UUID.randomUUID().toString()
                                                        + evidence.certificate.substring(evidence.certificate.lastIndexOf("."), evidence.certificate.length());
                                                if (fileName.contains("?")) {
                                                    String tempStr[] = fileName.split("\\?");
                                                    fileName = tempStr[0];
                                                }
                                                // The download folder is created under the app's
                                                // root path before the bytes are written there.
                                                FileUtils.createDir(EvidDetailActivity.this, AppConstants.downloadDirName);
                                                String path = FileUtils.getRootPath(EvidDetailActivity.this) + File.separator + AppConstants.downloadDirName + File.separator + fileName;
                                                FileUtils.writeFile(buf, path);
                                                showToast("文件已保存" + path);
                                                // The flag and path are set only after the write, so
                                                // a failed download leaves the next click
                                                // downloading again.
                                                certDownloaded = true;
                                                downloadedPath = path;

                                                Intent i = new Intent(EvidDetailActivity.this, PDFViewerActivity.class);
                                                i.putExtra("DATA", downloadedPath);
                                                startActivity(i);
                                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                            }

                                            @Override
                                            public void _onError(NetErrorType.ErrorType msg) {
                                                showToast(msg.msg);
                                            }
                                        });
                            }
                        }
                    }
                }
            });
            // Downloads the record's own file_url, using the same naming and folder as the
            // certificate. The file is saved but not opened or remembered, so each click downloads
            // it again.
            item_certificate.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    if (evidence.file_url.startsWith("http") && evidence.file_url.contains(".")) {
                        showToast("开始下载...");
                        Common.downloadFile(evidence.file_url)
                                .compose(RxScheduler.io_main(EvidDetailActivity.this))
                                .subscribe(new RxSubscriber() {
                                    @Override
                                    public void _onNext(Object data) {
                                        handleDownload((ResponseBody) data);
                                    }

                                    public void handleDownload(ResponseBody response) {
                                        byte[] buf = FileUtils.readBytes(response.byteStream());
                                        String fileName = UUID.randomUUID().toString()
                                                + evidence.file_url.substring(evidence.file_url.lastIndexOf("."), evidence.file_url.length());
                                        if (fileName.contains("?")) {
                                            String tempStr[] = fileName.split("\\?");
                                            fileName = tempStr[0];
                                        }
                                        FileUtils.createDir(EvidDetailActivity.this, AppConstants.downloadDirName);
                                        String path = FileUtils.getRootPath(EvidDetailActivity.this) + File.separator + AppConstants.downloadDirName + File.separator + fileName;
                                        FileUtils.writeFile(buf, path);
                                        showToast("文件已保存" + path);
                                    }

                                    @Override
                                    public void _onError(NetErrorType.ErrorType msg) {
                                        showToast(msg.msg);
                                    }
                                });
                    }
                }
            });
            txt_cert_state.setText(evidence.apply_state_name);
            // Clearing the listener first means a record whose apply_state is no longer 1 after a
            // rebind keeps no stale click action. Request code 20 matches the check in
            // onActivityResult.
            goapply.setOnClickListener(null);
            if (Integer.valueOf(evidence.apply_state) == 1) {
                goapply.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        Intent i = new Intent(EvidDetailActivity.this, ReqEvidActivity.class);
                        i.putExtra("DATA", evidId);
                        startActivityForResult(i, 20);
                    }
                });
            }
        }
    }

    /**
     * Only http URLs are loaded. reset returns a reused player to the idle state so it can take a
     * new data source. playback itself starts in the prepared listener set by bindEvidence.
     */
    private void playVoice(String url) {
        if (!StringUtils.isEmpty(url) && url.startsWith("http")) {
            needsLoad = false;
            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepareAsync();
                playing = true;
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        playing = false;
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hides the image, audio and video views together, so each case in bindEvidence can then show
     * just its own view.
     */
    void hideMediaViews() {
        iv_iamge.setVisibility(View.GONE);
        voice.setVisibility(View.GONE);
        mJcVideoPlayerStandard.setVisibility(View.GONE);
    }

    /**
     * Registering here and unregistering in onPause keeps the auto-fullscreen listener active only
     * while the screen is in the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 获得传感器的类型，这里获得的类型是加速度传感器
// 此处Sensor.TYPE_ACCELEROMETER可以换成你想要的sensor的类型
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
// 注册传感器，第一个参数为自定义的监听类，第二个参数是所得到的传感器类型，第三个参数值获取传感器信息的频率
        sensorManager.registerListener(sensorListener, sensor,
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing all videos here stops any playing video when the activity leaves the
        // foreground.
        sensorManager.unregisterListener(sensorListener);
        fm.jiecao.jcvideoplayer_lib.JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When backPress() returns true, the press is consumed and the activity stays open.
        if (!fm.jiecao.jcvideoplayer_lib.JCVideoPlayer.backPress()) {
            // The same cleanup as in onPause, plus releasing the audio player, runs before the
            // activity closes.
            sensorManager.unregisterListener(sensorListener);
            fm.jiecao.jcvideoplayer_lib.JCVideoPlayer.releaseAllVideos();
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 20, started from the apply button, triggers a reload. That
        // reload refreshes the application state text.
        if (resultCode == RESULT_OK && requestCode == 20) {
            loadEvidDetail();
        }
    }

    @Override
    public void finish() {
        // Releasing the audio player here frees it on every path that finishes the activity, not
        // only the back press.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.finish();
    }
}
