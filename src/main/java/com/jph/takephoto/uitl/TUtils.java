/*
 * Helpers for picking, capturing and cropping photos. They turn picked images into content Uris or
 * TImage lists, and launch Intents for a result from whichever of a fragment or an activity a
 * TContextWrap holds. The launching methods first ask the PackageManager whether any activity can
 * handle an Intent, and only then go through startActivityForResult, which picks the fragment when
 * there is one. Cropping falls back from an external app to the bundled Crop library. A device
 * check and a blocking progress dialog round it off.
 */
package com.jph.takephoto.uitl;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.darsh.multipleimageselect.models.Image;
import com.jph.takephoto.R;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TIntentWap;
import com.jph.takephoto.model.TException;
import com.jph.takephoto.model.TExceptionType;
import com.jph.takephoto.model.TImage;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 包装工具类
 */
public class TUtils {
    /**
     * The log tag is IntentUtils's name, not this class's.
     */
    private static final String TAG = IntentUtils.class.getName();

    /**
     * 获取图片的Uri列表
     */
    public static ArrayList<Uri> convertImageToUri(Context context, ArrayList<Image> multiPickResultList) throws TException {
        // Keeps the input order, one Uri per image; an empty list gives an empty list.
        ArrayList<Uri> uriList = new ArrayList<>();
        for (Image image : multiPickResultList) {
            File file = new File( image.path);
            // The authority comes from TConstant.getFileProviderName, and FileProvider throws
            // IllegalArgumentException for a file outside the paths configured for that authority.
            Uri uri = FileProvider.getUriForFile(context, TConstant.getFileProviderName(context), file);
            uriList.add(uri);
        }
        return uriList;
    }

    /**
     * 获取TImage
     */

    public static ArrayList<TImage> getTImagesWithImages(ArrayList<Image> multiPickResultList, TImage.FromType fromType) {
        ArrayList<TImage> retList = new ArrayList<>();
        for (Image image : multiPickResultList) {
            // Every image gets the same fromType and is built from its file path.
            TImage tImage = TImage.of( image.path,fromType);
            retList.add(tImage);

        }
        return retList;
    }



    /**
     * 获取TImage
     */

    public static ArrayList<TImage> getTImagesWithUris(ArrayList<Uri> fileUris, TImage.FromType fromType) {
        ArrayList<TImage> retList = new ArrayList<>();
        for (Uri uri : fileUris) {
            // Same as the path version, but goes through TImage's Uri overload.
            TImage tImage = TImage.of(uri, fromType);
            retList.add(tImage);
        }
        return retList;
    }


    /**
     * If takePhoto.getFragment() is non-null, it starts the request. Otherwise takePhoto.getActivity() calls
     * startActivityForResult, with t.getRequestCode() as the request code.
     */
    public static void startActivityForResult(TContextWrap takePhoto, TIntentWap t) {
        // The fragment is preferred so that the result reaches the fragment's onActivityResult
        // rather than only the activity's.
        if (takePhoto.getFragment() != null) {
            takePhoto.getFragment().startActivityForResult(t.getIntent(), t.getRequestCode());
        } else {
            takePhoto.getActivity().startActivityForResult(t.getIntent(), t.getRequestCode());
        }
    }

    /**
     * 尝试逐个启动contacts数组中的Intent，直到其中一个启动成功为止
     *
     * @param takePhoto
     * @param contacts
     * @param index     从第几个元素开始尝试启动
     * @param isPickIntent
     * @throws TException 表示contacts中所有元素都尝试过，都失败了
     */

    public static void sendIntentBySafely(TContextWrap takePhoto, List<TIntentWap> contacts, int index,
                                                boolean isPickIntent) throws TException {
        // Runs out when index reaches the list size. With size 2, index 2 throws. An empty list
        // throws on the first call.
        if (index + 1 > contacts.size()) {
            throw new TException(isPickIntent ? TExceptionType.TYPE_NO_MATCH_PICK_INTENT
                    : TExceptionType.TYPE_NO_MATCH_CROP_INTENT);
        }
        TIntentWap contact = contacts.get(index);
        // The check always uses the activity's PackageManager, even when a fragment will launch
        // the Intent.
        List<ResolveInfo> infolist = takePhoto.getActivity().getPackageManager()
                .queryIntentActivities(contact.getIntent(), PackageManager.MATCH_ALL);
        // Nothing can handle this entry, so try the next one. Each recursion goes one deeper, so
        // the depth grows with the list length.
        if (infolist.isEmpty()) {
            // Example: for entries [A, B], where nothing handles A but B resolves, call 0 recurses
            // to call 1, which starts B; if B also fails to resolve, call 2 throws.
            sendIntentBySafely(takePhoto, contacts, ++index, isPickIntent);
        } else {
            // The first resolvable entry starts with its own request code, and later entries are
            // never tried.
            startActivityForResult(takePhoto, contact);
        }
    }

    /**
     * 启动系统相机
     *
     * @throws TException 若没有系统相机才会抛出异常
     */

