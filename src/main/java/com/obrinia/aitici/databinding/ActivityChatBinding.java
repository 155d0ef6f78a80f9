/*
 * Collects the twenty-five child views of the activity_chat layout into typed fields. These are
 * the message input, the ElementView controls, two image views, LinearLayoutCompat and FrameLayout
 * containers, two RecyclerViews, a SmartRefreshLayout and three text views. An instance comes from
 * inflate, which inflates the layout and passes its root to bind, or from bind on a root that
 * already exists. bind looks up each view in field order, stops at the first one that is absent
 * and throws a NullPointerException naming it; otherwise it hands them all to the private
 * constructor. As a result, every public field is non-null once a binding exists.
 */
package com.obrinia.aitici.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrinia.aitici.R;
import com.obrinia.ui.element.ElementView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatEditText etMessage;

  @NonNull
  public final ElementView evAdd;

  @NonNull
  public final ElementView evAlbum;

  @NonNull
  public final ElementView evEmotion;

  @NonNull
  public final ElementView evImage;

  @NonNull
  public final ElementView evSendMsg;

  @NonNull
  public final ElementView evTel;

  @NonNull
  public final ElementView evTextBord;

  @NonNull
  public final AppCompatImageView ivAudioGif;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final LinearLayoutCompat layBottomLand;

  @NonNull
  public final LinearLayoutCompat layBottomPanel;

  @NonNull
  public final LinearLayoutCompat layEmo;

  /**
   * Declared as FrameLayout, so the view under this ID must be a FrameLayout or a subclass of it,
   * or bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout layLL;

  @NonNull
  public final LinearLayoutCompat layMore;

  @NonNull
  public final FrameLayout layPanel;

  @NonNull
  public final FrameLayout layPanelExtra;

  @NonNull
  public final LinearLayoutCompat layRecordTip;

  /**
   * Declared as ElementView, so the view under this ID must be an ElementView or a subclass of it.
   */
  @NonNull
  public final ElementView layReturn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewEmotion;

  /**
   * bind requires this view like any other, so removing it from the layout makes every call to
   * bind throw.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final AppCompatTextView tvAudioPress;

  @NonNull
  public final AppCompatTextView tvAudioRecordTip;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Takes the root plus all twenty-five views in the order bind finds them. It only stores them
   * and, being private, can only be reached with values bind has already checked.
   */
  private ActivityChatBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatEditText etMessage, @NonNull ElementView evAdd,
      @NonNull ElementView evAlbum, @NonNull ElementView evEmotion, @NonNull ElementView evImage,
      @NonNull ElementView evSendMsg, @NonNull ElementView evTel, @NonNull ElementView evTextBord,
      @NonNull AppCompatImageView ivAudioGif, @NonNull AppCompatImageView ivAvatar,
      @NonNull LinearLayoutCompat layBottomLand, @NonNull LinearLayoutCompat layBottomPanel,
      @NonNull LinearLayoutCompat layEmo, @NonNull FrameLayout layLL,
      @NonNull LinearLayoutCompat layMore, @NonNull FrameLayout layPanel,
      @NonNull FrameLayout layPanelExtra, @NonNull LinearLayoutCompat layRecordTip,
      @NonNull ElementView layReturn, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewEmotion, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull AppCompatTextView tvAudioPress, @NonNull AppCompatTextView tvAudioRecordTip,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.etMessage = etMessage;
    this.evAdd = evAdd;
    this.evAlbum = evAlbum;
    this.evEmotion = evEmotion;
    this.evImage = evImage;
    this.evSendMsg = evSendMsg;
    this.evTel = evTel;
    this.evTextBord = evTextBord;
    this.ivAudioGif = ivAudioGif;
    this.ivAvatar = ivAvatar;
    this.layBottomLand = layBottomLand;
    this.layBottomPanel = layBottomPanel;
    this.layEmo = layEmo;
    this.layLL = layLL;
    this.layMore = layMore;
    this.layPanel = layPanel;
    this.layPanelExtra = layPanelExtra;
    this.layRecordTip = layRecordTip;
    this.layReturn = layReturn;
    this.recyclerView = recyclerView;
    this.recyclerViewEmotion = recyclerViewEmotion;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvAudioPress = tvAudioPress;
    this.tvAudioRecordTip = tvAudioRecordTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the LinearLayoutCompat passed to bind, the view to place in a window or parent.
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached, and its placement is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflation never attaches; the optional attach below dereferences
    // parent, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order matches field declaration order. Because id is rewritten just before each
    // findViewById, the value left when a break fires is always the ID of the first view not
    // found, and later views are never searched for.
    missingId: {
      id = R.id.etMessage;
      // The declared local type drives the cast of findViewById's generic result, so a view of a
      // different class under this ID throws ClassCastException instead of taking the missing-view
      // path.
      AppCompatEditText etMessage = rootView.findViewById(id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.evAdd;
      ElementView evAdd = rootView.findViewById(id);
      if (evAdd == null) {
        break missingId;
      }

      id = R.id.evAlbum;
      ElementView evAlbum = rootView.findViewById(id);
      if (evAlbum == null) {
        break missingId;
      }

      id = R.id.evEmotion;
      ElementView evEmotion = rootView.findViewById(id);
      if (evEmotion == null) {
        break missingId;
      }

      id = R.id.evImage;
      ElementView evImage = rootView.findViewById(id);
      if (evImage == null) {
        break missingId;
      }

      id = R.id.evSendMsg;
      ElementView evSendMsg = rootView.findViewById(id);
      if (evSendMsg == null) {
        break missingId;
      }

      id = R.id.evTel;
      ElementView evTel = rootView.findViewById(id);
      if (evTel == null) {
        break missingId;
      }

      id = R.id.evTextBord;
      ElementView evTextBord = rootView.findViewById(id);
      if (evTextBord == null) {
        break missingId;
      }

      id = R.id.ivAudioGif;
      AppCompatImageView ivAudioGif = rootView.findViewById(id);
      if (ivAudioGif == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layBottomLand;
      LinearLayoutCompat layBottomLand = rootView.findViewById(id);
      if (layBottomLand == null) {
        break missingId;
      }

      id = R.id.layBottomPanel;
      LinearLayoutCompat layBottomPanel = rootView.findViewById(id);
      if (layBottomPanel == null) {
        break missingId;
      }

      id = R.id.layEmo;
      LinearLayoutCompat layEmo = rootView.findViewById(id);
      if (layEmo == null) {
        break missingId;
      }

      id = R.id.layLL;
      FrameLayout layLL = rootView.findViewById(id);
      if (layLL == null) {
        break missingId;
      }

      id = R.id.layMore;
      LinearLayoutCompat layMore = rootView.findViewById(id);
      if (layMore == null) {
        break missingId;
      }

      id = R.id.layPanel;
      FrameLayout layPanel = rootView.findViewById(id);
      if (layPanel == null) {
        break missingId;
      }

      id = R.id.layPanelExtra;
      FrameLayout layPanelExtra = rootView.findViewById(id);
      if (layPanelExtra == null) {
        break missingId;
      }

      id = R.id.layRecordTip;
      LinearLayoutCompat layRecordTip = rootView.findViewById(id);
      if (layRecordTip == null) {
        break missingId;
      }

      id = R.id.layReturn;
      ElementView layReturn = rootView.findViewById(id);
      if (layReturn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewEmotion;
      RecyclerView recyclerViewEmotion = rootView.findViewById(id);
      if (recyclerViewEmotion == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvAudioPress;
      AppCompatTextView tvAudioPress = rootView.findViewById(id);
      if (tvAudioPress == null) {
        break missingId;
      }

      id = R.id.tvAudioRecordTip;
      AppCompatTextView tvAudioRecordTip = rootView.findViewById(id);
      if (tvAudioRecordTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups returned views; the root cast throws
      // ClassCastException if the layout's root is not a LinearLayoutCompat.
      return new ActivityChatBinding((LinearLayoutCompat) rootView, etMessage, evAdd, evAlbum,
          evEmotion, evImage, evSendMsg, evTel, evTextBord, ivAudioGif, ivAvatar, layBottomLand,
          layBottomPanel, layEmo, layLL, layMore, layPanel, layPanelExtra, layRecordTip, layReturn,
          recyclerView, recyclerViewEmotion, smartRefreshLayout, tvAudioPress, tvAudioRecordTip,
          tvTitle);
    }
    // Example: if the first eleven lookups succeed and layBottomPanel is absent, id equals
    // R.id.layBottomPanel here, getResourceName turns it into a name in package:id/layBottomPanel
    // form, and that text ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing null was dereferenced, so
    // code that catches failures from bind must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
