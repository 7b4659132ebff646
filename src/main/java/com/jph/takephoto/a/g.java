package com.jph.takephoto.a;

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
public class g {
    /**
     * The log tag is taken from class b, not from this class.
     */
    private static final String a = b.class.getName();

    /**
     * 获取图片的Uri列表
     */
    public static ArrayList<Uri> a(Context context, ArrayList<Image> multiPickResultList) throws TException {
        ArrayList<Uri> uriList = new ArrayList<>();
        for (Image image : multiPickResultList) {
            File file = new File( image.c);
            Uri uri = FileProvider.getUriForFile(context, c.a(context), file);
            uriList.add(uri);
        }
        return uriList;
    }

    /**
     * 获取TImage
     */

    public static ArrayList<TImage> a(ArrayList<Image> multiPickResultList, TImage.FromType fromType) {
        ArrayList<TImage> retList = new ArrayList<>();
        for (Image image : multiPickResultList) {
            TImage tImage = TImage.of( image.c,fromType);
            retList.add(tImage);

        }
        return retList;
    }



    /**
     * 获取TImage
     */

    public static ArrayList<TImage> b(ArrayList<Uri> fileUris, TImage.FromType fromType) {
        ArrayList<TImage> retList = new ArrayList<>();
        for (Uri uri : fileUris) {
            TImage tImage = TImage.of(uri, fromType);
            retList.add(tImage);
        }
        return retList;
    }


    /**
     * If takePhoto.b() is non-null, it starts the request. Otherwise takePhoto.a() calls
     * startActivityForResult, with t.b() as the request code.
     */
    public static void a(com.jph.takephoto.model.c takePhoto, com.jph.takephoto.model.d t) {
        if (takePhoto.b() != null) {
            takePhoto.b().a(t.a(), t.b());
        } else {
            takePhoto.a().startActivityForResult(t.a(), t.b());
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

    public static void a(com.jph.takephoto.model.c takePhoto, List<com.jph.takephoto.model.d> contacts, int index,
                                                boolean isPickIntent) throws TException {
        // Runs out when index reaches the list size. With size 2, index 2 throws. An empty list
        // throws on the first call.
        if (index + 1 > contacts.size()) {
            throw new TException(isPickIntent ? TExceptionType.TYPE_NO_MATCH_PICK_INTENT
                    : TExceptionType.TYPE_NO_MATCH_CROP_INTENT);
        }
        com.jph.takephoto.model.d contact = contacts.get(index);
        List<ResolveInfo> infolist = takePhoto.a().getPackageManager()
                .queryIntentActivities(contact.a(), PackageManager.MATCH_ALL);
        // Nothing can handle this entry, so try the next one. Each recursion goes one deeper, so
        // the depth grows with the list length.
        if (infolist.isEmpty()) {
            a(takePhoto, contacts, ++index, isPickIntent);
        } else {
            a(takePhoto, contact);
        }
    }

    /**
     * 启动系统相机
     *
     * @throws TException 若没有系统相机才会抛出异常
     */

    public static void b(com.jph.takephoto.model.c takePhoto,com.jph.takephoto.model.d t) throws TException {
        // 判断是否有相机
        List<ResolveInfo> cameraList = takePhoto.a().getPackageManager()
                .queryIntentActivities(t.a(), PackageManager.MATCH_ALL);
        // The toast is shown before throwing, so the user sees the reason even if the caller
        // ignores the exception.
        if (cameraList.isEmpty()) {
            Toast.makeText(takePhoto.a(),
                    takePhoto.a().getResources().getText(R.string.tip_no_camera),
                    Toast.LENGTH_SHORT).show();
            throw new TException(TExceptionType.TYPE_NO_CAMERA);
        } else {
            a(takePhoto,t);
        }
    }

    /**
     * 启动裁剪，若没有可处理裁剪Intent的应用，则使用备选方案
     *
     * @param takePhoto  必要参数
     * @param outPutUri  必要参数
     * @param options    配置信息
     */

    public static void a(com.jph.takephoto.model.c takePhoto, Uri outPutUri, Uri corpUri, CropOptions options) {
        Intent intent = b.a(outPutUri, corpUri, options);
        List<ResolveInfo> infolist = takePhoto.a().getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_ALL);
            // With no app able to take the crop Intent, fall back to the Crop library.
            if (infolist.isEmpty()) {
                b(takePhoto, outPutUri, corpUri, options);
            } else {
                // The Intent is built again from the same arguments. 1001 becomes the request
                // code, so the result handler must match it.
                a(takePhoto,new com.jph.takephoto.model.d(b.a(outPutUri, corpUri, options), 1001));
            }
    }

    /**
     * 裁剪，备选方案，使用Crop库进行裁剪
     *
     * @param takePhoto
     * @param outPutUri
     * @param options
     */

    public static void b(com.jph.takephoto.model.c takePhoto, Uri outPutUri, Uri cropUri,
                                         CropOptions options) {
        // Aspect takes precedence over output size. 4×3 gives 12, so aspect is used. 0×3 gives 0
        // and falls through. Two negative values also multiply to a positive and pass.
        if (options.getAspectX() * options.getAspectY() > 0) {
            if (takePhoto.b() != null) {
                Crop.of(outPutUri, cropUri).
                        withAspect(options.getAspectX(), options.getAspectY()).start(takePhoto.a(), takePhoto.b());
            } else {
                Crop.of(outPutUri, cropUri).
                        withAspect(options.getAspectX(), options.getAspectY()).start(takePhoto.a());
            }
        } else if (options.getOutputX() * options.getOutputY() > 0) {
            if (takePhoto.b() != null) {
                Crop.of(outPutUri, cropUri).
                        withMaxSize(options.getOutputX(), options.getOutputY()).start(takePhoto.a(), takePhoto.b());
            } else {
                Crop.of(outPutUri, cropUri).
                        withMaxSize(options.getOutputX(), options.getOutputY()).start(takePhoto.a());
            }
        } else {
            // With neither product positive, the crop is forced to a square.
            if (takePhoto.b() != null) {
                Crop.of(outPutUri, cropUri).
                        asSquare().start(takePhoto.a(), takePhoto.b());
            } else {
                Crop.of(outPutUri, cropUri).
                        asSquare().start(takePhoto.a());
            }
        }

    }

    /**
     * 检测是否某些特定的机型
     */
    public static boolean a() {

        String release = Build.VERSION.RELEASE;
        int sdk = Build.VERSION.SDK_INT;

        Log.i(a, "release:" + release + "sdk:" + sdk);

        String manufacturer = Build.MANUFACTURER;

        // A null or empty manufacturer returns false. Lower-casing makes the substring match
        // ignore case.
        return TextUtils.isEmpty(manufacturer) == false && manufacturer.toLowerCase().contains("lenovo");

    }

    /**
     * Returns null when the activity is null or finishing, so callers must check before
     * dismissing. Only msgs[0] is used; without it, the title is tip_tips.
     */
    public static ProgressDialog a(Activity activity,String... msgs) {

        ProgressDialog progressDialog = null;
        if(activity != null && !activity.isFinishing()) {
            String tips = activity.getResources().getString(R.string.tip_tips);
            String msg = tips;
            if(msgs != null && msgs.length > 0) {
                msg = msgs[0];
            }

            progressDialog = new ProgressDialog(activity);
            progressDialog.setTitle(msg);
            // Not cancelable, so the caller is responsible for dismissing it.
            progressDialog.setCancelable(false);
            progressDialog.show();

        }

        return  progressDialog;
    }

}
