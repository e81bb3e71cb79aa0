/*
 * Connects UploadPaperFragment's annotated view fields and its click handler to the views of its
 * inflated layout, as ButterKnife.bind in onCreateView requests. The constructor finds each
 * required view by id and casts it, then sends clicks on the three tappable views to onViewClicked
 * through debouncing listeners; unbind undoes all of this.
 */
package com.valberel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valberel.R;
import com.valberel.util.edittext.EditTextSFTextRegular;
import com.valberel.util.textview.TextViewSFDisplayBold;
import com.valberel.util.textview.TextViewSFTextRegular;

public class UploadPaperFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared; a second unbind then throws.
   */
  private UploadPaperFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View viewUploadInfo;

  private View viewUploadFiles;

  private View viewSaveOrder;

  @UiThread
  public UploadPaperFragment_ViewBinding(final UploadPaperFragment target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming the given field when the id is missing from the layout or the
    // view has a different type.
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tvFileName'", EditTextSFTextRegular.class);
    target.tvWordCount = Utils.findRequiredViewAsType(source, R.id.tv_word_count, "field 'tvWordCount'", EditTextSFTextRegular.class);
    target.etDetails = Utils.findRequiredViewAsType(source, R.id.et_details, "field 'etDetails'", EditTextSFTextRegular.class);
    target.tvFilesCount = Utils.findRequiredViewAsType(source, R.id.tv_files_count, "field 'tvFilesCount'", TextViewSFTextRegular.class);
    target.rvFiles = Utils.findRequiredViewAsType(source, R.id.rv_files, "field 'rvFiles'", RecyclerView.class);
    target.tvNoFiles = Utils.findRequiredViewAsType(source, R.id.tv_no_files, "field 'tvNoFiles'", TextViewSFDisplayBold.class);
    target.tvUploadfilename = Utils.findRequiredViewAsType(source, R.id.tv_uploadfilename, "field 'tvUploadfilename'", TextViewSFTextRegular.class);
    target.llFiles = Utils.findRequiredViewAsType(source, R.id.ll_files, "field 'llFiles'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_upload_info, "method 'onViewClicked'");
    viewUploadInfo = view;
    // The debouncing listener ignores further clicks until it is re-enabled on the next
    // main-thread pass, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_upload_files, "method 'onViewClicked'");
    viewUploadFiles = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_save_order, "method 'onViewClicked'");
    viewSaveOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clears every field the constructor set, so the fragment holds no views once its layout is
   * gone, and removes the three click listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    UploadPaperFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFileName = null;
    target.tvWordCount = null;
    target.etDetails = null;
    target.tvFilesCount = null;
    target.rvFiles = null;
    target.tvNoFiles = null;
    target.tvUploadfilename = null;
    target.llFiles = null;

    viewUploadInfo.setOnClickListener(null);
    viewUploadInfo = null;
    viewUploadFiles.setOnClickListener(null);
    viewUploadFiles = null;
    viewSaveOrder.setOnClickListener(null);
    viewSaveOrder = null;
  }
}
