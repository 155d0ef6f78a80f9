/*
 * Binds the views of the activity_record layout into one object. The inflate methods create the
 * layout and pass its root to bind. bind looks up twelve child views by id in a fixed order. It
 * also takes the root itself as layContent, so the root is reachable both through getRoot and
 * through that field. If any lookup returns null, bind throws an exception naming the id, so a
 * returned binding has all thirteen public fields set, and they never change afterwards.
 */
package com.obrinia.aitici.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.deadline.statebutton.StateButton;
import com.obrinia.aitici.R;
import com.obrinia.ui.element.ElementView;
import com.solnelor.tiktok.record.camera.widget.CameraFocusHintView;
import com.solnelor.tiktok.record.camera.widget.MagicCameraView;
import com.solnelor.tiktok.record.weight.RecordButton;

public final class ActivityRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StateButton btnExport;

  @NonNull
  public final RecordButton btnRecord;

  @NonNull
  public final ElementView evBeauty;

  @NonNull
  public final ElementView evDeleteAll;

  @NonNull
  public final ElementView evDeleteLast;

  @NonNull
  public final ElementView evReverse;

  /**
   * Refers to the same ConstraintLayout object as rootView, so changes made through layContent are
   * changes to the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout layContent;

  @NonNull
  public final LinearLayoutCompat layRecordedLeft;

  /**
   * Typed as AppCompatImageView here, so a layout that places a different view type under this id
   * makes bind throw ClassCastException at its lookup.
   */
  @NonNull
  public final AppCompatImageView layReturn;

  @NonNull
  public final MagicCameraView magicCameraView;

  @NonNull
  public final CameraFocusHintView tidalPatRecordFocusView;

  @NonNull
  public final AppCompatTextView tvRecordPiece;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * Private; bind passes rootView and layContent as the same object, so the two parameters are
   * never different views.
   */
  private ActivityRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull StateButton btnExport, @NonNull RecordButton btnRecord,
      @NonNull ElementView evBeauty, @NonNull ElementView evDeleteAll,
      @NonNull ElementView evDeleteLast, @NonNull ElementView evReverse,
      @NonNull ConstraintLayout layContent, @NonNull LinearLayoutCompat layRecordedLeft,
      @NonNull AppCompatImageView layReturn, @NonNull MagicCameraView magicCameraView,
      @NonNull CameraFocusHintView tidalPatRecordFocusView,
      @NonNull AppCompatTextView tvRecordPiece, @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.btnExport = btnExport;
    this.btnRecord = btnRecord;
    this.evBeauty = evBeauty;
    this.evDeleteAll = evDeleteAll;
    this.evDeleteLast = evDeleteLast;
    this.evReverse = evReverse;
    this.layContent = layContent;
    this.layRecordedLeft = layRecordedLeft;
    this.layReturn = layReturn;
    this.magicCameraView = magicCameraView;
    this.tidalPatRecordFocusView = tidalPatRecordFocusView;
    this.tvRecordPiece = tvRecordPiece;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container; whoever adds getRoot
    // somewhere sets them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the addView below attaches instead, which
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A null lookup breaks to the error path below with id holding its id. For example, if
    // btnExport and btnRecord exist but evBeauty is missing, the third check breaks and none of
    // the later lookups, nor the cast to layContent, runs.
    missingId: {
      id = R.id.btnExport;
      StateButton btnExport = (StateButton) rootView.findViewById(id);
      if (btnExport == null) {
        break missingId;
      }

      id = R.id.btnRecord;
      // RecordButton is the declared type; if a view of another type has this id, this cast throws
      // ClassCastException, not the missing-view error.
      RecordButton btnRecord = (RecordButton) rootView.findViewById(id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.evBeauty;
      ElementView evBeauty = (ElementView) rootView.findViewById(id);
      if (evBeauty == null) {
        break missingId;
      }

      id = R.id.evDeleteAll;
      ElementView evDeleteAll = (ElementView) rootView.findViewById(id);
      if (evDeleteAll == null) {
        break missingId;
      }

      id = R.id.evDeleteLast;
      ElementView evDeleteLast = (ElementView) rootView.findViewById(id);
      if (evDeleteLast == null) {
        break missingId;
      }

      id = R.id.evReverse;
      ElementView evReverse = (ElementView) rootView.findViewById(id);
      if (evReverse == null) {
        break missingId;
      }

      // The root layout itself is the layContent view.
      ConstraintLayout layContent = (ConstraintLayout) rootView;

      // layContent sets no id because it is not looked up, so no missing-view error can name it; a
      // root of the wrong type fails at the cast above before these lookups run.
      id = R.id.layRecordedLeft;
      LinearLayoutCompat layRecordedLeft = (LinearLayoutCompat) rootView.findViewById(id);
      if (layRecordedLeft == null) {
        break missingId;
      }

      id = R.id.layReturn;
      AppCompatImageView layReturn = (AppCompatImageView) rootView.findViewById(id);
      if (layReturn == null) {
        break missingId;
      }

      id = R.id.magicCameraView;
      MagicCameraView magicCameraView = (MagicCameraView) rootView.findViewById(id);
      if (magicCameraView == null) {
        break missingId;
      }

      // The id is snake_case and the field is the camelCase form of the same name, so searches for
      // the field name will not find the layout id directly.
      id = R.id.tidal_pat_record_focus_view;
      CameraFocusHintView tidalPatRecordFocusView = (CameraFocusHintView) rootView.findViewById(id);
      if (tidalPatRecordFocusView == null) {
        break missingId;
      }

      id = R.id.tvRecordPiece;
      AppCompatTextView tvRecordPiece = (AppCompatTextView) rootView.findViewById(id);
      if (tvRecordPiece == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = (AppCompatTextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // rootView is cast again here; it cannot fail at this point, because the same cast already
      // succeeded when layContent was assigned.
      return new ActivityRecordBinding((ConstraintLayout) rootView, btnExport, btnRecord, evBeauty,
          evDeleteAll, evDeleteLast, evReverse, layContent, layRecordedLeft, layReturn,
          magicCameraView, tidalPatRecordFocusView, tvRecordPiece, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
