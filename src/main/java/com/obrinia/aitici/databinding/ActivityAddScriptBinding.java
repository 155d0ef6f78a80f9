/*
 * Binds the activity_add_script layout to eleven typed fields so screen code can use its button,
 * text inputs, image, layouts, tag flow layout and text views directly. Both inflate overloads
 * create the view tree from that layout and pass its root to bind, and bind can also be called on
 * a root inflated elsewhere. bind checks every required view in a fixed order and builds the
 * binding only when all eleven exist, so no field is ever null. The first missing view stops the
 * process with a NullPointerException naming its ID.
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
import androidx.viewbinding.ViewBinding;

import com.deadline.statebutton.StateButton;
import com.obrinia.aitici.R;
import com.obrinia.ui.element.ElementView;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ActivityAddScriptBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final StateButton btnSubmit;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final AppCompatEditText etRemark;

  @NonNull
  public final ElementView evDelete;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final LinearLayoutCompat layJingB;

  @NonNull
  public final LinearLayoutCompat layRemark;

  @NonNull
  public final ElementView layReturn;

  @NonNull
  public final TagFlowLayout tagFlowLayout;

  @NonNull
  public final AppCompatTextView tvNumber;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so the only way in is through bind, which has already confirmed that every argument
   * is non-null; the constructor just stores them.
   */
  private ActivityAddScriptBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull StateButton btnSubmit, @NonNull AppCompatEditText etName,
      @NonNull AppCompatEditText etRemark, @NonNull ElementView evDelete,
      @NonNull AppCompatImageView ivAvatar, @NonNull LinearLayoutCompat layJingB,
      @NonNull LinearLayoutCompat layRemark, @NonNull ElementView layReturn,
      @NonNull TagFlowLayout tagFlowLayout, @NonNull AppCompatTextView tvNumber,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etName = etName;
    this.etRemark = etRemark;
    this.evDelete = evDelete;
    this.ivAvatar = ivAvatar;
    this.layJingB = layJingB;
    this.layRemark = layRemark;
    this.layReturn = layReturn;
    this.tagFlowLayout = tagFlowLayout;
    this.tvNumber = tvNumber;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddScriptBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root has no parent yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddScriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters here; attachment is a
    // separate step below so it happens only on request.
    View root = inflater.inflate(R.layout.activity_add_script, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and parent must then be non-null or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddScriptBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block stands in for a chain of nested ifs: any failed lookup breaks to the code
    // after it and skips the constructor call.
    missingId: {
      id = R.id.btnSubmit;
      // findViewById searches rootView and its descendants, and its generic result is cast to
      // StateButton here, so a view of another type under this ID throws ClassCastException
      // instead of breaking out.
      StateButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etName;
      AppCompatEditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etRemark;
      AppCompatEditText etRemark = rootView.findViewById(id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.evDelete;
      ElementView evDelete = rootView.findViewById(id);
      if (evDelete == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layJingB;
      LinearLayoutCompat layJingB = rootView.findViewById(id);
      if (layJingB == null) {
        break missingId;
      }

      id = R.id.layRemark;
      LinearLayoutCompat layRemark = rootView.findViewById(id);
      if (layRemark == null) {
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

      id = R.id.tvNumber;
      AppCompatTextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the root cast fails with ClassCastException
      // if the layout's root is another view type.
      return new ActivityAddScriptBinding((LinearLayoutCompat) rootView, btnSubmit, etName, etRemark,
          evDelete, ivAvatar, layJingB, layRemark, layReturn, tagFlowLayout, tvNumber, tvTitle);
    }
    // id holds the last ID tried, which is the missing one. For example, if btnSubmit, etName and
    // etRemark are found but evDelete is not, the exception message ends with the resource name
    // for R.id.evDelete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
