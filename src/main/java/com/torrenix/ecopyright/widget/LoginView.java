/*
 * A login input row inflated from view_login, holding an edit box and a line view, configured by
 * the LoginView attributes for the hint and whether the line shows. The edit box is exposed
 * through getEditText, and its hint and keyboard settings can also be changed at runtime.
 */
package com.torrenix.ecopyright.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.torrenix.ecopyright.R;

/**
 * login view
 */
public class LoginView extends RelativeLayout {
    EditText editText;
    View line;

    public LoginView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public LoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public LoginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        View rootview = LayoutInflater.from(context).inflate(R.layout.view_login, this, true);
        editText = (EditText) rootview.findViewById(R.id.edit);
        line = rootview.findViewById(R.id.line);
        // Built from code without attributes, the hint and the line keep the layout's own values.
        if (attrs != null) {
            TypedArray a = null;
            try {
                a = getContext().obtainStyledAttributes(attrs, R.styleable.LoginView, defStyleAttr,
                        0);
                String hint = a.getString(R.styleable.LoginView_itemHint);
                if (!TextUtils.isEmpty(hint)) {
                    editText.setHint(hint);
                }
                // The line shows by default, so it is hidden only when itemLine is set to false.
                boolean isLine = a.getBoolean(R.styleable.LoginView_itemLine, true);
                line.setVisibility(isLine ? VISIBLE : GONE);

            } catch (Exception e) {
                // Failures are only logged and leave the row configured as far as reading got.
                e.printStackTrace();
            } finally {
                if (a != null) {
                    a.recycle();
                }
            }
        }
    }

    public void setInputOptions(int inputType, int imeOptions) {
        editText.setInputType(inputType);
        editText.setImeOptions(imeOptions);
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Replaces any hint applied from the itemHint attribute.
     */
    public void setEditHint(String text) {
        editText.setHint(text);
    }
}
