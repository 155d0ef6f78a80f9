/*
 * Gives typed, final references to the views of the item_slect_record layout. An instance comes
 * either from inflate, which inflates the layout and hands its root to bind, or from bind on a
 * root the caller already holds. bind finds each child by id in a fixed order and passes them to
 * the private constructor, so a built object holds only non-null views. If an id is absent under
 * the root, no object is built and a NullPointerException names that id.
 */
package com.obrinia.aitici.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obrinia.aitici.R;
import com.obrinia.aitici.weight.view.LinearTextView;
import com.obrinia.ui.element.ElementView;

public final class ItemSlectRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ElementView evAction;

  @NonNull
  public final LinearTextView ltLabel;

  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemSlectRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ElementView evAction, @NonNull LinearTextView ltLabel,
      @NonNull ConstraintLayout parent, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.evAction = evAction;
    this.ltLabel = ltLabel;
    this.parent = parent;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSlectRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSlectRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params for the root, and attaching is done by
    // addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_slect_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSlectRecordBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id tried, so a break lets the code after the block name the first missing
    // view in this order.
    missingId: {
      id = R.id.evAction;
      ElementView evAction = rootView.findViewById(id);
      if (evAction == null) {
        break missingId;
      }

      id = R.id.ltLabel;
      LinearTextView ltLabel = rootView.findViewById(id);
      if (ltLabel == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, but only
      // after evAction and ltLabel were found.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.tvContent;
      AppCompatTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemSlectRecordBinding((ConstraintLayout) rootView, evAction, ltLabel, parent,
          tvContent, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
