/*
 * Binds the history screen's layout to typed fields. inflate builds the view tree from
 * activity_history and hands its root to bind. bind looks up sixteen child views by id and passes
 * them, with the root, to the private constructor. The checks run one at a time in a fixed order,
 * and the first view not found ends the search with a NullPointerException naming its resource, so
 * a returned binding never holds a null field. The root must be a LinearLayout, since bind casts
 * it to one.
 */
package com.zaltalor.mobileprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltalor.mobileprint.R;

/**
 * Every field is final and set once by the private constructor, so callers get instances only
 * through inflate or bind, and the set of views never changes afterwards.
 */
public final class ActivityHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView PTHistoryCopyTitle;

  @NonNull
  public final TextView PTHistoryPrintTitle;

  @NonNull
  public final TextView PTHistoryScanTitle;

  @NonNull
  public final ImageView bianji1;

  @NonNull
  public final ImageView check;

  @NonNull
  public final ImageView downRed1;

  @NonNull
  public final ImageView downRed2;

  @NonNull
  public final ImageView downRed3;

  @NonNull
  public final LinearLayout historyBar;

  /**
   * The binding only stores this list view; nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView historyView;

  @NonNull
  public final LinearLayout linear3;

  @NonNull
  public final LinearLayout listError;

  @NonNull
  public final ImageView tabbarPrintDocumentTrash;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvShare;

  /**
   * Reached only from bind, after every lookup has returned a non-null view; the arguments come in
   * the same order as the lookups.
   */
  private ActivityHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView PTHistoryCopyTitle, @NonNull TextView PTHistoryPrintTitle,
      @NonNull TextView PTHistoryScanTitle, @NonNull ImageView bianji1, @NonNull ImageView check,
      @NonNull ImageView downRed1, @NonNull ImageView downRed2, @NonNull ImageView downRed3,
      @NonNull LinearLayout historyBar, @NonNull RecyclerView historyView,
      @NonNull LinearLayout linear3, @NonNull LinearLayout listError,
      @NonNull ImageView tabbarPrintDocumentTrash, @NonNull TextView tvCheck,
      @NonNull TextView tvDel, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.PTHistoryCopyTitle = PTHistoryCopyTitle;
    this.PTHistoryPrintTitle = PTHistoryPrintTitle;
    this.PTHistoryScanTitle = PTHistoryScanTitle;
    this.bianji1 = bianji1;
    this.check = check;
    this.downRed1 = downRed1;
    this.downRed2 = downRed2;
    this.downRed3 = downRed3;
    this.historyBar = historyBar;
    this.historyView = historyView;
    this.linear3 = linear3;
    this.listError = listError;
    this.tabbarPrintDocumentTrash = tabbarPrintDocumentTrash;
    this.tvCheck = tvCheck;
    this.tvDel = tvDel;
    this.tvShare = tvShare;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use the root without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No-parent form: the root gets no layout params from a parent and is not attached anywhere.
   */
  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the parent supply layout params for
    // the root without adding it. The inflater then returns the layout's own root rather than the
    // parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    // Holds the resource id of the lookup in progress, so after a break it still names the view
    // that was missing.
    int id;
    // Labeled block: each failed lookup breaks out to the error path below. Control never falls
    // off the end of the block, because the block ends in a return.
    missingId: {
      // Each step sets id before searching; findChildViewById searches the root's descendants and
      // returns null when none has the id.
      id = com.mg.mobileapp.R.id.PT_History_Copy_Title;
      TextView PTHistoryCopyTitle = ViewBindings.findChildViewById(rootView,
          com.mg.mobileapp.R.id.PT_History_Copy_Title);
      if (PTHistoryCopyTitle == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.PT_History_Print_Title;
      TextView PTHistoryPrintTitle = ViewBindings.findChildViewById(rootView,
          com.mg.mobileapp.R.id.PT_History_Print_Title);
      if (PTHistoryPrintTitle == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.PT_History_Scan_Title;
      TextView PTHistoryScanTitle = ViewBindings.findChildViewById(rootView,
          com.mg.mobileapp.R.id.PT_History_Scan_Title);
      if (PTHistoryScanTitle == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.bianji_1;
      ImageView bianji1 = ViewBindings.findChildViewById(rootView, com.mg.mobileapp.R.id.bianji_1);
      if (bianji1 == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, com.mg.mobileapp.R.id.check);
      if (check == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.down_red1;
      ImageView downRed1 = ViewBindings.findChildViewById(rootView,
          com.mg.mobileapp.R.id.down_red1);
      if (downRed1 == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.down_red2;
      ImageView downRed2 = ViewBindings.findChildViewById(rootView,
          com.mg.mobileapp.R.id.down_red2);
      if (downRed2 == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.down_red3;
      ImageView downRed3 = ViewBindings.findChildViewById(rootView,
          com.mg.mobileapp.R.id.down_red3);
      if (downRed3 == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.history_bar;
      LinearLayout historyBar = ViewBindings.findChildViewById(rootView,
          com.mg.mobileapp.R.id.history_bar);
      if (historyBar == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.historyView;
      RecyclerView historyView = ViewBindings.findChildViewById(rootView,
          com.mg.mobileapp.R.id.historyView);
      if (historyView == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.linear3;
      LinearLayout linear3 = ViewBindings.findChildViewById(rootView,
          com.mg.mobileapp.R.id.linear3);
      if (linear3 == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.list_error;
      LinearLayout listError = ViewBindings.findChildViewById(rootView,
          com.mg.mobileapp.R.id.list_error);
      if (listError == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.tabbar_print_document_trash;
      ImageView tabbarPrintDocumentTrash = ViewBindings.findChildViewById(rootView,
          com.mg.mobileapp.R.id.tabbar_print_document_trash);
      if (tabbarPrintDocumentTrash == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.tv_check;
      TextView tvCheck = ViewBindings.findChildViewById(rootView, com.mg.mobileapp.R.id.tv_check);
      if (tvCheck == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.tv_del;
      TextView tvDel = ViewBindings.findChildViewById(rootView, com.mg.mobileapp.R.id.tv_del);
      if (tvDel == null) {
        break missingId;
      }

      id = DirectOffice.R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, DirectOffice.R.id.tv_share);
      if (tvShare == null) {
        break missingId;
      }

      // Runs only when all sixteen lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityHistoryBinding((LinearLayout) rootView, PTHistoryCopyTitle,
          PTHistoryPrintTitle, PTHistoryScanTitle, bianji1, check, downRed1, downRed2, downRed3,
          historyBar, historyView, linear3, listError, tabbarPrintDocumentTrash, tvCheck, tvDel,
          tvShare);
    }
    // Example: if history_bar is absent, the first eight lookups succeed and id still holds
    // history_bar's id. The message then ends with that resource's full package:type/entry name,
    // and the later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
