/*
 * Shows a three-column grid of auth types, each cell with a label and an icon. Tapping a cell
 * passes its position and item to the SelectAuthTypeDialog.ItemClickListener set through
 * setItemClick. The adapter is built in onCreate over whatever list the field holds at that
 * moment, so setData must come before the first show for its items to appear.
 */
package com.drabevel.uikit.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevel.uikit.R;
import com.drabevel.uikit.adapter.BaseRecyclerAdapter;
import com.drabevel.uikit.adapter.BaseRecyclerHolder;

import torrirex.AuthTypeBean;

import java.util.ArrayList;
import java.util.List;

public class PickAuthTypeDialog extends AlertDialog {
    private SelectAuthTypeDialog.ItemClickListener mClickCallBack;
    private BaseRecyclerAdapter<AuthTypeBean> listAdapter = null;
    /**
     * Starts empty, so a dialog shown without setData renders no cells.
     */
    private List<AuthTypeBean> authTypeBeanList = new ArrayList<>();
    public PickAuthTypeDialog(@NonNull Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.koal_dialog_select_auth_type);
        ImageView ivClose = findViewById(R.id.iv_close);
        if (ivClose != null) {
            ivClose.setOnClickListener(v -> dismiss());
        }

        RecyclerView rvList = findViewById(R.id.rv_list);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Every item takes one span, so with three spans each row holds three cells.
                return 1;
            }
        });
        rvList.setLayoutManager(layoutManager);
        // The assignment inside the call stores the adapter so convert and the click lambda can
        // reach listAdapter.items.
        rvList.setAdapter(listAdapter = new BaseRecyclerAdapter<AuthTypeBean>(getContext(), R.layout.koal_item_auth_type, authTypeBeanList) {


            @Override
            public void convert(BaseRecyclerHolder holder, final int position) {
                AuthTypeBean authTypeBean = listAdapter.items.get(position);
                TextView textView = holder.itemView.findViewById(R.id.tv_label);
                textView.setText(authTypeBean.getLabel());

                ImageView imageView = holder.itemView.findViewById(R.id.iv_icon);
                imageView.setImageResource(authTypeBean.getResId());

                // mClickCallBack is read when the cell is tapped, not when it is bound, so the
                // listener in place at tap time receives the click.
                holder.itemView.setOnClickListener(v -> mClickCallBack.onClick(position, (listAdapter.items.get(position))));

            }
        });
    }

    public void setData(List<AuthTypeBean> authTypeBeanList) {
        // Only the reference is stored; the adapter is not touched here.
        this.authTypeBeanList = authTypeBeanList;

    }

    public void setItemClick(SelectAuthTypeDialog.ItemClickListener listener) {
        this.mClickCallBack = listener;
    }
}
