/*
 * Fills the four row-view fields of a FilesBinder.FilesViewHolder by id from its item view,
 * casting each one and failing if the layout lacks it. unbind empties them again and may run only
 * once; a second call throws.
 */
package com.valberel.adapter.binder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valberel.R;
import com.valberel.util.textview.TextViewSFDisplayRegular;

public class FilesBinder$FilesViewHolder_ViewBinding implements Unbinder {
  private FilesBinder.FilesViewHolder target;

  @UiThread
  public FilesBinder$FilesViewHolder_ViewBinding(FilesBinder.FilesViewHolder target, View source) {
    // Kept so unbind can later reach and clear this same holder's fields.
    this.target = target;

    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tvFileName'", TextViewSFDisplayRegular.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextViewSFDisplayRegular.class);
    target.tvOwner = Utils.findRequiredViewAsType(source, R.id.tv_owner, "field 'tvOwner'", TextViewSFDisplayRegular.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilesBinder.FilesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first so that a repeated unbind reaches the null check above and
    // throws.
    this.target = null;

    target.tvFileName = null;
    target.tvDate = null;
    target.tvOwner = null;
    target.imgView = null;
  }
}
