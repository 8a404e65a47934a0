/*
 * A RelativeLayout that inflates a single page layout holding a GridView of emoticons and exposes
 * that grid. Callers fill the grid through getEmoticonsGridView and set its column count.
 */
package cn.jalroren.axchat.util.keyboard.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import cn.jalroren.axchat.R;

public class EmoticonPageView extends RelativeLayout {

    private final GridView mGvEmotion;

    public EmoticonPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout to this view, so the grid is looked up
        // inside it.
        View view = layoutInflater.inflate(R.layout.item_emoticonpage, this);
        mGvEmotion = view.findViewById(R.id.gv_emotion);
        // With splitting off, a multi-touch gesture is not dispatched to two grid cells at once.
        mGvEmotion.setMotionEventSplittingEnabled(false);
        mGvEmotion.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        mGvEmotion.setCacheColorHint(0);
        // A transparent selector hides the default press highlight on cells.
        mGvEmotion.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mGvEmotion.setVerticalScrollBarEnabled(false);
    }

    public EmoticonPageView(Context context) {
        this(context, null);
    }

    public GridView getEmoticonsGridView() {
        return mGvEmotion;
    }

    /**
     * The argument sets the grid's number of columns.
     */
    public void setNumColumns(int row) {
        mGvEmotion.setNumColumns(row);
    }

}
