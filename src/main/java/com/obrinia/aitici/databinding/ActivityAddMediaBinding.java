/*
 * Holds typed references to the views of the activity_add_media layout so screen code can reach
 * them without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads, both of which end in bind, or passes an already inflated root straight to bind. bind
 * resolves all seven child views and only then calls the private constructor. An instance
 * therefore exists only when every view was found and the root is a LinearLayoutCompat.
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

import com.deadline.statebutton.StateButton;
import com.obrinia.aitici.R;
import com.obrinia.aitici.weight.view.AddMediaView;
import com.obrinia.ui.element.ElementView;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ActivityAddMediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Like every public field here, this is set once in the constructor and is never null, because
   * bind throws rather than build a binding with a view absent.
   */
  @NonNull
  public final AddMediaView addMediaView;

  @NonNull
  public final StateButton btnSave;

  @NonNull
  public final ElementView evAllSet;

  @NonNull
  public final ElementView evAloneSet;

  @NonNull
  public final LinearLayoutCompat layLabel;

  @NonNull
  public final TagFlowLayout tagFlowLayout;

  @NonNull
  public final AppCompatTextView tvName;

  private ActivityAddMediaBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AddMediaView addMediaView, @NonNull StateButton btnSave,
      @NonNull ElementView evAllSet, @NonNull ElementView evAloneSet,
      @NonNull LinearLayoutCompat layLabel, @NonNull TagFlowLayout tagFlowLayout,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.addMediaView = addMediaView;
    this.btnSave = btnSave;
    this.evAllSet = evAllSet;
    this.evAloneSet = evAloneSet;
    this.layLabel = layLabel;
    this.tagFlowLayout = tagFlowLayout;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the same root view that was passed to bind; this class attaches it to a container
    // only when inflate is asked to.
    return rootView;
  }

  @NonNull
  public static ActivityAddMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and comes back unattached, so adding it to a
    // window or container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters, and
    // addView below attaches the view only when asked. Passing attachToParent true with a null
    // parent reaches addView on null and throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddMediaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this block leaves id
    // naming the first view that was not found; views after it are never looked up.
    missingId: {
      id = R.id.addMediaView;
      AddMediaView addMediaView = rootView.findViewById(id);
      if (addMediaView == null) {
        break missingId;
      }

      id = R.id.btnSave;
      StateButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.evAllSet;
      ElementView evAllSet = rootView.findViewById(id);
      if (evAllSet == null) {
        break missingId;
      }

      id = R.id.evAloneSet;
      ElementView evAloneSet = rootView.findViewById(id);
      if (evAloneSet == null) {
        break missingId;
      }

      id = R.id.layLabel;
      LinearLayoutCompat layLabel = rootView.findViewById(id);
      if (layLabel == null) {
        break missingId;
      }

      id = R.id.tagFlowLayout;
      TagFlowLayout tagFlowLayout = rootView.findViewById(id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayoutCompat.
      return new ActivityAddMediaBinding((LinearLayoutCompat) rootView, addMediaView, btnSave,
          evAllSet, evAloneSet, layLabel, tagFlowLayout, tvName);
    }
    // Example: if addMediaView and btnSave are found but evAllSet is not, id still equals
    // R.id.evAllSet, and the message ends with that ID's resource name in package:id/evAllSet
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
