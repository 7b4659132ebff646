/*
 * A labelled text-input row inflated from view_input, whose title and hint can be set from XML
 * attributes and whose edit box is handed to callers through getEditText. It has no choice view,
 * so the edit box's visibility is left to the layout.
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
import android.widget.TextView;

import com.torrenix.ecopyright.R;

/**
 * EditText
 */
public class InputViewItem extends RelativeLayout {

    EditText editText;
    TextView title;

    public InputViewItem(Context context) {
        super(context);
        init(context, null, 0);
    }

    public InputViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public InputViewItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflating with attachToRoot true makes the title and edit box children of this
        // RelativeLayout, so the lookups search this view.
        View rootview = LayoutInflater.from(context).inflate(R.layout.view_input, this, true);
        editText = (EditText) rootview.findViewById(R.id.edit);
        title = (TextView) rootview.findViewById(R.id.title);
        // Rows built from code skip attribute reading and keep the layout's texts.
        if (attrs != null) {
            TypedArray a = null;
            try {
                a = getContext().obtainStyledAttributes(attrs, R.styleable.InputViewItem, defStyleAttr,
                        0);
                // Empty values leave the layout's text untouched.
                String titletext = a.getString(R.styleable.InputViewItem_itemTitle);
                if (!TextUtils.isEmpty(titletext)) {
                    title.setText(titletext);
                }
                String hint = a.getString(R.styleable.InputViewItem_itemHint);
                if (!TextUtils.isEmpty(hint)) {
                    editText.setHint(hint);
                }

            } catch (Exception e) {
                // Read failures are only logged and the row stays usable, with whatever values
                // were set before the failure.
                e.printStackTrace();
            } finally {
                // The null check covers obtainStyledAttributes failing before a was assigned.
                if (a != null) {
                    a.recycle();
                }
            }
        }
    }

    /**
     * Changes the edit box's keyboard type and action at runtime, replacing whatever the layout
     * set.
     */
    public void setInputOptions(int inputType, int imeOptions) {
        editText.setInputType(inputType);
        editText.setImeOptions(imeOptions);
    }

    public EditText getEditText() {
        return editText;
    }
}
