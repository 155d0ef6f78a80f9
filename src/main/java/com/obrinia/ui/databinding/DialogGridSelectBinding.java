/*
 * Gives typed access to the views of the dialog_grid_select layout: a LinearLayoutCompat root with
 * a btnAddFolder StateButton, a btnCancel ElementView, a layAction ConstraintLayout, a line view,
 * a RecyclerView and a title text view. inflate builds the layout and hands it to bind. bind looks
 * up every child by id and throws at the first one that is absent, so a caller gets either a fully
 * filled binding or an exception.
 */
package com.obrinia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.deadline.statebutton.StateButton;
import com.obrinia.ui.R;
import com.obrinia.ui.element.ElementView;

/**
 * All fields are final and set once in the private constructor, so an instance can only come from
 * bind.
 */
public final class DialogGridSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final StateButton btnAddFolder;

  @NonNull
  public final ElementView btnCancel;

  @NonNull
  public final ConstraintLayout layAction;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogGridSelectBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull StateButton btnAddFolder, @NonNull ElementView btnCancel,
      @NonNull ConstraintLayout layAction, @NonNull View line,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnAddFolder = btnAddFolder;
    this.btnCancel = btnCancel;
    this.layAction = layAction;
    this.line = line;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGridSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGridSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; when attachToParent is true the root is added
    // afterwards, and a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.dialog_grid_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGridSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so when a view is missing the labeled break leaves id naming
    // that view, and the code after the block reports it.
    missingId: {
      id = R.id.btnAddFolder;
      StateButton btnAddFolder = (StateButton) rootView.findViewById(id);
      if (btnAddFolder == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      ElementView btnCancel = (ElementView) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.layAction;
      ConstraintLayout layAction = (ConstraintLayout) rootView.findViewById(id);
      if (layAction == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root must be a LinearLayoutCompat or this
      // cast throws ClassCastException.
      return new DialogGridSelectBinding((LinearLayoutCompat) rootView, btnAddFolder, btnCancel,
          layAction, line, recyclerView, tvTitle);
    }
    // getResourceName gives the package:type/entry form, so a missing recyclerView yields the
    // message ending in :id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
