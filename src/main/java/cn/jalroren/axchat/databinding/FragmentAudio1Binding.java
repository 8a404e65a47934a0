/*
 * Holds typed references to the views of the fragment_audio1 layout, so callers read fields
 * instead of looking views up by ID each time. inflate builds the view tree from
 * R.layout.fragment_audio1, optionally adds it to a parent, and passes the root to bind. bind
 * finds each required descendant by ID, wraps the two action containers in their own binding
 * objects, and then calls the private constructor. bind either returns a fully populated instance
 * or throws, so every public field is non-null for the instance's whole life. getRoot returns the
 * same ConstraintLayout that bind received.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class FragmentAudio1Binding implements ViewBinding {
    /**
     * The exact view given to bind, cast to ConstraintLayout; callers reach it only through
     * getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView companyName;

    @NonNull
    public final TextView descTextView;

    /**
     * Holds the binding made from the incomingActionContainer view rather than the raw view.
     */
    @NonNull
    public final AvP2pAudioIncomingBinding incomingActionContainer;

    /**
     * Looked up with R.id.lytParent_audio, whose spelling differs from this field name.
     */
    @NonNull
    public final LinearLayout lytParentAudio;

    @NonNull
    public final ImageView minimizeImageView;

    @NonNull
    public final TextView nameTextView;

    @NonNull
    public final AvP2pAudioOutgoingBinding outgoingActionContainer;

    @NonNull
    public final ImageView portraitImageView;

    @NonNull
    public final RelativeLayout relativeLayout2;

    @NonNull
    public final TextView tvStatus;

    private FragmentAudio1Binding(
      @NonNull ConstraintLayout rootView,
      @NonNull TextView companyName,
      @NonNull TextView descTextView,
      @NonNull AvP2pAudioIncomingBinding incomingActionContainer,
      @NonNull LinearLayout lytParentAudio,
      @NonNull ImageView minimizeImageView,
      @NonNull TextView nameTextView,
      @NonNull AvP2pAudioOutgoingBinding outgoingActionContainer,
      @NonNull ImageView portraitImageView,
      @NonNull RelativeLayout relativeLayout2,
      @NonNull TextView tvStatus) {
        this.rootView = rootView;
        this.companyName = companyName;
        this.descTextView = descTextView;
        this.incomingActionContainer = incomingActionContainer;
        this.lytParentAudio = lytParentAudio;
        this.minimizeImageView = minimizeImageView;
        this.nameTextView = nameTextView;
        this.outgoingActionContainer = outgoingActionContainer;
        this.portraitImageView = portraitImageView;
        this.relativeLayout2 = relativeLayout2;
        this.tvStatus = tvStatus;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAudio1Binding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes have no parent to resolve against, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAudio1Binding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the inflated root itself and that
        // root goes to bind; the parent only supplies layout params until the addView below.
        View root = inflater.inflate(R.layout.fragment_audio1, parent, false);
        // Passing true with a null parent makes parent.addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires rootView to be a ConstraintLayout with every ID below among its descendants;
     * ViewBindings.findChildViewById searches the children, not rootView itself.
     */
    @NonNull
    public static FragmentAudio1Binding bind(@NonNull View rootView) {
        // Stops at the first missing view; its ID is reported below.
        int id;
        // id is set before each lookup, so a break leaves it naming the missing view; checks run
        // top to bottom, so if both companyName and tvStatus are absent, only companyName is
        // reported.
        missingId: {
            id = R.id.companyName;
            TextView companyName = ViewBindings.findChildViewById(rootView, id);
            if (companyName == null) {
                break missingId;
            }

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
            // Wrapped at once, so AvP2pAudioIncomingBinding.bind runs even when a view checked
            // later turns out to be missing.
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

            id = R.id.relativeLayout2;
            RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout2 == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeed; a root that is not a ConstraintLayout
            // fails here with ClassCastException, after the lookups.
            return new FragmentAudio1Binding((ConstraintLayout) rootView, companyName, descTextView,
                binding_incomingActionContainer, lytParentAudio, minimizeImageView, nameTextView,
                binding_outgoingActionContainer, portraitImageView, relativeLayout2, tvStatus);
        }
        // getResourceName turns the integer ID into its package:type/entry name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
