/*
 * Keeps one expanded flag and applies it to every child's visibility. Expand, collapse and toggle
 * all go through setExpanded.
 */
package cn.jalroren.axchat.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A vertical layout that folds its children away (collapse) and shows them again (expand).
 */
public class UMExpandLayout extends LinearLayout {
    private boolean expanded = true;

    public UMExpandLayout(Context context) {
        this(context, null);
    }

    public UMExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Forces vertical orientation after the superclass has read the attributes, so an
        // orientation set in XML is overridden.
        setOrientation(VERTICAL);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        setExpanded(true);
    }

    public void collapse() {
        setExpanded(false);
    }

    public void toggle() {
        setExpanded(!expanded);
    }

    private void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // Uses GONE rather than INVISIBLE, so folded children take no space. Children added after
        // a call keep their own visibility until the next call.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(expanded ? View.VISIBLE : View.GONE);
        }
    }
}
