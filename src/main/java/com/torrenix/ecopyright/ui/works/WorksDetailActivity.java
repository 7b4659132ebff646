/*
 * Shows one work, fetched by its id, in owner mode (TYPE "self") or in public mode, and renders
 * its file as an image, a looping video, streamed audio or downloaded text, depending on
 * file_type. Every load goes through loadWorksDetail, whose callbacks pass the parsed bean to
 * showWorksDetail; that method rebuilds the previews and, in owner mode, wires the payment,
 * status, maintenance and certificate actions. Payment has two steps: the state tag fetches the
 * prepay options into the dialog built by showPayDialog, then the dialog's submit calls payWorks,
 * which reloads the detail on success. Sharing runs from the title-bar button through a share
 * board to a server share lookup and ShareHelper, whose outcome returns through onShareResult and
 * onActivityResult. Accelerometer registration and player release follow the activity lifecycle.
 */
package com.torrenix.ecopyright.ui.works;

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
import com.torrenix.ecopyright.model.RPShare;
import com.torrenix.ecopyright.model.works.WorksDetail;
import com.torrenix.ecopyright.model.works.WorksPrepay;
import com.torrenix.ecopyright.pay.ShareHelper;
import com.torrenix.ecopyright.pay.ShareInfo;
import com.torrenix.ecopyright.ui.ImageViewerActivity;
import com.torrenix.ecopyright.ui.PDFViewerActivity;
import com.torrenix.ecopyright.utils.AppConstants;
import com.torrenix.ecopyright.utils.FileUtils;
import com.torrenix.ecopyright.utils.ImageLoader;
import com.torrenix.ecopyright.utils.ReasonDialogUtils;
import com.torrenix.ecopyright.utils.SafeClickListener;
import com.torrenix.ecopyright.utils.StringUtils;
import com.torrenix.xrecyclerview.XRecyclerView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.UUID;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements ShareHelper.ShareCallback so that the helper created in shareWorks can report its
 * outcome to onShareResult.
 */
public class WorksDetailActivity extends BaseActivity implements ShareHelper.ShareCallback{

    @BindView(R.id.video)
    JCVideoPlayerStandard mJcVideoPlayerStandard;

    @BindView(R.id.iv_image)
    ImageView iv_iamge;

