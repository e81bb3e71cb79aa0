/*
 * Connects the four view fields of TypesAdapter.SimpleViewHolder to the views inside one inflated
 * row, and later releases them. The constructor looks up each id in source and writes the result
 * into the holder. unbind clears those same fields and may be called only once.
 */
package com.valberel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valberel.R;
import com.valberel.util.textview.TextViewSFTextBold;
import com.valberel.util.textview.TextViewSFTextRegular;

public class TypesAdapter$SimpleViewHolder_ViewBinding implements Unbinder {
  private TypesAdapter.SimpleViewHolder target;

  @UiThread
  public TypesAdapter$SimpleViewHolder_ViewBinding(TypesAdapter.SimpleViewHolder target,
      View source) {
    this.target = target;

    // Each lookup must find the id inside source and cast it to the given class; the quoted field
    // name only labels the error raised when that fails.
    target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tv_heading, "field 'tvHeading'", TextViewSFTextBold.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextViewSFTextRegular.class);
    target.imgChecked = Utils.findRequiredViewAsType(source, R.id.img_checked, "field 'imgChecked'", ImageView.class);
    target.rlView = Utils.findRequiredView(source, R.id.rl_view, "field 'rlView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TypesAdapter.SimpleViewHolder target = this.target;
    // A second unbind call throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeading = null;
    target.tvTitle = null;
    target.imgChecked = null;
    target.rlView = null;
  }
}
