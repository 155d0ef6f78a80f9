/*
 * Binds the item_select_audio layout to typed fields: evSelect, a cover image, and duration and
 * name text, plus the root exposed a second time as parent. bind looks up four children by id, in
 * order, and throws naming the first one that is absent.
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

public final class ItemSelectAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ElementView evSelect;

  @NonNull
  public final AppCompatImageView ivCover;

  /**
   * Refers to the same ConstraintLayout as rootView, filled by a cast in bind rather than by a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvName;

  private ItemSelectAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ElementView evSelect, @NonNull AppCompatImageView ivCover,
      @NonNull ConstraintLayout parent, @NonNull AppCompatTextView tvDuration,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.evSelect = evSelect;
    this.ivCover = ivCover;
    this.parent = parent;
    this.tvDuration = tvDuration;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; when it is true, addView is called on
   * parent.
   */
  @NonNull
  public static ItemSelectAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups are evSelect, ivCover, tvDuration and tvName. The cast for parent sits between
   * them, so a non-ConstraintLayout root fails after ivCover is found.
   */
  @NonNull
  public static ItemSelectAudioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.evSelect;
      ElementView evSelect = rootView.findViewById(id);
      if (evSelect == null) {
        break missingId;
      }

      id = R.id.ivCover;
      AppCompatImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.tvDuration;
      AppCompatTextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemSelectAudioBinding((ConstraintLayout) rootView, evSelect, ivCover, parent,
          tvDuration, tvName);
    }
    // id still holds the value from the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
