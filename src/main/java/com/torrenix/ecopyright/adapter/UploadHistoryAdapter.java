/*
 * Lists locally saved audio and video records and drives their upload to Qiniu. The submit button
 * opens the evidence or filing screen for an uploaded record; otherwise it fetches a token and
 * starts UploadManager.put. Helper classes route Qiniu's completion, progress and cancellation
 * callbacks back into onUploadComplete, onUploadProgress and isCancelRequested. The owning
 * DisSaveFileListActivity supplies toasts, the progress views and the destroyed flag.
 */
package com.torrenix.ecopyright.adapter;

import timber.log.Timber;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.utils.AsyncRun;
import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.base.adapter.BindingViewHolder;
import com.torrenix.ecopyright.base.adapter.ListAdapter;
import com.torrenix.ecopyright.databinding.AdapterDissaveFileBinding;
import com.torrenix.ecopyright.http.Common;
import com.torrenix.ecopyright.http.NetErrorType;
import com.torrenix.ecopyright.http.Request;
import com.torrenix.ecopyright.http.Response;
import com.torrenix.ecopyright.http.RxScheduler;
import com.torrenix.ecopyright.http.RxSubscriber;
import com.torrenix.ecopyright.model.Qiniu;
import com.torrenix.ecopyright.model.UploadHistory;
import com.torrenix.ecopyright.ui.works.DisSaveFileListActivity;
import com.torrenix.ecopyright.ui.works.WorksFilingActivity;
import com.torrenix.ecopyright.ui.works.evid.EvidSelfActivity;
import com.torrenix.ecopyright.utils.DateFormatUtils;
import com.torrenix.ecopyright.utils.HashUtils;
import com.torrenix.ecopyright.utils.SafeClickListener;

import java.io.File;
import java.util.Date;

import org.json.JSONObject;

public class UploadHistoryAdapter extends ListAdapter {
    /**
     * Package-visible so DeleteLongClickListener can build its dialog on it.
     */
    DisSaveFileListActivity activity;

    /**
     * Set to the Qiniu domain plus key after each successful upload; it stays empty until then.
     */
    private String uploadUrl = "";

    public UploadHistoryAdapter(DisSaveFileListActivity activity) {
        this.activity = activity;
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BindingViewHolder createHolder(ViewGroup parent, int viewType) {
        return new UploadHistoryHolder(parent, R.layout.adapter_dissave_file);
    }

    /**
     * adapter is exposed so the long-press delete handler can reach items and
     * notifyDataSetChanged.
     */
    class UploadHistoryHolder extends BindingViewHolder<UploadHistory, AdapterDissaveFileBinding> {
        final UploadHistoryAdapter adapter = UploadHistoryAdapter.this;

        UploadHistoryHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void onBind(final UploadHistory history, int position) {
            // File type 2 shows as video; every other value falls through to the audio icon and
            // label.
            switch (history.getFileType()) {
                case 2:
                    binding.image.setImageResource(R.mipmap.ic_upload_history_video);
                    binding.typename.setText("视频");
                    break;
                default:
                    binding.image.setImageResource(R.mipmap.ic_upload_history_voice);
                    binding.typename.setText("音频");
                    break;
            }

            binding.time.setText(DateFormatUtils.format(history.getCreatedTime(), null));

            binding.btnSubmit.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    // Content type 1 routes to EvidSelfActivity and any other type to
                    // WorksFilingActivity. An already uploaded record skips the network and passes
                    // its stored URL and file type.
                    switch (history.getContentType()) {
                        case 1://存证
                            if (history.isuploaded()) {
                                Intent intent = new Intent(activity, EvidSelfActivity.class);
                                intent.putExtra("DATA", history.getUrlPath());
                                intent.putExtra("TYPE", history.getFileType());
                                activity.startActivity(intent);
                            } else requestTokenAndUpload(history);
                            break;
                        default:
                            if (history.isuploaded()) {
                                Intent intent = new Intent(activity, WorksFilingActivity.class);
                                intent.putExtra("DATA", history.getUrlPath());
                                intent.putExtra("TYPE", history.getFileType());
                                activity.startActivity(intent);
                            } else requestTokenAndUpload(history);
                            break;
                    }
                }
            });

