/*
 * Base screen that owns one TakePhoto helper and forwards the activity's create, save and result
 * callbacks to it. A camera or gallery request thus survives a restore, and its outcome reaches
 * the three listener hooks.
 */
package com.torrenix.ecopyright.ui;

import android.content.Intent;
import android.os.Bundle;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.TResult;
import com.torrenix.ecopyright.base.BaseActivity;

/**
 * A screen that takes photos with TakePhoto: camera and gallery results come back through
 * takeSuccess, takeFail and takeCancel, which subclasses override.
 */
public abstract class PhotoActivity extends BaseActivity implements TakePhoto.TakeResultListener {

    private TakePhoto takePhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so the helper holds its saved state before the base
        // screen's setup runs.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without this forward, camera and gallery replies never reach the helper and no hook
        // fires.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public TakePhoto getTakePhoto() {
        // Built on first use with this screen as both context and result listener; later calls
        // return the same helper.
        if (takePhoto == null) {
            takePhoto = new TakePhotoImpl(this, this);
        }
        return takePhoto;
    }

    /**
     * Empty by default, so a subclass overrides only the outcomes it handles.
     */
    @Override
    public void takeSuccess(TResult result) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }
}
