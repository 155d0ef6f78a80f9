/*
 * Binds the view_empty_text layout, whose LinearLayoutCompat root is exposed both through getRoot
 * and as layEmpty, with one text view found by ID. inflate builds the tree and hands the root to
 * bind. bind casts the root, then looks up tvText and throws with its resource name if it is
 * absent.
 */
package com.obrinia.aitici.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.obrinia.aitici.R;

public final class ViewEmptyTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The root itself rather than a child, filled by casting in bind, so it cannot be the missing
   * view.
   */
  @NonNull
  public final LinearLayoutCompat layEmpty;

  @NonNull
  public final AppCompatTextView tvText;

  private ViewEmptyTextBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat layEmpty, @NonNull AppCompatTextView tvText) {
    this.rootView = rootView;
    this.layEmpty = layEmpty;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the LinearLayoutCompat root as the returned view; a null parent with
    // attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.view_empty_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // even if tvText is present.
      LinearLayoutCompat layEmpty = (LinearLayoutCompat) rootView;

      id = R.id.tvText;
      AppCompatTextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // rootView and layEmpty are the same object, passed twice so that getRoot and layEmpty refer
      // to one view.
      return new ViewEmptyTextBinding((LinearLayoutCompat) rootView, layEmpty, tvText);
    }
    // tvText is the only lookup, so this path always reports that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