            // A new delete listener is created on each bind, so the long press acts on the record
            // this recycled row now shows.
            binding.root.setOnLongClickListener(new DeleteLongClickListener(this, history));
        }
    }

    /**
     * Fetches a fresh upload token, with scheduling tied to the activity. A successful response
     * starts the upload; a failed response or a network error only shows a toast.
     */
    void requestTokenAndUpload(final UploadHistory history) {
        Common.getQiniuToken(new Request().getRequest())
                .compose(RxScheduler.io_main(activity))
                .subscribe(new RxSubscriber() {
                    @Override
                    public void _onNext(Object o) {
                        handleResponse((Response<Qiniu>) o);
                    }

                    @Override
                    public void _onError(NetErrorType.ErrorType e) {
                        activity.showToast(e.msg);
                    }

                    public void handleResponse(Response<Qiniu> result) {
                        if (result.isSuc()) {
                            startUpload(result.getData(), history);
                        } else {
                            activity.showToast(result.getMsg());
                        }
                    }
                });
    }

    /**
     * Byte length of the file most recently passed to startUpload. It is shared by all rows, so
     * only the latest upload's size is kept.
     */
    private long uploadSize;

    /**
     * Does nothing if the local file is missing. Otherwise it shows the progress layout and
     * uploads under the bare file name as key, so two files with the same name get the same URL.
     * UploadOptions passes no params, no mime type and no CRC check, plus the progress and cancel
     * hooks.
     */
    void startUpload(Qiniu qiniu, UploadHistory history) {
        Timber.d("pathName->%s", history.getLocalPath());
        UploadManager uploadManager = new UploadManager();
        File file = new File(history.getLocalPath());
        if (file.exists()) {
            uploadSize = file.length();
            activity.layoutPercent.setVisibility(View.VISIBLE);
            String pathName = file.getName();
            uploadManager.put(
                    file,
                    pathName,
                    qiniu.getToken(),
                    UploadCompleteHandler.create(this, qiniu, pathName, history, file),
                    new UploadOptions(
                            null,
                            null,
                            false,
                            UploadProgressHandler.create(this),
                            UploadCancelSignal.create(this)));
        }
    }

    final void onUploadComplete(
            Qiniu qiniu,
            String key,
            UploadHistory history,
            File file,
            String hash,
            ResponseInfo info,
            JSONObject response) {
        // On success the record is updated and saved, then the next screen opens; on failure a
        // toast shows the error. The progress layout is hidden afterwards in both cases.
        if (info != null && info.isOK()) {
            // Example: domain "d/" and key "a.mp4" give "d/a.mp4". No separator is added between
            // them.
            uploadUrl = qiniu.getDomain() + key;
            Timber.d("url->" + uploadUrl);
            Timber.d("uploadSize->" + uploadSize);

            try {
                history.setUrlPath(uploadUrl);
                history.setIsuploaded(true);
                history.setCreatedTime(new Date());
                // The serial is computed by HashUtils from the user id, file type, new URL and
                // content type.
                history.setFilesn(HashUtils.hash(history.getUserid() + history.getFileType() + uploadUrl + history.getContentType()));
                // The record is saved by its base object id. Any exception in this block is only
                // printed, and the screen launch below still runs.
                history.update(history.getBaseObjId());

                notifyDataSetChanged();

            } catch (Exception e) {
                e.printStackTrace();
            }

            if (history.getContentType() == 1) {
                Intent intent = new Intent(activity, EvidSelfActivity.class);
                intent.putExtra("DATA", uploadUrl);
                // HINT carries the byte size of this record's file.
                intent.putExtra("HINT", file.length());
                intent.putExtra("TYPE", history.getFileType());
                activity.startActivity(intent);

            } else {
                Intent intent = new Intent(activity, WorksFilingActivity.class);
                intent.putExtra("DATA", uploadUrl);
                intent.putExtra("HINT", file.length());
                intent.putExtra("TYPE", history.getFileType());
                activity.startActivity(intent);
            }

        } else {
            activity.showToast("上传失败，请稍后重试!" + info.error);
        }

        if (activity.layoutPercent != null) {
            activity.layoutPercent.setVisibility(View.GONE);
        }
    }

    /**
     * The view update is posted through AsyncRun.runInMain so that it runs on the main thread.
     */
    void onUploadProgress(String key, double percent) {
        Timber.d("percent->" + percent);
        AsyncRun.runInMain(PercentRunnable.create(this, percent));
    }

    /**
     * Example: 0.25 gives 25, which is raised to 60 and shown as "60 %". 0.874 truncates to 87 and
     * is shown as "87 %".
     */
    void updatePercent(double percent) {
        // the shown percentage never goes below 60
        int v = (int) (percent * 100);
        if (v < 60) v = 60;
        if (activity.uploadPercentageTextView != null)
            activity.uploadPercentageTextView.setText(v + " %");
    }

    /**
     * Polled by UploadCancelSignal; the upload is cancelled once the activity flags itself
     * destroyed.
     */
    final boolean isCancelRequested() {
        return activity.isDestroyed;
    }
}
