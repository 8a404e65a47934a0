/*
 * Binds the view_keyboard_xhs input-bar layout, exposing seventeen children of its LinearLayout
 * root as typed final fields. These include a ComposeView, a PressRecordButton, an
 * EmotionsEditText and a FuncLayout. inflate creates the layout unattached, optionally adds it to
 * the parent, then calls bind. bind resolves every child by ID in a fixed order and constructs the
 * binding only when all of them are found. The first absent ID aborts with a NullPointerException
 * carrying its resource name.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;
import cn.jalroren.axchat.ui.view.PressRecordButton;
import cn.jalroren.axchat.util.keyboard.widget.EmotionsEditText;
import cn.jalroren.axchat.util.keyboard.widget.FuncLayout;

public final class ViewKeyboardXhsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ComposeView hosts Compose content inside this view hierarchy, so it is typed differently
   * from the other buttons.
   */
  @NonNull
  public final ComposeView btnClickVoice;

  @NonNull
  public final ImageView btnFace;

  @NonNull
  public final ImageView btnMultimedia;

  @NonNull
  public final PressRecordButton btnPressVoice;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final ImageView btnVoiceOrText;

  @NonNull
  public final TextView disabledChat;

  @NonNull
  public final ConstraintLayout disabledInput;

  @NonNull
  public final EmotionsEditText etChat;

  @NonNull
  public final TextView expandRichText;

  @NonNull
  public final ConstraintLayout faceMultimediaSend;

  @NonNull
  public final TextView good;

  @NonNull
  public final LinearLayout groupSetting;

  @NonNull
  public final LinearLayout keyboardContainer;

  @NonNull
  public final FuncLayout lyKvml;

  @NonNull
  public final LinearLayout recordContainer;

  @NonNull
  public final ConstraintLayout rlInput;

  /**
   * Parameters follow the same order as the fields and as the argument list in bind. Several share
   * a type (ImageView, TextView, LinearLayout, ConstraintLayout), so swapping two of them still
   * compiles but wires the wrong view; keep all three lists in step when adding a child.
   */
  private ViewKeyboardXhsBinding(@NonNull LinearLayout rootView, @NonNull ComposeView btnClickVoice,
      @NonNull ImageView btnFace, @NonNull ImageView btnMultimedia,
      @NonNull PressRecordButton btnPressVoice, @NonNull TextView btnSend,
      @NonNull ImageView btnVoiceOrText, @NonNull TextView disabledChat,
      @NonNull ConstraintLayout disabledInput, @NonNull EmotionsEditText etChat,
      @NonNull TextView expandRichText, @NonNull ConstraintLayout faceMultimediaSend,
      @NonNull TextView good, @NonNull LinearLayout groupSetting,
      @NonNull LinearLayout keyboardContainer, @NonNull FuncLayout lyKvml,
      @NonNull LinearLayout recordContainer, @NonNull ConstraintLayout rlInput) {
    this.rootView = rootView;
    this.btnClickVoice = btnClickVoice;
    this.btnFace = btnFace;
    this.btnMultimedia = btnMultimedia;
    this.btnPressVoice = btnPressVoice;
    this.btnSend = btnSend;
    this.btnVoiceOrText = btnVoiceOrText;
    this.disabledChat = disabledChat;
    this.disabledInput = disabledInput;
    this.etChat = etChat;
    this.expandRichText = expandRichText;
    this.faceMultimediaSend = faceMultimediaSend;
    this.good = good;
    this.groupSetting = groupSetting;
    this.keyboardContainer = keyboardContainer;
    this.lyKvml = lyKvml;
    this.recordContainer = recordContainer;
    this.rlInput = rlInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKeyboardXhsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKeyboardXhsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives the layout's own LinearLayout rather
    // than the parent.
    View root = inflater.inflate(R.layout.view_keyboard_xhs, parent, false);
    // Attaching manually after inflation keeps the returned root the same whether or not it is
    // added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKeyboardXhsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so when the block is exited early, id names the child that
    // failed. For example, if btn_send is absent, the four earlier lookups succeed and the message
    // names btn_send.
    missingId: {
      id = R.id.btn_click_voice;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself.
      ComposeView btnClickVoice = ViewBindings.findChildViewById(rootView, id);
      if (btnClickVoice == null) {
        break missingId;
      }

      id = R.id.btn_face;
      ImageView btnFace = ViewBindings.findChildViewById(rootView, id);
      if (btnFace == null) {
        break missingId;
      }

      id = R.id.btn_multimedia;
      ImageView btnMultimedia = ViewBindings.findChildViewById(rootView, id);
      if (btnMultimedia == null) {
        break missingId;
      }

      id = R.id.btn_press_voice;
      PressRecordButton btnPressVoice = ViewBindings.findChildViewById(rootView, id);
      if (btnPressVoice == null) {
        break missingId;
      }

      id = R.id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_voice_or_text;
      ImageView btnVoiceOrText = ViewBindings.findChildViewById(rootView, id);
      if (btnVoiceOrText == null) {
        break missingId;
      }

      id = R.id.disabled_chat;
      TextView disabledChat = ViewBindings.findChildViewById(rootView, id);
      if (disabledChat == null) {
        break missingId;
      }

      id = R.id.disabled_input;
      ConstraintLayout disabledInput = ViewBindings.findChildViewById(rootView, id);
      if (disabledInput == null) {
        break missingId;
      }

      id = R.id.et_chat;
      // The generic result is checked against EmotionsEditText at this assignment. A view of
      // another class under this ID throws ClassCastException rather than reaching the missing-ID
      // path.
      EmotionsEditText etChat = ViewBindings.findChildViewById(rootView, id);
      if (etChat == null) {
        break missingId;
      }

      id = R.id.expand_rich_text;
      TextView expandRichText = ViewBindings.findChildViewById(rootView, id);
      if (expandRichText == null) {
        break missingId;
      }

      id = R.id.face_multimedia_send;
      ConstraintLayout faceMultimediaSend = ViewBindings.findChildViewById(rootView, id);
      if (faceMultimediaSend == null) {
        break missingId;
      }

      id = R.id.good;
      TextView good = ViewBindings.findChildViewById(rootView, id);
      if (good == null) {
        break missingId;
      }

      id = R.id.group_setting;
      LinearLayout groupSetting = ViewBindings.findChildViewById(rootView, id);
      if (groupSetting == null) {
        break missingId;
      }

      id = R.id.keyboard_container;
      LinearLayout keyboardContainer = ViewBindings.findChildViewById(rootView, id);
      if (keyboardContainer == null) {
        break missingId;
      }

      id = R.id.ly_kvml;
      // Typed as FuncLayout, so the layout must declare that class for this ID or the assignment
      // fails with ClassCastException.
      FuncLayout lyKvml = ViewBindings.findChildViewById(rootView, id);
      if (lyKvml == null) {
        break missingId;
      }

      id = R.id.record_container;
      LinearLayout recordContainer = ViewBindings.findChildViewById(rootView, id);
      if (recordContainer == null) {
        break missingId;
      }

      id = R.id.rl_input;
      ConstraintLayout rlInput = ViewBindings.findChildViewById(rootView, id);
      if (rlInput == null) {
        break missingId;
      }

      // This is reached only after all seventeen lookups succeed. The root must be a LinearLayout,
      // or the cast throws.
      return new ViewKeyboardXhsBinding((LinearLayout) rootView, btnClickVoice, btnFace,
          btnMultimedia, btnPressVoice, btnSend, btnVoiceOrText, disabledChat, disabledInput,
          etChat, expandRichText, faceMultimediaSend, good, groupSetting, keyboardContainer, lyKvml,
          recordContainer, rlInput);
    }
    // id still holds the last ID tried, which is the missing one, and this turns it into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
