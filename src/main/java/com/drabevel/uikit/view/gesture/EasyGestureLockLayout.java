/*
 * Keeps the touched node indices in one list that touch handling fills and onDraw reads. A down
 * clears it, and each move appends any newly hit node. An up passes a copy to the callback and
 * leaves the path drawn until resetGesture, a mode switch or a cancel clears it.
 */
package com.drabevel.uikit.view.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 gesture pad: a swipe collects the nodes it passes (0..8, row by row, each once) and hands
 * them to the callback when the finger lifts. The mode (setting or verifying) only changes the
 * colour of a drawn path.
 */
public class EasyGestureLockLayout extends FrameLayout {

    /** Callbacks of a gesture; override the ones needed. */
    public static class GestureEventCallbackAdapter {
        public void onSwipeFinish(List<Integer> data) {
        }
    }

    private static final int SIZE = 3;
    private final Paint nodePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> selected = new ArrayList<>();
    private GestureEventCallbackAdapter callback;
    private boolean settingMode = true;

    public EasyGestureLockLayout(Context context) {
        this(context, null);
    }

    public EasyGestureLockLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default; without this the nodes and path would not be
        // painted.
        setWillNotDraw(false);
        linePaint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Switching mode also clears any drawn path.
     */
    public void switchSettingMode() {
        settingMode = true;
        resetGesture();
    }

    public void switchVerifyMode() {
        settingMode = false;
        resetGesture();
    }

    public void setGestureFinishedCallback(GestureEventCallbackAdapter callback) {
        this.callback = callback;
    }

    public void resetGesture() {
        selected.clear();
        invalidate();
    }

    /** The node under (x, y), or -1 when the point is off every node. */
    int nodeAt(float x, float y) {
        float cellW = getWidth() / (float) SIZE;
        float cellH = getHeight() / (float) SIZE;
        // Before layout the size is zero, and every point is off the pad.
        if (cellW <= 0 || cellH <= 0) {
            return -1;
        }
        int col = (int) (x / cellW);
        int row = (int) (y / cellH);
        if (col < 0 || col >= SIZE || row < 0 || row >= SIZE) {
            return -1;
        }
        float dx = x - (col + 0.5f) * cellW;
        float dy = y - (row + 0.5f) * cellH;
        float radius = Math.min(cellW, cellH) * 0.35f;
        // Only a circle of 0.35 of the smaller cell side counts as the node. Example: 300 by 300
        // px gives cells of 100 and radius 35; (160, 240) is column 1, row 2, 10 px off the centre
        // each way, so node 7; (100, 100) is 50 px off both ways and gives -1.
        return dx * dx + dy * dy <= radius * radius ? row * SIZE + col : -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down starts a new gesture and falls through, so the point it lands on may
                // already pick the first node.
                selected.clear();
                // fall through
            case MotionEvent.ACTION_MOVE: {
                int node = nodeAt(event.getX(), event.getY());
                if (node >= 0 && !selected.contains(node)) {
                    selected.add(node);
                    invalidate();
                }
                // Returning true for the down keeps the moves and the up coming to this view.
                return true;
            }
            case MotionEvent.ACTION_UP:
                // A swipe that hit no node reports nothing; the copy keeps the callback's list
                // apart from later touches.
                if (!selected.isEmpty() && callback != null) {
                    callback.onSwipeFinish(new ArrayList<>(selected));
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                resetGesture();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellW = getWidth() / (float) SIZE;
        float cellH = getHeight() / (float) SIZE;
        float radius = Math.min(cellW, cellH) * 0.35f;
        int active = settingMode ? Color.rgb(0x2F, 0x7B, 0xF5) : Color.rgb(0x1F, 0xA0, 0x5A);
        linePaint.setColor(active);
        for (int i = 1; i < selected.size(); i++) {
            int a = selected.get(i - 1);
            int b = selected.get(i);
            // Node i lies at column i % 3 and row i / 3, e.g. node 5 at column 2, row 1; a line
            // joins each pair of nodes in the order they were picked.
            canvas.drawLine((a % SIZE + 0.5f) * cellW, (a / SIZE + 0.5f) * cellH,
                    (b % SIZE + 0.5f) * cellW, (b / SIZE + 0.5f) * cellH, linePaint);
        }
        for (int i = 0; i < SIZE * SIZE; i++) {
            nodePaint.setColor(selected.contains(i) ? active : Color.rgb(0xC8, 0xC8, 0xC8));
            canvas.drawCircle((i % SIZE + 0.5f) * cellW, (i / SIZE + 0.5f) * cellH, radius, nodePaint);
        }
    }
}
