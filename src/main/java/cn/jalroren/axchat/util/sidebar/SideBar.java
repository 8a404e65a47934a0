/*
 * setIndex builds the letters, onDraw spreads them evenly down the view's height, and onTouchEvent
 * maps a touch to a letter with the same even split. While a finger moves, each change of letter
 * highlights it and reports it once. Lifting or cancelling clears the highlight and hides the
 * hint. The hint view and listener are both optional.
 */
package cn.jalroren.axchat.util.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * The letter index beside a member list: one letter per initial that the list holds (A-Z, then
 * "#" for anything else). Touching a letter shows it in the hint view and tells the listener,
 * which scrolls the list to that letter's run.
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> letters = new ArrayList<>();
    private OnTouchingLetterChangedListener listener;
    private TextView hintView;
    private int chosen = -1;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** The letters come from the pinyin of each row's name, in any order. */
    public void setIndex(List<String> pinyins) {
        // The TreeSet drops duplicates and sorts, so the letters come out alphabetically whatever
        // order the rows are in.
        TreeSet<String> set = new TreeSet<>();
        boolean other = false;
        for (String p : pinyins) {
            // Only the first character is tested, after upper-casing: "zhang" gives "Z", while
            // "1abc", null or empty pinyin all go to "#".
            String first = p == null || p.isEmpty() ? "#" : p.substring(0, 1).toUpperCase();
            if (first.matches("[A-Z]")) {
                set.add(first);
            } else {
                other = true;
            }
        }
        letters.clear();
        letters.addAll(set);
        // "#" is added after the sorted letters, so it is last whenever it is present.
        if (other) {
            letters.add("#");
        }
        invalidate();
    }

    /**
     * Returns the field itself; a later setIndex changes it in place.
     */
    public List<String> getIndex() {
        return letters;
    }

    public void setTextView(TextView hint) {
        this.hintView = hint;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.isEmpty()) {
            return;
        }
        // Each letter gets an equal slice, with its baseline three quarters of the way down. With
        // 20 letters in a 400px view, letter i=2 sits at y=40+15=55.
        float cell = (float) getHeight() / letters.size();
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == chosen ? Color.BLUE : Color.DKGRAY);
            canvas.drawText(letters.get(i), getWidth() / 2f, cell * i + cell * 0.75f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.isEmpty()) {
            return false;
        }
        // Uses the same split as onDraw: y=130 in a 400px view with 20 letters gives 6.5,
        // truncated to 6. Touches outside the view are clamped to the first or last letter.
        int index = (int) (event.getY() / getHeight() * letters.size());
        index = Math.max(0, Math.min(index, letters.size() - 1));
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                chosen = -1;
                if (hintView != null) {
                    hintView.setVisibility(View.GONE);
                }
                invalidate();
                return true;
            default:
                // Reporting only on a change of index keeps a drag within one letter from calling
                // the listener again.
                if (index != chosen) {
                    chosen = index;
                    String letter = letters.get(index);
                    if (hintView != null) {
                        hintView.setText(letter);
                        hintView.setVisibility(View.VISIBLE);
                    }
                    if (listener != null) {
                        listener.onTouchingLetterChanged(letter);
                    }
                    invalidate();
                }
                return true;
        }
    }
}
