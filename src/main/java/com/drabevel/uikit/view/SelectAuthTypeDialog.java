/*
 * Shows AuthTypeBean entries as a three-column grid of icon-and-label cells inside a full-window
 * DialogFragment with a transparent, undimmed background. Clicks on cells are reported to a
 * caller-supplied listener. The caller passes the list with setData and the listener with
 * setItemClick. The adapter is built over whatever list the field holds when onCreateView runs, so
 * setData has to be called before the view is created. Each cell's click passes its adapter
 * position and the bean at that position to the listener.
 */
package com.drabevel.uikit.view;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevel.uikit.R;
import com.drabevel.uikit.adapter.BaseRecyclerAdapter;
import com.drabevel.uikit.adapter.BaseRecyclerHolder;

import torrirex.AuthTypeBean;

import java.util.ArrayList;
import java.util.List;

public class SelectAuthTypeDialog extends DialogFragment {

    private static final String TAG = SelectAuthTypeDialog.class.getSimpleName();
    /**
     * Created in onCreateView; the bind code reads items back through this field.
     */
    private BaseRecyclerAdapter<AuthTypeBean> listAdapter = null;
    /**
     * Starts as an empty list, so a dialog shown without setData renders an empty grid.
     */
    private List<AuthTypeBean> authTypeBeanList = new ArrayList<>();
    public ItemClickListener mClickCallBack;

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requested here, before the fragment's view is placed in the dialog window, because a
        // window feature can only be requested before the window's content is set.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.koal_dialog_select_auth_type, container, false);
        // Clearing the decor view's default padding lets the grid reach the window edges.
        getDialog().getWindow().getDecorView().setPadding(0, 0, 0, 0);

        RecyclerView mRecyclerView = (RecyclerView) v.findViewById(R.id.rv_list);
        // Three columns per row.
        GridLayoutManager layoutManager=new GridLayoutManager(getContext(),3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Each item takes one column, so seven items fill rows of 3, 3 and 1.
                return 1;
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        listAdapter = new BaseRecyclerAdapter<AuthTypeBean>(getContext(), R.layout.koal_item_auth_type, authTypeBeanList) {
            @Override
            public void convert(BaseRecyclerHolder holder, final int position) {
                // Reads the bean from the adapter's own item list, which is the list captured when
                // the adapter was built.
                AuthTypeBean authTypeBean = listAdapter.items.get(position);
                TextView tvLabel = holder.itemView.findViewById(R.id.tv_label);
                ImageView ivIcon = holder.itemView.findViewById(R.id.iv_icon);
                tvLabel.setText(authTypeBean.getLabel());
                ivIcon.setImageResource(authTypeBean.getResId());
                // The position is captured when the cell is bound. mClickCallBack is called
                // without a null check, so setItemClick must be called before any cell can be
                // tapped.
                holder.itemView.setOnClickListener(v-> mClickCallBack.onClick(position, listAdapter.items.get(position)));
            }
        };
        mRecyclerView.setAdapter(listAdapter);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set in onResume, after the dialog window is showing, so that the window fills the screen
        // in both directions.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A colour value of 0 is fully transparent, so only the inflated layout is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        Window window = this.getDialog() != null ? getDialog().getWindow() : null;
        WindowManager.LayoutParams params = window.getAttributes();
        // A dim amount of 0 leaves the screen behind the dialog undarkened.
        params.dimAmount = 0.0F;
        window.setAttributes(params);
    }

    public void setData(List<AuthTypeBean> data) {
        // Replaces only the field reference; an adapter that already exists keeps the list it was
        // built with.
        this.authTypeBeanList = data;
    }

    public void setItemClick(ItemClickListener listener) {
        this.mClickCallBack = listener;
    }

    /**
     * Receives the tapped position and the bean from the adapter at that position.
     */
    public interface ItemClickListener {
        void onClick(int position, AuthTypeBean object);
    }

}
