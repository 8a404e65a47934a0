/*
 * Gives typed, non-null access to the views of the fragment_audio layout. Either inflate overload
 * builds the tree from R.layout.fragment_audio and sends the root through bind. bind resolves nine
 * children by ID in a fixed order, wraps the incoming and outgoing action containers in their own
 * bindings, and only then constructs the object. A missing child aborts bind with a
 * NullPointerException that names the absent ID, so no partly filled instance can exist. getRoot
 * hands back the ConstraintLayout that bind was given.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class FragmentAudioBinding implements ViewBinding {
    /**
     * Set from bind's argument after a cast; getRoot is its only accessor.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView descTextView;

    @NonNull
    public final AvP2pAudioIncomingBinding incomingActionContainer;

    @NonNull
    public final LinearLayout lytParentAudio;

    @NonNull
    public final ImageView minimizeImageView;

    @NonNull
    public final TextView nameTextView;

    /**
     * Bound to R.id.no_answer, so search layouts for that spelling rather than for the field name.
     */
    @NonNull
    public final TextView noAnswer;

    /**
     * A binding object built over the outgoingActionContainer view, not the view itself.
     */
    @NonNull
    public final AvP2pAudioOutgoingBinding outgoingActionContainer;

    @NonNull
    public final ImageView portraitImageView;

    @NonNull
    public final TextView tvStatus;

    private FragmentAudioBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull TextView descTextView,
      @NonNull AvP2pAudioIncomingBinding incomingActionContainer,
      @NonNull LinearLayout lytParentAudio,
      @NonNull ImageView minimizeImageView,
      @NonNull TextView nameTextView,
      @NonNull TextView noAnswer,
      @NonNull AvP2pAudioOutgoingBinding outgoingActionContainer,
      @NonNull ImageView portraitImageView,
      @NonNull TextView tvStatus) {
        this.rootView = rootView;
        this.descTextView = descTextView;
        this.incomingActionContainer = incomingActionContainer;
        this.lytParentAudio = lytParentAudio;
        this.minimizeImageView = minimizeImageView;
        this.nameTextView = nameTextView;
        this.noAnswer = noAnswer;
        this.outgoingActionContainer = outgoingActionContainer;
        this.portraitImageView = portraitImageView;
        this.tvStatus = tvStatus;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and attachToParent false, so the root is neither attached nor
        // given layout params derived from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root instead of the parent; any
        // attachment happens in the next step.
        View root = inflater.inflate(R.layout.fragment_audio, parent, false);
        // attachToParent true requires a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only descendants of rootView are searched, and rootView must be a ConstraintLayout or the
     * final cast throws ClassCastException.
     */
    @NonNull
    public static FragmentAudioBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; its ID is reported below.
        int id;
        // Each step assigns id before searching, so a break leaves id holding the first absent ID
        // in this order; if descTextView is missing, the message names descTextView whatever else
        // is missing.
        missingId: {
            id = R.id.descTextView;
            TextView descTextView = ViewBindings.findChildViewById(rootView, id);
            if (descTextView == null) {
                break missingId;
            }

            id = R.id.incomingActionContainer;
            View incomingActionContainer = ViewBindings.findChildViewById(rootView, id);
            if (incomingActionContainer == null) {
                break missingId;
            }
            // The container is wrapped as soon as it is found, before the remaining lookups run.
            AvP2pAudioIncomingBinding binding_incomingActionContainer = AvP2pAudioIncomingBinding.bind(incomingActionContainer);

            id = R.id.lytParent_audio;
            LinearLayout lytParentAudio = ViewBindings.findChildViewById(rootView, id);
            if (lytParentAudio == null) {
                break missingId;
            }

            id = R.id.minimizeImageView;
            ImageView minimizeImageView = ViewBindings.findChildViewById(rootView, id);
            if (minimizeImageView == null) {
                break missingId;
            }

            id = R.id.nameTextView;
            TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
            if (nameTextView == null) {
                break missingId;
            }

            id = R.id.no_answer;
            TextView noAnswer = ViewBindings.findChildViewById(rootView, id);
            if (noAnswer == null) {
                break missingId;
            }

            id = R.id.outgoingActionContainer;
            View outgoingActionContainer = ViewBindings.findChildViewById(rootView, id);
            if (outgoingActionContainer == null) {
                break missingId;
            }
            AvP2pAudioOutgoingBinding binding_outgoingActionContainer = AvP2pAudioOutgoingBinding.bind(outgoingActionContainer);

            id = R.id.portraitImageView;
            ImageView portraitImageView = ViewBindings.findChildViewById(rootView, id);
            if (portraitImageView == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned views.
            return new FragmentAudioBinding((ConstraintLayout) rootView, descTextView,
                binding_incomingActionContainer, lytParentAudio, minimizeImageView, nameTextView,
                noAnswer, binding_outgoingActionContainer, portraitImageView, tvStatus);
        }
        // Converts the numeric ID to its package:type/entry resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
