/*
 * Sets PDFViewerActivity's container and pdfView fields to the views with those ids under source.
 * A missing view, or a pdfView that is not a PDFView, throws. unbind clears both fields and its
 * target, so a second call throws IllegalStateException.
 */
package com.torrenix.ecopyright.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.torrenix.ecopyright.R;

public class PDFViewerActivity_ViewBinding<T extends PDFViewerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PDFViewerActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.container = null;
    target.pdfView = null;

    this.target = null;
  }
}
