/*
 * Gives typed, final references to the evAction, ivCover, tvContent and tvTitle views of the
 * item_tb_video layout, plus its ConstraintLayout root as parent. inflate builds the tree and
 * hands its root to bind, which can also bind a root the caller already holds. bind looks up the
 * four ids in order and builds the object only when each is found; the first missing one raises a
 * NullPointerException with its resource name.
 */
package com.obrinia.aitici.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obrinia.aitici.R;
import com.obrinia.ui.element.ElementView;

public final class ItemTbVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ElementView evAction;

  @NonNull
  public final AppCompatImageView ivCover;

  /**
   * Same object as getRoot(); bind takes it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemTbVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ElementView evAction,
      @NonNull AppCompatImageView ivCover, @NonNull ConstraintLayout parent,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.evAction = evAction;
    this.ivCover = ivCover;
    this.parent = parent;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTbVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTbVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that attaching happens only through addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_tb_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTbVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.evAction;
      ElementView evAction = rootView.findViewById(id);
      if (evAction == null) {
        break missingId;
      }

      id = R.id.ivCover;
      AppCompatImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      // The root type is checked here, after evAction and ivCover, so a missing evAction or
      // ivCover is reported before a wrong root type.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.tvContent;
      AppCompatTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemTbVideoBinding((ConstraintLayout) rootView, evAction, ivCover, parent,
          tvContent, tvTitle);
    }
    // getResourceName turns the numeric id left in id into its package:type/entry name, for
    // example ending in id/ivCover if ivCover was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
