/*
 * Binds the activity_search layout, holding the root plus eleven required descendants: a
 * StateButton, an edit text, an image view, two ElementViews, two layout panels, a RecyclerView, a
 * TagFlowLayout, a text view and one plain View. inflate builds the tree from the resource and
 * passes it to bind, which checks each id in turn and stops at the first one it cannot find. The
 * constructor is private, so every instance comes out of bind with all eleven fields set. If the
 * tree given to bind lacks any of these ids, or holds one under a different class, bind throws
 * instead of returning.
 */
package com.obrinia.aitici.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.deadline.statebutton.StateButton;
import com.obrinia.aitici.R;
import com.obrinia.ui.element.ElementView;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so the root can be read but not reassigned.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final StateButton btnSearch;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final ElementView evDelete;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final ConstraintLayout layRecordPanel;

  @NonNull
  public final LinearLayoutCompat layResult;

  @NonNull
  public final ElementView layReturn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TagFlowLayout tagFlowLayout;

  @NonNull
  public final AppCompatTextView temp1;

  /**
   * Typed as plain View, so any widget class carrying this id satisfies bind.
   */
  @NonNull
  public final View temp2;

  /**
   * Receives views that bind has already checked for null; it does no checks of its own, which is
   * why only bind may call it.
   */
  private ActivitySearchBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull StateButton btnSearch, @NonNull AppCompatEditText etSearch,
      @NonNull ElementView evDelete, @NonNull AppCompatImageView ivSearch,
      @NonNull ConstraintLayout layRecordPanel, @NonNull LinearLayoutCompat layResult,
      @NonNull ElementView layReturn, @NonNull RecyclerView recyclerView,
      @NonNull TagFlowLayout tagFlowLayout, @NonNull AppCompatTextView temp1, @NonNull View temp2) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.etSearch = etSearch;
    this.evDelete = evDelete;
    this.ivSearch = ivSearch;
    this.layRecordPanel = layRecordPanel;
    this.layResult = layResult;
    this.layReturn = layReturn;
    this.recyclerView = recyclerView;
    this.tagFlowLayout = tagFlowLayout;
    this.temp1 = temp1;
    this.temp2 = temp2;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams from its layout_ attributes until some
    // later container assigns them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the root itself; attaching then happens
    // separately, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnSearch;
      // Each cast assumes the view found under this id has the stated class; a different class
      // throws ClassCastException here and never reaches the missing-id path.
      StateButton btnSearch = (StateButton) rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.etSearch;
      // findViewById searches rootView and all its descendants and returns the first match it
      // finds, so a duplicate id elsewhere in the tree can be the one that gets bound.
      AppCompatEditText etSearch = (AppCompatEditText) rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.evDelete;
      ElementView evDelete = (ElementView) rootView.findViewById(id);
      if (evDelete == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      AppCompatImageView ivSearch = (AppCompatImageView) rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.layRecordPanel;
      ConstraintLayout layRecordPanel = (ConstraintLayout) rootView.findViewById(id);
      if (layRecordPanel == null) {
        break missingId;
      }

      id = R.id.layResult;
      LinearLayoutCompat layResult = (LinearLayoutCompat) rootView.findViewById(id);
      if (layResult == null) {
        break missingId;
      }

      id = R.id.layReturn;
      ElementView layReturn = (ElementView) rootView.findViewById(id);
      if (layReturn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tagFlowLayout;
      TagFlowLayout tagFlowLayout = (TagFlowLayout) rootView.findViewById(id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      id = R.id.temp1;
      AppCompatTextView temp1 = (AppCompatTextView) rootView.findViewById(id);
      if (temp1 == null) {
        break missingId;
      }

      id = R.id.temp2;
      // No cast is needed because the field type is View.
      View temp2 = rootView.findViewById(id);
      if (temp2 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the root cast throws ClassCastException if
      // the layout's root is not a LinearLayoutCompat.
      return new ActivitySearchBinding((LinearLayoutCompat) rootView, btnSearch, etSearch, evDelete,
          ivSearch, layRecordPanel, layResult, layReturn, recyclerView, tagFlowLayout, temp1,
          temp2);
    }
    // id still holds the value of the failed lookup; for example, if everything up to layResult is
    // present but layReturn is missing, the message names layReturn and the last four ids are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a missing view surfaces at bind time rather than as a
    // null field used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
