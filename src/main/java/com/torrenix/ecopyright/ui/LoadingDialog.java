/*
 * A progress dialog that cannot be cancelled and shows its own loading layout. Text set before the
 * dialog is created is stored and applied in onCreate, and updateMessage changes the text after
 * that.
 */
package com.torrenix.ecopyright.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.utils.StringUtils;

/**
 * 自定义loading弹出框
 */
public class LoadingDialog extends ProgressDialog {
  private String message;
  TextView messageView = null;

  public LoadingDialog(Context context) {
    super(context, R.style.loading_dialog);
  }

  public LoadingDialog(Context context, int theme) {
    super(context, theme);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_common_loading);
    // The view only exists once the layout is set, so text stored earlier is applied here.
    messageView = findViewById(android.R.id.message);
    if (!TextUtils.isEmpty(message)) {
      messageView.setText(message);
    }
    setCancelable(false);
  }

  /**
   * This only stores the text, so it shows only if called before onCreate. message must not be
   * null, because toString is called on it.
   */
  @Override public void setMessage(CharSequence message) {
    this.message = message.toString();
  }


  /**
   * Does nothing for empty text, or before onCreate has found the message view.
   */
  public void updateMessage(String msg) {
    if (!StringUtils.isEmpty(msg)) {
      if (messageView != null) {
        messageView.setText(msg);
      }
    }
  }
}
