/*
 * Binds the activity_edit_media layout to a LinearLayoutCompat root and ten child views. The
 * children include a RadiusImageView, a TagFlowLayout, two ElementViews and four
 * AppCompatTextViews. Inflating goes through inflate, which builds the tree and calls bind. bind
 * finds every child by ID in alphabetical order and passes them to the private constructor. If any
 * lookup returns null, bind throws with that ID's resource name, so a returned instance never
 * holds a null field.
 */
package com.obrinia.aitici.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.deadline.statebutton.StateButton;
import com.obrinia.aitici.R;
import com.obrinia.ui.element.ElementView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ActivityEditMediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView btnEditLabel;

  @NonNull
  public final StateButton btnSave;

  @NonNull
  public final AppCompatEditText etSourceName;

  @NonNull
  public final ElementView evDelete;

  /**
   * Typed as RadiusImageView from the xuexiang UI library; the layout must declare that class
   * under ivAvatar or the assignment in bind fails.
   */
  @NonNull
  public final RadiusImageView ivAvatar;

  /**
   * Bound as an ElementView, the same type as evDelete, so bind accepts either ID pointing at any
   * ElementView.
   */
  @NonNull
  public final ElementView layReturn;

  @NonNull
  public final TagFlowLayout tagFlowLayout;

  @NonNull
  public final AppCompatTextView temp1;

  @NonNull
  public final AppCompatTextView tvLength;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Four consecutive-type AppCompatTextView parameters (btnEditLabel plus temp1, tvLength,
   * tvTitle) and two ElementViews mean a reordering still compiles; keep this order identical to
   * the call in bind.
   */
  private ActivityEditMediaBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btnEditLabel, @NonNull StateButton btnSave,
      @NonNull AppCompatEditText etSourceName, @NonNull ElementView evDelete,
      @NonNull RadiusImageView ivAvatar, @NonNull ElementView layReturn,
      @NonNull TagFlowLayout tagFlowLayout, @NonNull AppCompatTextView temp1,
      @NonNull AppCompatTextView tvLength, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnEditLabel = btnEditLabel;
    this.btnSave = btnSave;
    this.etSourceName = etSourceName;
    this.evDelete = evDelete;
    this.ivAvatar = ivAvatar;
    this.layReturn = layReturn;
    this.tagFlowLayout = tagFlowLayout;
    this.temp1 = temp1;
    this.tvLength = tvLength;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root keeps no LayoutParams from the XML until a caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build LayoutParams here; attaching happens in the addView call, which
    // needs parent non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_edit_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditMediaBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // IDs are tried alphabetically, so with both evDelete and ivAvatar absent only evDelete is
      // reported; fixing it and rerunning then surfaces ivAvatar.
      id = R.id.btnEditLabel;
      AppCompatTextView btnEditLabel = rootView.findViewById(id);
      if (btnEditLabel == null) {
        break missingId;
      }

      id = R.id.btnSave;
      StateButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etSourceName;
      AppCompatEditText etSourceName = rootView.findViewById(id);
      if (etSourceName == null) {
        break missingId;
      }

      id = R.id.evDelete;
      ElementView evDelete = rootView.findViewById(id);
      if (evDelete == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RadiusImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layReturn;
      ElementView layReturn = rootView.findViewById(id);
      if (layReturn == null) {
        break missingId;
      }

      id = R.id.tagFlowLayout;
      TagFlowLayout tagFlowLayout = rootView.findViewById(id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      id = R.id.temp1;
      AppCompatTextView temp1 = rootView.findViewById(id);
      if (temp1 == null) {
        break missingId;
      }

      id = R.id.tvLength;
      AppCompatTextView tvLength = rootView.findViewById(id);
      if (tvLength == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only if all ten lookups returned views; the cast then requires the root itself to
      // be a LinearLayoutCompat.
      return new ActivityEditMediaBinding((LinearLayoutCompat) rootView, btnEditLabel, btnSave,
          etSourceName, evDelete, ivAvatar, layReturn, tagFlowLayout, temp1, tvLength, tvTitle);
    }
    // id holds whichever lookup failed last; getResourceName expands it to the package:type/entry
    // form, for example ending in id/temp1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
