/*
 * Shows a PDF file from the path passed in the DATA extra. It leaves with a fade transition on a
 * back press or a tap on the container. A missing or empty path shows an error toast and leaves at
 * once.
 */
package com.torrenix.ecopyright.ui;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.base.BaseActivity;
import com.torrenix.ecopyright.utils.StringUtils;

import java.io.File;

public class PDFViewerActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf_viewer;
    }

    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.container)
    View container;

    private Intent intent;
    private String filePath;

    @Override
    public void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        intent = getIntent();
        if (intent.hasExtra("DATA")) {
            filePath = intent.getStringExtra("DATA");
        }
        // filePath stays null when the extra is absent, so both the absent and the empty case take
        // this branch.
        if (StringUtils.isEmpty(filePath)) {
            showToast("PDF预览错误");
            onBackPressed();
        } else {
            File file = new File(filePath);
            // Loading starts at the first page, index 0.
            pdfView.fromFile(file).defaultPage(0).load();
        }

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // onBackPressed can run from the back key, a container tap or the empty-path branch, so
        // the view is recycled only if it has not been recycled yet.
        if (!pdfView.isRecycled()) {
            pdfView.recycle();
        }
        overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
    }
}
