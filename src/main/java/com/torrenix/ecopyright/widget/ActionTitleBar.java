/*
 * Inflates its own layout into itself and keeps the four child views found there. It hands those
 * views out so each screen can wire its own clicks and text.
 */
package com.torrenix.ecopyright.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrenix.ecopyright.R;

/**
 * The title bar of the BaseActivity screens (found by its tag "ActionTitleBar"): a back button,
 * the title, and on the right an icon button or a text button.
 */
public class ActionTitleBar extends RelativeLayout {

    private View leftButton;
    private View rightButton;
    private TextView rightTextButton;
    private TextView textView;

    public ActionTitleBar(Context context) {
        this(context, null);
    }

    public ActionTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's children are added straight into this bar and the
        // ids below are found on it.
        LayoutInflater.from(context).inflate(R.layout.view_action_title_bar, this, true);
        leftButton = findViewById(R.id.btn_title_left);
        rightButton = findViewById(R.id.btn_title_right);
        rightTextButton = (TextView) findViewById(R.id.txt_title_right);
        textView = (TextView) findViewById(R.id.txt_bar_title);
    }

    /**
     * No click handler is set here; callers add their own.
     */
    public View getLeftButton() {
        return leftButton;
    }

    public View getRightButton() {
        return rightButton;
    }

    public View getRightTextButton() {
        return rightTextButton;
    }

    public TextView getTextView() {
        return textView;
    }

    /**
     * Shows the text button on the right with this text.
     */
    public void setRightButtonText(String text) {
        rightTextButton.setText(text);
        // Only the text button is shown; the icon button's visibility is left as it was.
        rightTextButton.setVisibility(VISIBLE);
    }

    public void setRightButtonVisible(boolean visible) {
        // Toggles the text button, not the icon button; GONE also frees its space in the layout.
        rightTextButton.setVisibility(visible ? VISIBLE : GONE);
    }
}
