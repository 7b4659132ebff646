/*
 * Composes a list row from an inflated layout holding a title, a content text, an icon and a
 * divider line, configured from XML attributes at construction. All three constructors go through
 * initView, which reads the attributes only when an AttributeSet is given. Afterwards only the
 * content text can be changed, through setTextView.
 */
package com.torrenix.ecopyright.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrenix.ecopyright.R;

public class TextViewItem extends RelativeLayout {
    private TextView titleView;
    private TextView contentView;
    private ImageView iconView;
    private View dividerView;

    public TextViewItem(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public TextViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public TextViewItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaching to this view makes the layout's views children of this RelativeLayout, and the
        // returned root is this view itself.
        View view = inflater.inflate(R.layout.view_textview_item, this, true);

        titleView = (TextView) view.findViewById(R.id.txt);
        contentView = (TextView) view.findViewById(R.id.txt_content);
        iconView = (ImageView) view.findViewById(R.id.icon);
        dividerView = view.findViewById(R.id.line);

        if (attrs != null) {
            TypedArray typedArray = null;
            try {
                // The typed array is recycled in finally, and any exception is only logged, so
                // attributes read before it stay applied.
                typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TextViewItem, defStyleAttr, 0);
                String title = typedArray.getString(R.styleable.TextViewItem_itemTitle);
                // An absent or empty title leaves the layout's own text in place.
                if (!TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                }

                int iconResId = typedArray.getResourceId(R.styleable.TextViewItem_itemIcon, 0);
                if (iconResId != 0) {
                    iconView.setImageResource(iconResId);
                }

                // The divider shows by default and is removed from the layout only when itemLine
                // is false.
                boolean visible = typedArray.getBoolean(R.styleable.TextViewItem_itemLine, true);
                dividerView.setVisibility(visible ? View.VISIBLE : View.GONE);

                // Zero means unset here, so a color whose value is 0 cannot be applied and the
                // layout's color stays.
                int contentColor = typedArray.getColor(R.styleable.TextViewItem_itemContentColor, 0);
                if (contentColor != 0) {
                    contentView.setTextColor(contentColor);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (typedArray != null) {
                    typedArray.recycle();
                }
            }
        }
    }

    /**
     * Despite the parameter name, this sets the content text, not the title.
     */
    public void setTextView(String title) {
        contentView.setText(title);
    }
}
