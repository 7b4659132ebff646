/*
 * A form row that inflates a title, an edit box and a choice text view from view_edit, then fills
 * them from XML attributes. When attributes are given it shows exactly one of the edit box or the
 * choice view. Callers reach the two value views through the getters and may change the keyboard
 * settings afterwards.
 */
package com.torrenix.ecopyright.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrenix.ecopyright.R;

/**
 * 右边为文本、输入框混合输入框
 */
public class EditViewItem extends LinearLayout {

    EditText editText;
    TextView title;
    TextView chooseView;

    public EditViewItem(Context context) {
        super(context);
        init(context, null, 0);
    }

    public EditViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public EditViewItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflating with attachToRoot true makes the layout's views children of this LinearLayout,
        // so the lookups below search this view's own tree.
        View rootview = LayoutInflater.from(context).inflate(R.layout.view_edit, this, true);
        editText = (EditText) rootview.findViewById(R.id.edit);
        title = (TextView) rootview.findViewById(R.id.title);
        chooseView = (TextView) rootview.findViewById(R.id.choose);
        // A row built from code with no attributes keeps the layout's own texts and visibilities,
        // for both value views as well.
        if (attrs != null) {
            TypedArray a = null;
            try {
                a = getContext().obtainStyledAttributes(attrs, R.styleable.EditViewItem, defStyleAttr,
                        0);
                String titletext = a.getString(R.styleable.EditViewItem_itemTitle);
                if (!TextUtils.isEmpty(titletext)) {
                    title.setText(titletext);
                }
                String hint = a.getString(R.styleable.EditViewItem_itemHint);
                if (!TextUtils.isEmpty(hint)) {
                    editText.setHint(hint);
                }
                String value = a.getString(R.styleable.EditViewItem_itemText);
                if (!TextUtils.isEmpty(value)) {
                    editText.setText(value);
                }
                String chooseValue = a.getString(R.styleable.EditViewItem_chooseText);
                if (!TextUtils.isEmpty(chooseValue)) {
                    chooseView.setText(chooseValue);
                }
                // The choice mode defaults to true, so an attribute set that omits it shows the
                // choice view and hides the edit box.
                boolean choose = a.getBoolean(R.styleable.EditViewItem_choose, true);
                if (choose) {
                    editText.setVisibility(GONE);
                    chooseView.setVisibility(VISIBLE);
                } else {
                    editText.setVisibility(VISIBLE);
                    chooseView.setVisibility(GONE);
                }
            } catch (Exception e) {
                // A failure while reading attributes is only logged; any fields set before it keep
                // their values and the row is still built.
                e.printStackTrace();
            } finally {
                // a is still null if obtainStyledAttributes threw, hence the check before
                // recycling.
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

    public TextView getChoose() {
        return chooseView;
    }
}
