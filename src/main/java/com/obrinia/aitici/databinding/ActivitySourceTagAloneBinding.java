/*
 * Binds the activity_source_tag_alone layout, giving typed access to its root and four required
 * descendants: a StateButton, two ElementViews and a RecyclerView. inflate builds the tree from
 * the resource and passes it to bind, which looks the views up in a fixed order and throws at the
 * first missing one. Only bind calls the private constructor, so every returned instance holds all
 * four views.
 */
package com.obrinia.aitici.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.deadline.statebutton.StateButton;
import com.obrinia.aitici.R;
import com.obrinia.ui.element.ElementView;

public final class ActivitySourceTagAloneBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final StateButton btnSave;

  @NonNull
  public final ElementView evAllSet;

  @NonNull
  public final ElementView evAloneSet;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivitySourceTagAloneBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull StateButton btnSave, @NonNull ElementView evAllSet, @NonNull ElementView evAloneSet,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.evAllSet = evAllSet;
    this.evAloneSet = evAloneSet;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySourceTagAloneBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment; the caller decides later where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySourceTagAloneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the root; an attachToParent of true needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_source_tag_alone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySourceTagAloneBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnSave;
      StateButton btnSave = (StateButton) rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.evAllSet;
      // If the layout has btnSave but lacks evAllSet, id holds R.id.evAllSet when the break runs,
      // so the message names evAllSet and evAloneSet is never looked up.
      ElementView evAllSet = (ElementView) rootView.findViewById(id);
      if (evAllSet == null) {
        break missingId;
      }

      id = R.id.evAloneSet;
      // evAllSet and evAloneSet have different ids but the same class; each must be present under
      // its own id for bind to succeed.
      ElementView evAloneSet = (ElementView) rootView.findViewById(id);
      if (evAloneSet == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // All four views were found; the root cast throws ClassCastException if the root is not a
      // LinearLayoutCompat.
      return new ActivitySourceTagAloneBinding((LinearLayoutCompat) rootView, btnSave, evAllSet,
          evAloneSet, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
