/*
 * Binds the four row views of a WriterFileAdapter.SimpleViewHolder from its inflated item view,
 * and clears them again on unbind. The constructor looks each view up by id and casts it to the
 * field's type. It fails if the layout lacks one of the ids.
 */
package com.valberel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valberel.R;
import com.valberel.util.textview.TextViewSFDisplayRegular;

public class WriterFileAdapter$SimpleViewHolder_ViewBinding implements Unbinder {
  private WriterFileAdapter.SimpleViewHolder target;

  @UiThread
  public WriterFileAdapter$SimpleViewHolder_ViewBinding(WriterFileAdapter.SimpleViewHolder target, View source) {
    // The target is kept so that unbind can later null the same holder's fields.
    this.target = target;

    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tvFileName'", TextViewSFDisplayRegular.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextViewSFDisplayRegular.class);
    target.tvOwner = Utils.findRequiredViewAsType(source, R.id.tv_owner, "field 'tvOwner'", TextViewSFDisplayRegular.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WriterFileAdapter.SimpleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields so that a second unbind call hits the null check
    // above and throws.
    this.target = null;

    target.tvFileName = null;
    target.tvDate = null;
    target.tvOwner = null;
    target.imgView = null;
  }
}
