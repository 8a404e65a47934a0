/*
 * Gives typed access to the fragment_contact layout: four LinearLayouts, two RecyclerViews and one
 * TextView under a ConstraintLayout root. inflate produces the tree and passes its root to bind,
 * which looks up the seven children in field order and constructs the binding only after all are
 * found. bind only locates views; nothing here sets an adapter or layout manager on the
 * RecyclerViews, so the caller configures them.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class FragmentContactBinding implements ViewBinding {
    /**
     * The view given to bind, cast to ConstraintLayout and exposed through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Resolved from R.id.concat_search_bar.
     */
    @NonNull
    public final LinearLayout concatSearchBar;

    /**
     * Only located here; nothing in this class sets its adapter.
     */
    @NonNull
    public final RecyclerView contactFrequentRecyclerview;

    @NonNull
    public final LinearLayout contactHelp;

    @NonNull
    public final LinearLayout contactMyGroup;

    @NonNull
    public final RecyclerView contactOrganizationRecyclerview;

    @NonNull
    public final TextView textView13;

    @NonNull
    public final LinearLayout viewContent;

    private FragmentContactBinding(@NonNull ConstraintLayout rootView,
        @NonNull LinearLayout concatSearchBar,
        @NonNull RecyclerView contactFrequentRecyclerview, @NonNull LinearLayout contactHelp,
        @NonNull LinearLayout contactMyGroup,
        @NonNull RecyclerView contactOrganizationRecyclerview, @NonNull TextView textView13,
        @NonNull LinearLayout viewContent) {
        this.rootView = rootView;
        this.concatSearchBar = concatSearchBar;
        this.contactFrequentRecyclerview = contactFrequentRecyclerview;
        this.contactHelp = contactHelp;
        this.contactMyGroup = contactMyGroup;
        this.contactOrganizationRecyclerview = contactOrganizationRecyclerview;
        this.textView13 = textView13;
        this.viewContent = viewContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is not attached and its layout_ attributes are not
        // resolved against a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the root view; attachToParent true then needs a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout whose descendants, not rootView itself, carry all seven
     * IDs; otherwise this throws.
     */
    @NonNull
    public static FragmentContactBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; its ID is reported below.
        int id;
        // id tracks the current lookup, so after a break it holds the first missing ID in order;
        // for example, with contact_help and view_content both absent, the message names
        // contact_help.
        missingId: {
            id = R.id.concat_search_bar;
            LinearLayout concatSearchBar = ViewBindings.findChildViewById(rootView, id);
            if (concatSearchBar == null) {
                break missingId;
            }

            id = R.id.contact_frequent_recyclerview;
            RecyclerView contactFrequentRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (contactFrequentRecyclerview == null) {
                break missingId;
            }

            id = R.id.contact_help;
            LinearLayout contactHelp = ViewBindings.findChildViewById(rootView, id);
            if (contactHelp == null) {
                break missingId;
            }

            id = R.id.contact_my_group;
            LinearLayout contactMyGroup = ViewBindings.findChildViewById(rootView, id);
            if (contactMyGroup == null) {
                break missingId;
            }

            id = R.id.contact_organization_recyclerview;
            RecyclerView contactOrganizationRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (contactOrganizationRecyclerview == null) {
                break missingId;
            }

            id = R.id.textView13;
            TextView textView13 = ViewBindings.findChildViewById(rootView, id);
            if (textView13 == null) {
                break missingId;
            }

            id = R.id.view_content;
            LinearLayout viewContent = ViewBindings.findChildViewById(rootView, id);
            if (viewContent == null) {
                break missingId;
            }

            // Runs only when every lookup found a view; the cast of rootView can still throw
            // ClassCastException here.
            return new FragmentContactBinding((ConstraintLayout) rootView, concatSearchBar,
                contactFrequentRecyclerview, contactHelp, contactMyGroup,
                contactOrganizationRecyclerview, textView13, viewContent);
        }
        // getResourceName yields the ID's package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