    public static void captureBySafely(TContextWrap takePhoto,TIntentWap t) throws TException {
        // 判断是否有相机
        List<ResolveInfo> cameraList = takePhoto.getActivity().getPackageManager()
                .queryIntentActivities(t.getIntent(), PackageManager.MATCH_ALL);
        // The toast is shown before throwing, so the user sees the reason even if the caller
        // ignores the exception.
        if (cameraList.isEmpty()) {
            Toast.makeText(takePhoto.getActivity(),
                    takePhoto.getActivity().getResources().getText(R.string.tip_no_camera),
                    Toast.LENGTH_SHORT).show();
            throw new TException(TExceptionType.TYPE_NO_CAMERA);
        } else {
            // Launches with t's own request code, and only after the camera check has passed.
            startActivityForResult(takePhoto,t);
        }
    }

    /**
     * 启动裁剪，若没有可处理裁剪Intent的应用，则使用备选方案
     *
     * @param takePhoto  必要参数
     * @param outPutUri  必要参数
     * @param options    配置信息
     */

    public static void cropWithOtherAppBySafely(TContextWrap takePhoto, Uri outPutUri, Uri corpUri, CropOptions options) {
        // This Intent is used only to ask whether any app can handle the crop.
        Intent intent = IntentUtils.getCropIntentWithOtherApp(outPutUri, corpUri, options);
        List<ResolveInfo> infolist = takePhoto.getActivity().getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_ALL);
            // With no app able to take the crop Intent, fall back to the Crop library.
            if (infolist.isEmpty()) {
                // Results from this path carry the Crop library's own request code rather than the
                // 1001 used below.
                cropWithOwnApp(takePhoto, outPutUri, corpUri, options);
            } else {
                // The Intent is built again from the same arguments. 1001 becomes the request
                // code, so the result handler must match it.
                startActivityForResult(takePhoto,new TIntentWap(IntentUtils.getCropIntentWithOtherApp(outPutUri, corpUri, options), 1001));
            }
    }

    /**
     * 裁剪，备选方案，使用Crop库进行裁剪
     *
     * @param takePhoto
     * @param outPutUri
     * @param options
     */

    public static void cropWithOwnApp(TContextWrap takePhoto, Uri outPutUri, Uri cropUri,
                                         CropOptions options) {
        // Aspect takes precedence over output size. 4×3 gives 12, so aspect is used. 0×3 gives 0
        // and falls through. Two negative values also multiply to a positive and pass.
        if (options.getAspectX() * options.getAspectY() > 0) {
            // With a fragment, start(activity, fragment) is used so the crop result is delivered
            // to the fragment; each branch below repeats this choice.
            if (takePhoto.getFragment() != null) {
                Crop.of(outPutUri, cropUri).
                        withAspect(options.getAspectX(), options.getAspectY()).start(takePhoto.getActivity(), takePhoto.getFragment());
            } else {
                Crop.of(outPutUri, cropUri).
                        withAspect(options.getAspectX(), options.getAspectY()).start(takePhoto.getActivity());
            }
        } else if (options.getOutputX() * options.getOutputY() > 0) {
            // Reached only when the aspect product is not positive. Example: outputX 800 and
            // outputY 600 give 480000, so the crop is capped at 800 by 600.
            if (takePhoto.getFragment() != null) {
                Crop.of(outPutUri, cropUri).
                        withMaxSize(options.getOutputX(), options.getOutputY()).start(takePhoto.getActivity(), takePhoto.getFragment());
            } else {
                Crop.of(outPutUri, cropUri).
                        withMaxSize(options.getOutputX(), options.getOutputY()).start(takePhoto.getActivity());
            }
        } else {
            // With neither product positive, the crop is forced to a square.
            if (takePhoto.getFragment() != null) {
                Crop.of(outPutUri, cropUri).
                        asSquare().start(takePhoto.getActivity(), takePhoto.getFragment());
            } else {
                Crop.of(outPutUri, cropUri).
                        asSquare().start(takePhoto.getActivity());
            }
        }

    }

    /**
     * 检测是否某些特定的机型
     */
    public static boolean isReturnData() {

        // Release and SDK level are only logged; the answer rests on the manufacturer alone.
        String release = Build.VERSION.RELEASE;
        int sdk = Build.VERSION.SDK_INT;

        Log.i(TAG, "release:" + release + "sdk:" + sdk);

        String manufacturer = Build.MANUFACTURER;

        // A null or empty manufacturer returns false. Lower-casing makes the substring match
        // ignore case.
        return TextUtils.isEmpty(manufacturer) == false && manufacturer.toLowerCase().contains("lenovo");

    }

    /**
     * Returns null when the activity is null or finishing, so callers must check before
     * dismissing. Only msgs[0] is used; without it, the title is tip_tips.
     */
    public static ProgressDialog showProgressDialog(Activity activity,String... msgs) {

        ProgressDialog progressDialog = null;
        if(activity != null && !activity.isFinishing()) {
            // The default title is read only when a dialog will actually be shown.
            String tips = activity.getResources().getString(R.string.tip_tips);
            String msg = tips;
            if(msgs != null && msgs.length > 0) {
                msg = msgs[0];
            }

            progressDialog = new ProgressDialog(activity);
            // The chosen text becomes the dialog title; no message body is set.
            progressDialog.setTitle(msg);
            // Not cancelable, so the caller is responsible for dismissing it.
            progressDialog.setCancelable(false);
            // The isFinishing check above keeps show from being called for an activity that is
            // going away.
            progressDialog.show();

        }

        return  progressDialog;
    }

}
