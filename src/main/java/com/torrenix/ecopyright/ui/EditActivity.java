/*
 * Lets the user edit one text value passed in the launching Intent and hands it back as an
 * activity result. initView reads the TITLE, HINT and DATA extras to fill the screen, and the
 * title bar's right button checks that the text is not blank before returning it under DATA with
 * RESULT_OK.
 */
package com.torrenix.ecopyright.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.base.BaseActivity;
import com.torrenix.ecopyright.utils.StringUtils;

public class EditActivity extends BaseActivity {
    @BindView(R.id.edit)
    EditText editText;
    private String title;
    private String hint;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit;
    }

    @Override
    public void initView() {
        title = getIntent().getStringExtra("TITLE");
        hint = getIntent().getStringExtra("HINT");
        // With no HINT extra the title doubles as the hint, so the empty field prompts with 请输入
        // followed by the title.
        if (StringUtils.isEmpty(hint)) hint = title;
        setTitle(title);
        String data = getIntent().getStringExtra("DATA");
        if (TextUtils.isEmpty(data)) {
            editText.setHint("请输入" + hint);
        } else {
            editText.setText(data);
        }
        // 自定义确定按钮
        getTitleBar().setRightButtonText("确定");
    }

    @Override
    public void onRightButtonClick( ) {
        super.onRightButtonClick();
        // Only empty or whitespace-only input is rejected; the untrimmed text is what gets
        // returned, so leading and trailing spaces are kept.
        if (editText.getText().toString().trim().length() == 0) {
            showToast("请输入" + title);
        } else {
            // 收起键盘，返回一个Intent
            hideSoftInput(getTitleBar().getRightButton().getWindowToken());
            Intent intent = new Intent();
            intent.putExtra("DATA", editText.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