    @BindView(R.id.voice)
    View voice;
    /**
     * Player for audio works; each audio render creates a new one and releases the previous one,
     * and it is also released on back press and in finish.
     */
    MediaPlayer mediaPlayer;

    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.txt_category)
    TextView txt_category;
    @BindView(R.id.txt_pubdate)
    TextView txt_pubdate;
    @BindView(R.id.txt_content)
    TextView txt_content;
    @BindView(R.id.txt_time)
    TextView txt_time;
    @BindView(R.id.txt_worksno)
    TextView txt_worksno;
    @BindView(R.id.txtdesc)
    TextView txtdesc;
    @BindView(R.id.txt_state)
    TextView txt_state;
    @BindView(R.id.ll_cert)
    View ll_cert;
    @BindView(R.id.txt_cert_state)
    TextView txt_cert_state;
    @BindView(R.id.goapply)
    View goapply;
    @BindView(R.id.item_maintain)
    View item_maintain;
    @BindView(R.id.item_certificate)
    View item_certificate;

    /**
     * Rebuilt by showPayDialog on every owner-mode render of an unpaid work; payWorks dismisses it
     * after a successful payment.
     */
    private Dialog payDialog;

    /**
     * Views found inside the pay dialog; they exist only after showPayDialog has run, which the
     * unpaid branch does before it wires the tap that uses them.
     */
    private TextView fileSizeText;
    private XRecyclerView payRecyclerView;
    private View closeView;
    private CheckBox scoreCheckBox;
    private Button submitButton;
    /**
     * Holds the prepay options from the last successful worksgoPay response; submit scans it for
     * the checked item.
     */
    PrepayAdapter prePayAdapter;
    /**
     * Id of the selected prepay option, where "0" means none chosen; nothing resets it, so it
     * keeps the last chosen value across dialog openings.
     */
    private String payId = "0";

    /**
     * Set from the DATA and TYPE extras; a worksType of "self" switches the screen to owner mode
     * with the payment and certificate features.
     */
    private String worksId;
    private String worksType;
    /**
     * Accelerometer source for the video library's auto-fullscreen listener; registered in
     * onResume and removed in onPause and on back.
     */
    SensorManager sensorManager;
    JCVideoPlayer.JCAutoFullscreenListener sensorListener;

    /**
     * Audio flags: voiceNotStarted stays true until the player reports it is prepared, and
     * voicePlaying is cleared when playback completes.
     */
    boolean voicePlaying = false;
    boolean voiceNotStarted = true;

    /**
     * One list reused for every ImageViewerActivity launch; it is cleared and refilled with a
     * single URL each time.
     */
    ArrayList<String> previewPaths = null;

    /**
     * Local paths of the saved maintenance document and, for PDF certificates only, of the saved
     * certificate.
     */
    String maintainPdfPath = null;
    String certificatePdfPath = null;

    /**
     * Once true, taps open the saved file instead of downloading again; nothing resets them, so
     * they stay true after a detail reload.
     */
    boolean certificateDownloaded = false;
    boolean maintainDownloaded = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_works_detail;
    }

    @Override
    public void initView() {
        // Reads the extras and creates the sensor objects before the first load; onResume uses the
        // sensorManager set here.
        setTitle("作品详情");
        if (getIntent() != null) {
            worksId = getIntent().getStringExtra("DATA");
            worksType = getIntent().getStringExtra("TYPE");

            sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            sensorListener = new JCVideoPlayer.JCAutoFullscreenListener();

            // Starts the fetch at once; the views keep their layout defaults until the response
            // arrives.
            loadWorksDetail();

        }
    }

    /**
     * Builds the pay dialog at 95% of the display width, so a 1080 px display gives 1026 px; it is
     * not cancelable, so only the close icon or a successful payment dismisses it.
     */
    private void showPayDialog() {
        payDialog = new Dialog(this, R.style.ScsDialog);
        payDialog.setCancelable(false);
        payDialog.setContentView(R.layout.dialog_savelimit_layout);
        Window window = payDialog.getWindow();
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (display.getWidth() * 0.95);
        window.setAttributes(params);

        fileSizeText = payDialog.findViewById(R.id.dg_title);
        payRecyclerView = payDialog.findViewById(R.id.xrv);
        closeView = payDialog.findViewById(R.id.iv_close);
        scoreCheckBox = payDialog.findViewById(R.id.cb_score);
        submitButton = payDialog.findViewById(R.id.dg_submit);
        // Closing only dismisses the dialog; payId and the adapter stay for the next opening.
        closeView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                payDialog.dismiss();
            }
        });
        submitButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // When several items are checked, the last one wins; when none is checked, payId
                // keeps its previous value, so an earlier selection is sent again.
                if (prePayAdapter != null && prePayAdapter.getItems().size() > 0) {
                    for (WorksPrepay.PrePay prePay : prePayAdapter.getItems()) {
                        if (prePay.ischeck) {
                            payId = prePay.getId();
                        }
                    }
                }
                // A payId that is still "0" shows a prompt toast instead of calling the server.
                if ("0".equals(payId)) {
                    showToast("请选择需要保存到年限");
                } else {
                    payWorks(payId, worksId);
                }
            }
        });
    }

    /**
     * Sends the payment for the chosen option, with score 1 when the points checkbox is ticked; on
     * success it reloads the detail so the status tag moves to the paid branch, then dismisses the
     * dialog.
     */
    private void payWorks(String payId, String worksId) {
        // Stops before any request is built if no option is selected or the id is missing.
        if ("0".equals(payId) || worksId == null) {
            showToast("请稍后再试");
            return;
        }

        Request request = new Request();
        request.put("works_id", worksId);
        request.put("payid", payId);
        request.put("score", scoreCheckBox.isChecked() ? 1 : 0);
        WorksCenter.worksPay(request.getRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber() {
                    @Override
                    public void _onNext(Object o) {
                        // Reads only the status, code and message of this response; its data is
                        // not used.
                        Response<BaseModel> response = (Response<BaseModel>) o;
                        if (response.isSuc()) {
                            loadWorksDetail();
                            showToast("支付成功");
                            payDialog.dismiss();
                        } else {
                            // Response code 2048 opens FundsEmptyActivity instead of a toast;
                            // every other failure shows the server message.
                            if (response.getCode() == 2048) {
                                openActivity(FundsEmptyActivity.class);
                            } else {
                                showToast(response.getMsg());
                            }
                        }
                    }

                    @Override
                    public void _onError(NetErrorType.ErrorType type) {
                        showToast(type.msg);
                    }
                });
    }

    /**
     * Chooses the endpoint by mode: owner mode calls myworksDetail and every other mode calls
     * worksDetail; both pass getWorks() to showWorksDetail and toast the server message on
     * failure.
     */
    private void loadWorksDetail() {
        Request request = new Request();
        request.put("works_id", worksId);

        if ("self".equals(worksType)) {
            WorksCenter.myworksDetail(request.getRequest())
                    .compose(RxScheduler.io_main(this))
                    .subscribe(new RxSubscriber() {
                        @Override
                        public void _onNext(Object o) {
                            Response<WorksDetail> response = (Response<WorksDetail>) o;
                            if (response.isSuc()) {
                                WorksDetail.WorksDetailBean detailBean = response.getData().getWorks();
                                showWorksDetail(detailBean);
                            } else {
                                showToast(response.getMsg());
                            }
                        }

                        @Override
                        public void _onError(NetErrorType.ErrorType type) {
                            showToast(type.msg);
                        }
                    });
        } else {
            // Public works always offer sharing; owner mode adds the share button only when the
            // state is 1.
            getTitleBar().setRightButtonText("分享");

            WorksCenter.worksDetail(request.getRequest())
                    .compose(RxScheduler.io_main(this))
                    .subscribe(new RxSubscriber() {
                        @Override
                        public void _onNext(Object o) {
                            Response<WorksDetail> response = (Response<WorksDetail>) o;
                            if (response.isSuc()) {
                                WorksDetail.WorksDetailBean detailBean = response.getData().getWorks();
                                showWorksDetail(detailBean);
                            } else {
                                showToast(response.getMsg());
                            }
                        }

                        @Override
                        public void _onError(NetErrorType.ErrorType type) {
                            showToast(type.msg);
                        }
                    });
        }
    }

    @Override
    public void onRightButtonClick() {
        super.onRightButtonClick();
        if (shareAction == null) {
            shareAction = new ShareAction(this)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA)
                    .setShareboardclickCallback((platform, media) -> onSharePlatformSelected(platform, media));
        }

        ShareBoardConfig config = new ShareBoardConfig();
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
        config.setCancelButtonVisibility(false);
        config.setIndicatorVisibility(false);
        shareAction.open(config);
    }

    private ShareAction shareAction = null;
    private ShareHelper shareHelper = null;

    /**
     * A platform chosen on the share board goes straight to the server share lookup.
     */
    void onSharePlatformSelected(SnsPlatform platform, SHARE_MEDIA media) {
        shareWorks(media);
    }

    /**
     * Asks for share content with type 2 and the work id; returned share info is tagged with the
     * chosen platform and sent through a ShareHelper created on first use, and a success that
     * carries no share info does nothing.
     */
    void shareWorks(SHARE_MEDIA media) {
        Request request = new Request();
        request.put("type", 2);
        request.put("id", worksId);
        Common.shareGet(request.getRequest())
                .compose(RxScheduler.io_main(this))
                .subscribe(new RxSubscriber() {
                    @Override
                    public void _onNext(Object o) {
                        Response<RPShare> response = (Response<RPShare>) o;
                        if (response.isSuc()) {
                            RPShare share = response.getData();
                            ShareInfo shareInfo = share.getShare();
                            if (shareInfo != null) {
                                shareInfo.platform = media;
                                if (shareHelper == null) {
                                    shareHelper = new ShareHelper(WorksDetailActivity.this);
                                }
                                shareHelper.share(shareInfo, WorksDetailActivity.this);
                            }
                        } else {
                            showToast(response.getMsg());
                        }
                    }

                    @Override
                    public void _onError(NetErrorType.ErrorType type) {
                        showToast(type.msg);
                    }
                });
    }

    /**
     * Shows ShareHelper's result message as a toast; the throwable is not read.
     */
    @Override
    public void onShareResult(String s, Throwable throwable) {
        showToast(s);
    }

    /**
     * Renders the bean after every successful load, including the reloads after payment and after
     * a certificate request; each call sets every click listener anew, replacing the earlier one.
     */
    private void showWorksDetail(WorksDetail.WorksDetailBean detail) {
        // A null bean leaves the screen as it was.
        if (detail == null) return;

        txt_title.setText(detail.work_name);
        txt_category.setText(detail.catname);

        // Makes the remark view visible only when a remark exists; otherwise its visibility stays
        // unchanged.
        if (!StringUtils.isEmpty(detail.remark)) {
            txt_content.setVisibility(View.VISIBLE);
            txt_content.setText(detail.remark);
        }

        // An empty publish_time gives empty text; otherwise the time is wrapped in a short
        // published-on phrase.
        txt_pubdate.setText(StringUtils.isEmpty(detail.publish_time) ? "" : "于" + detail.publish_time + "发表");
        txt_time.setText(detail.fin_time);
        txt_worksno.setText(detail.works_sn);

        // Integer.valueOf throws NumberFormatException on a null or non-numeric file_type; each
        // handled type first hides all four preview views so that only its own view shows.
        switch (Integer.valueOf(detail.file_type)) {
            case 1:
                resetPreviews();
                iv_iamge.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(iv_iamge, detail.file_url);
                // Tapping opens the full-screen viewer with a one-item list holding the remote
                // image URL.
                iv_iamge.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        if (previewPaths == null) {
                            previewPaths = new ArrayList<>();
                        }
                        previewPaths.clear();
                        previewPaths.add(detail.file_url);
                        Intent intent = new Intent(WorksDetailActivity.this, ImageViewerActivity.class);
                        intent.putExtra("DATA", previewPaths);
                        startActivity(intent);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                });
                break;
            case 2:
                resetPreviews();
                mJcVideoPlayerStandard.setVisibility(View.VISIBLE);
                // Sets up the video with the work name as its title and turns on looping.
                mJcVideoPlayerStandard.setUp(detail.file_url, 0, detail.work_name);
                mJcVideoPlayerStandard.loop = true;
                break;
            case 3:
                resetPreviews();
                voice.setVisibility(View.VISIBLE);
                // Releases the previous player before replacing it, so a reload does not keep two
                // players alive.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = new MediaPlayer();
                voiceNotStarted = true;
                // Playback starts as soon as async preparation finishes, so the first tap both
                // loads and plays.
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        voiceNotStarted = false;
                        mediaPlayer.start();
                    }
                });

                voice.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        // Taps until the player is prepared load and play. Later taps pause when
                        // playing, and otherwise call start(). After completion, start() plays the
                        // track again from the beginning.
                        if (voiceNotStarted) {
                            playVoice(detail.file_url);
                        } else if(voicePlaying && mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                        } else {
                            mediaPlayer.start();
                            voicePlaying = true;
                        }
                    }
                });
                break;
            // Type 4 has no break and falls through into type 5, so both fetch the file and show
            // it as UTF-8 text in txtdesc.
            case 4:
                resetPreviews();
            case 5:
                resetPreviews();
                txtdesc.setVisibility(View.VISIBLE);
                Common.downloadFile(detail.file_url)
                        .compose(RxScheduler.io_main(this))
                        .subscribe(new RxSubscriber() {
                            @Override
                            public void _onNext(Object o) {
                                handleDownload((ResponseBody)o);
                            }

                            public void handleDownload(ResponseBody responseBody) {
                                // Reads the whole body into memory, then decodes it as UTF-8.
                                byte[] bytes = FileUtils.readBytes(responseBody.byteStream());
                                try {
                                    txtdesc.setText(new String(bytes, "UTF-8"));
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void _onError(NetErrorType.ErrorType type) {
                                showToast(type.msg);
                            }
                        });
                break;
            default:
                break;
        }

        // Everything below runs only in owner mode.
        if ("self".equals(worksType)) {
            // An empty is_pay or any value other than 1 counts as unpaid; the pay dialog is built
            // here so its views exist before the tag is tapped.
            if (StringUtils.isEmpty(detail.is_pay) || Integer.valueOf(detail.is_pay) != 1) {//未支付
                showPayDialog();
                txt_state.setVisibility(View.VISIBLE);
                txt_state.setText("立即支付");
                txt_state.setBackgroundResource(R.drawable.tag_red_bg);
                txt_state.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        // First payment step: asks worksgoPay for the options and shows the
                        // loading indicator until a response or error arrives.
                        Request request = new Request();
                        request.put("works_id", detail.works_id);
                        showLoading();
                        WorksCenter.worksgoPay(request.getRequest())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new RxSubscriber() {
                                    @Override
                                    public void _onNext(Object o) {
                                        Response<WorksPrepay> response = (Response<WorksPrepay>) o;
                                        // The loading indicator is hidden on every server
                                        // response, and _onError hides it too.
                                        hideLoading();
                                        if (response.isSuc()) {
                                            // Sets the recycler up as a plain vertical list with
                                            // pull-to-refresh and load-more turned off; a fresh
                                            // adapter replaces any earlier one.
                                            LinearLayoutManager manager = new LinearLayoutManager(WorksDetailActivity.this);
                                            manager.setOrientation(LinearLayoutManager.VERTICAL);
                                            payRecyclerView.setLayoutManager(manager);
                                            payRecyclerView.setPullRefreshEnabled(false);
                                            payRecyclerView.setLoadingMoreEnabled(false);
                                            payRecyclerView.setNestedScrollingEnabled(false);
                                            payRecyclerView.setHasFixedSize(false);
                                            prePayAdapter = new PrepayAdapter();
                                            prePayAdapter.addAll(response.getData().getPay());
                                            payRecyclerView.setAdapter(prePayAdapter);
                                            // A numeric file size is divided by 1024 to two
                                            // decimals, rounding half up, so 3584 becomes 3.50,
                                            // and is shown highlighted.
                                            if (!StringUtils.isEmpty(response.getData().getFileSize()) && StringUtils.isNumeric((response.getData().getFileSize()))) {
                                                fileSizeText.setText(Html.fromHtml("你上传的作品文件大小为：<font color='#f7b94c'>" + new BigDecimal(response.getData().getFileSize()).divide(new BigDecimal(1024), 2, BigDecimal.ROUND_HALF_UP) + "</font>M"));
                                            }
                                            // A score above zero puts the points and their money
                                            // offset on the checkbox; an empty or zero score hides
                                            // the checkbox.
                                            if (!StringUtils.isEmpty(response.getData().getScore()) && Integer.valueOf(response.getData().getScore()) > 0) {
                                                scoreCheckBox.setText("您当前有积分" + response.getData().getScore() + "，可抵扣" + response.getData().getMoney() + "元");
                                            } else {
                                                scoreCheckBox.setVisibility(View.GONE);
                                            }
                                            // Shows the dialog only after the list and texts are
                                            // filled.
                                            payDialog.show();
                                        } else {
                                            showToast(response.getMsg());
                                            hideLoading();
                                        }
                                    }

                                    @Override
                                    public void _onError(NetErrorType.ErrorType type) {
                                        showToast(type.msg);
                                        hideLoading();
                                    }
                                });
                    }
                });
            } else {//已支付
                txt_state.setVisibility(View.VISIBLE);
                txt_state.setText(detail.state_name);

                // state picks the tag color: 0 grey; 1 green, with the certificate section and
                // share button shown; 2 red, with a tap that opens the reason dialog; other values
                // keep the default background.
                switch (Integer.valueOf(detail.state)) {
                    case 0:
                        txt_state.setBackgroundResource(R.drawable.tag_grey_bg);
                        break;
                    case 1:
                        txt_state.setBackgroundResource(R.drawable.tag_green_bg);
                        ll_cert.setVisibility(View.VISIBLE);

                        getTitleBar().setRightButtonText("分享");
                        break;
                    case 2:
                        txt_state.setBackgroundResource(R.drawable.tag_red_bg);
                        txt_state.setOnClickListener(new SafeClickListener() {
                            @Override
                            protected void onSafeClick(View v) {
                                ReasonDialogUtils.show(WorksDetailActivity.this, detail.reason);
                            }
                        });
                        break;
                }
            }

            // Maintenance document: an empty value shows an in-progress toast; a value that starts
            // with http and contains a dot is downloaded once, then opened in the PDF viewer.
            item_maintain.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    if (StringUtils.isEmpty(detail.maintain)) {
                        showToast("正在出证中");
                    } else {
                        if (detail.maintain.startsWith("http") && detail.maintain.contains(".")) {
                            if (maintainDownloaded) {
                                Intent intent = new Intent(WorksDetailActivity.this, PDFViewerActivity.class);
                                intent.putExtra("DATA", maintainPdfPath);
                                startActivity(intent);
                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            } else {
                                showToast("开始下载...");
                                Common.downloadFile(detail.maintain)
                                        .compose(RxScheduler.io_main(WorksDetailActivity.this))
                                        .subscribe(new RxSubscriber() {
                                            @Override
                                            public void _onNext(Object o) {
                                                handleDownload((ResponseBody)o);
                                            }

                                            public void handleDownload(ResponseBody responseBody) {
                                                byte[] bytes = FileUtils.readBytes(responseBody.byteStream());
                                                // The saved name is a random UUID plus the text from
                                                // the last dot, with any query cut off; for
                                                // a/cert.pdf?v=2 the suffix .pdf?v=2 becomes .pdf.
                                                String fileName = UUID.randomUUID().toString() + detail.maintain.substring(detail.maintain.lastIndexOf("."), detail.maintain.length());
                                                if (fileName.contains("?")) {
                                                    fileName = fileName.split("\\?")[0];
                                                }
                                                // Creates the download folder under the app root
                                                // path before writing.
                                                FileUtils.createDir(WorksDetailActivity.this, AppConstants.downloadDirName);
                                                String filePath = FileUtils.getRootPath(WorksDetailActivity.this) + File.separator + AppConstants.downloadDirName + File.separator + fileName;
                                                FileUtils.writeFile(bytes, filePath);
                                                showToast("文件已保存" + filePath);
                                                // Records the flag and path after the write, so
                                                // later taps reuse this file.
                                                maintainDownloaded = true;
                                                maintainPdfPath = filePath;

                                                Intent intent = new Intent(WorksDetailActivity.this, PDFViewerActivity.class);
                                                intent.putExtra("DATA", maintainPdfPath);
                                                startActivity(intent);
                                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                            }

                                            @Override
                                            public void _onError(NetErrorType.ErrorType type) {
                                                showToast(type.msg);
                                            }
                                        });
                            }

                        }
                    }
                }
            });

            // The certificate uses the same download-once flow, but the viewer it opens depends on
            // whether the URL contains .pdf.
            item_certificate.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    if (StringUtils.isEmpty(detail.certificate)) {
                        showToast("正在出证中");
                    } else {
                        if (detail.certificate.startsWith("http") && detail.certificate.contains(".")) {
                            if (certificateDownloaded) {
                                Intent intent = null;
                                // Non-PDF certificates open in the image viewer with the remote
                                // URL, not the saved file; certificatePdfPath is set only for
                                // PDFs.
                                if (detail.certificate.toLowerCase().contains(".pdf")) {
                                    intent = new Intent(WorksDetailActivity.this, PDFViewerActivity.class);
                                    intent.putExtra("DATA", certificatePdfPath);
                                } else {
                                    if (previewPaths == null) {
                                        previewPaths = new ArrayList<>();
                                    }
                                    previewPaths.clear();
                                    previewPaths.add(detail.certificate);
                                    intent = new Intent(WorksDetailActivity.this, ImageViewerActivity.class);
                                    intent.putExtra("DATA", previewPaths);
                                }
                                startActivity(intent);
                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            } else {
                                showToast("开始下载...");
                                Common.downloadFile(detail.certificate)
                                        .compose(RxScheduler.io_main(WorksDetailActivity.this))
                                        .subscribe(new RxSubscriber() {
                                            @Override
                                            public void _onNext(Object o) {
                                                handleDownload((ResponseBody)o);
                                            }

                                            public void handleDownload(ResponseBody responseBody) {
                                                byte[] bytes = FileUtils.readBytes(responseBody.byteStream());
                                                // Uses the same UUID-plus-suffix naming and query
                                                // trimming as the maintenance download.
                                                String fileName = UUID.randomUUID().toString() + detail.certificate.substring(detail.certificate.lastIndexOf("."), detail.certificate.length());
                                                if (fileName.contains("?")) {
                                                    fileName = fileName.split("\\?")[0];
                                                }
                                                FileUtils.createDir(WorksDetailActivity.this, AppConstants.downloadDirName);
                                                String filePath = FileUtils.getRootPath(WorksDetailActivity.this) + File.separator + AppConstants.downloadDirName + File.separator + fileName;
                                                FileUtils.writeFile(bytes, filePath);
                                                showToast("文件已保存" + filePath);
                                                certificateDownloaded = true;
                                                Intent intent = null;
                                                if (detail.certificate.toLowerCase().contains(".pdf")) {
                                                    certificatePdfPath = filePath;
                                                    intent = new Intent(WorksDetailActivity.this, PDFViewerActivity.class);
                                                    intent.putExtra("DATA", certificatePdfPath);
                                                } else {
                                                    if (previewPaths == null) {
                                                        previewPaths = new ArrayList<>();
                                                    }
                                                    previewPaths.clear();
                                                    previewPaths.add(detail.certificate);
                                                    intent = new Intent(WorksDetailActivity.this, ImageViewerActivity.class);
                                                    intent.putExtra("DATA", previewPaths);
                                                }

                                                startActivity(intent);
                                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                            }

                                            @Override
                                            public void _onError(NetErrorType.ErrorType type) {
                                                showToast(type.msg);
                                            }
                                        });
                            }
                        }
                    }
                }
            });
            txt_cert_state.setText(detail.cert_state_name);
            // Clears the listener first, so a reload with a cert_state other than 1 removes an
            // earlier apply action.
            goapply.setOnClickListener(null);
            if (Integer.valueOf(detail.cert_state) == 1) {
                goapply.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        Intent intent = new Intent(WorksDetailActivity.this, ReqCertificateActivity.class);
                        intent.putExtra("DATA", worksId);
                        // Request code 20 links this launch to the reload in onActivityResult.
                        startActivityForResult(intent, 20);
                    }
                });
            }
        }

    }

    // Only remote audio URLs are played
    private void playVoice(String url) {
        // Any other URL is ignored without a message; voiceNotStarted stays true, so each tap
        // tries again.
        if (!StringUtils.isEmpty(url) && url.startsWith("http")) {
            try {
                // reset returns the player to idle, so setDataSource is allowed on repeat taps
                // made before preparation finished.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepareAsync();
                // voicePlaying is set before preparation finishes; until then voiceNotStarted
                // keeps taps preparing again.
                voicePlaying = true;
                // Completion clears voicePlaying, so the next tap reaches start(), which replays
                // the track.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        voicePlaying = false;
                    }
                });
            } catch (IOException e) {
                // A failing data source is only logged; voiceNotStarted stays true and the next
                // tap tries again.
                e.printStackTrace();
            }
        }
    }

    /**
     * Hides all four preview views; each file_type case calls it before showing its own view.
     */
    void resetPreviews() {
        iv_iamge.setVisibility(View.GONE);
        voice.setVisibility(View.GONE);
        mJcVideoPlayerStandard.setVisibility(View.GONE);
        txtdesc.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Accelerometer events drive the video library's auto-fullscreen listener while the screen
        // is in front.
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes the sensor listener and stops all videos when the screen leaves the foreground;
        // audio is not paused here.
        sensorManager.unregisterListener(sensorListener);
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // If the video player handles back, for example by leaving fullscreen, the activity stays;
        // otherwise the sensor, videos and audio are released before leaving.
        if (!JCVideoPlayer.backPress()) {
            sensorManager.unregisterListener(sensorListener);
            JCVideoPlayer.releaseAllVideos();
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        // Releasing audio here as well frees the player when the activity closes by any path.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to ShareHelper once it exists.
        if (shareHelper != null) {
            shareHelper.onActivityResult(requestCode, resultCode, data);
        }

        // A successful certificate request (request code 20) reloads the detail so the certificate
        // state is refreshed.
        if (resultCode == RESULT_OK && requestCode == 20) {
            loadWorksDetail();
        }

    }
}
