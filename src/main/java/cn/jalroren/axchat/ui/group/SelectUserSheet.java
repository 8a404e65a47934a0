/*
 * Shows a modal bottom sheet whose list holds a fixed number of rows, each labelled with its
 * zero-based position. newInstance stores the row count in the fragment arguments, onCreateView
 * inflates the sheet through view binding, and onViewCreated reads the count back and hands it to
 * ItemAdapter. The adapter creates one ItemViewHolder per visible row and writes the position into
 * its text. The binding field is only set between onCreateView and onDestroyView.
 */
package cn.jalroren.axchat.ui.group;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jalroren.axchat.databinding.FragmentSelectUserSheetBinding;
import cn.jalroren.axchat.databinding.FragmentSelectUserSheetItemBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * <p>A fragment that shows a list of items as a modal bottom sheet.</p>
 * <p>You can show this modal bottom sheet from your activity like this:</p>
 * <pre>
 *    SelectUserSheet.newInstance(30).show(getSupportFragmentManager(), "dialog");
 * </pre>
 */
public class SelectUserSheet extends BottomSheetDialogFragment {

    private static final String ARG_ITEM_COUNT = "item_count";
    private FragmentSelectUserSheetBinding binding;

    /**
     * Keeps the count in the arguments bundle rather than a field so it survives the system
     * recreating the fragment; onViewCreated reads these arguments without a null check, so
     * instances should be made here.
     */
    public static SelectUserSheet newInstance(int itemCount) {
        final SelectUserSheet fragment = new SelectUserSheet();
        final Bundle args = new Bundle();
        args.putInt(ARG_ITEM_COUNT, itemCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentSelectUserSheetBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment does not hold the destroyed view hierarchy between onDestroyView
        // and a later onCreateView.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        // The cast assumes the root of the inflated sheet layout is itself the RecyclerView.
        final RecyclerView recyclerView = (RecyclerView)view;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new ItemAdapter(getArguments().getInt(ARG_ITEM_COUNT)));
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        public ItemViewHolder(final FragmentSelectUserSheetItemBinding binding) {
            super(binding.getRoot());
            this.text = binding.text;
        }
    }

    public class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        private final int mItemCount;

        public ItemAdapter(int itemCount) {
            mItemCount = itemCount;
        }

        @Override
        public int getItemCount() {
            return mItemCount;
        }

        @Override
        public void onBindViewHolder(final ItemViewHolder holder, final int position) {
            // Rows show only their index: with a count of 3 the list reads 0, 1, 2.
            holder.text.setText(String.valueOf(position));
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
            // Inflated with attachToParent false because RecyclerView attaches the row view
            // itself.
            return new ItemViewHolder(FragmentSelectUserSheetItemBinding
                    .inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

    }
}
