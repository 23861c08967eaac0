/*
 * Wraps the dialog_kazhi layout: a LinearLayout root and twelve child views exposed as public
 * final fields. The inflate overloads build the view tree and hand it to bind, which looks up
 * every child by ID beneath the root before it constructs the binding. A binding object therefore
 * exists only when all twelve views were found. The fields are set once in the private constructor
 * and never reassigned.
 */
package com.example.model_comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.model_comment.R;

public final class DialogKazhiBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; the twelve other fields are views found
   * beneath it.
   */
  private final LinearLayout rootView;

  public final ImageView activePicture;

  public final Button btAddPrint;

  public final TextView cancel;

  public final TextView content;

  public final LinearLayout linear1;

  public final LinearLayout linear2;

  public final LinearLayout linearlayout1;

  public final LinearLayout linearlayout2;

  public final TextView myOpenWifi;

  public final TextView submit;

  public final TextView textTitle;

  public final TextView tvOnlySuitBTDevices;

  private DialogKazhiBinding(LinearLayout rootView, ImageView activePicture, Button btAddPrint,
      TextView cancel, TextView content, LinearLayout linear1, LinearLayout linear2,
      LinearLayout linearlayout1, LinearLayout linearlayout2, TextView myOpenWifi, TextView submit,
      TextView textTitle, TextView tvOnlySuitBTDevices) {
    this.rootView = rootView;
    this.activePicture = activePicture;
    this.btAddPrint = btAddPrint;
    this.cancel = cancel;
    this.content = content;
    this.linear1 = linear1;
    this.linear2 = linear2;
    this.linearlayout1 = linearlayout1;
    this.linearlayout2 = linearlayout2;
    this.myOpenWifi = myOpenWifi;
    this.submit = submit;
    this.textTitle = textTitle;
    this.tvOnlySuitBTDevices = tvOnlySuitBTDevices;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes from XML are not applied against any
   * container and the view stays detached.
   */
  public static DialogKazhiBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater only for layout parameters. Attaching happens afterwards
   * through addView, so attachToParent true with a null parent fails there with a
   * NullPointerException.
   */
  public static DialogKazhiBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_kazhi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogKazhiBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // The labeled block lets any failed lookup break out while id still holds the ID that was just
    // tried; only the final return leaves the block normally. The label and the later String local
    // can both be named missingId because labels have their own namespace.
    missingId: {
      id = R.id.activePicture;
      ImageView activePicture = ViewBindings.findChildViewById(rootView, id);
      if (activePicture == null) {
        break missingId;
      }

      // Each step sets id before its lookup so that a failure reported below names this exact
      // view. For example, if activePicture is found but bt_addPrint is not, id equals
      // R.id.bt_addPrint at the break.
      id = R.id.bt_addPrint;
      Button btAddPrint = ViewBindings.findChildViewById(rootView, id);
      if (btAddPrint == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.linear1;
      LinearLayout linear1 = ViewBindings.findChildViewById(rootView, id);
      if (linear1 == null) {
        break missingId;
      }

      id = R.id.linear2;
      LinearLayout linear2 = ViewBindings.findChildViewById(rootView, id);
      if (linear2 == null) {
        break missingId;
      }

      id = R.id.linearlayout1;
      LinearLayout linearlayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearlayout1 == null) {
        break missingId;
      }

      id = R.id.linearlayout2;
      LinearLayout linearlayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearlayout2 == null) {
        break missingId;
      }

      id = R.id.my_open_wifi;
      TextView myOpenWifi = ViewBindings.findChildViewById(rootView, id);
      if (myOpenWifi == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tv_OnlySuitBTDevices;
      TextView tvOnlySuitBTDevices = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlySuitBTDevices == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new DialogKazhiBinding((LinearLayout) rootView, activePicture, btAddPrint, cancel,
          content, linear1, linear2, linearlayout1, linearlayout2, myOpenWifi, submit, textTitle,
          tvOnlySuitBTDevices);
    }
    // Converts the failing int ID to its full resource name, of the form package:id/entry, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
