/*
 * Checks the positions and counts BaseRecyclerAdapter reports through RecyclerView change notices
 * when data rows, a header and a footer are added, replaced or removed. Before each test an
 * anonymous subclass with an empty convert is built over rows "a" and "b", and an observer keeps a
 * running count from insertions and removals plus the start of the latest insertion. Comparing
 * that running count with getItemCount shows whether the notices match the rows the adapter really
 * has.
 */
package com.drabevel.uikit.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** The adapter's change notices, as a RecyclerView follows them, against its real rows. */
@RunWith(RobolectricTestRunner.class)
public class BaseRecyclerAdapterTest {
    private Application app;
    private BaseRecyclerAdapter<String> adapter;
    /** The row count the notices add up to, and the position of the last row inserted. */
    private int noticedCount;
    private int lastInserted = -1;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Rows "a" and "b" start at positions 0 and 1, so with no header the next appended row
        // lands at 2.
        adapter = new BaseRecyclerAdapter<String>(app, 0, new ArrayList<>(Arrays.asList("a", "b"))) {
            @Override
            public void convert(BaseRecyclerHolder holder, int position) {
            }
        };
        // The running count starts from the adapter's own count, so later notices are compared
        // from the same base.
        noticedCount = adapter.getItemCount();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                noticedCount += itemCount;
                lastInserted = positionStart;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                noticedCount -= itemCount;
            }
        });
    }

    @Test
    public void appendingReportsTheNewRow() {
        adapter.addData("c");
        // Without a header, "c" lands at position 2.
        assertEquals(2, lastInserted);
        adapter.setHeaderView(new View(app));
        adapter.addData("d");
        // With a header in row 0, "d" is data index 3 and adapter position 4.
        assertEquals(4, lastInserted);
    }

    @Test
    public void addingAtAnIndexUnderAHeaderReportsTheRowBelowIt() {
        adapter.setHeaderView(new View(app));
        adapter.addData(0, "z");
        // Data index 0 under a header is adapter position 1.
        assertEquals(1, lastInserted);
    }

    @Test
    public void replacingOrRemovingTheHeaderOrFooterKeepsTheCount() {
        adapter.setHeaderView(new View(app));
        adapter.setHeaderView(new View(app));
        adapter.setFooterView(new View(app));
        adapter.setFooterView(new View(app));
        // If a replacement were noticed as an extra insertion, the running count would exceed
        // getItemCount.
        assertEquals(adapter.getItemCount(), noticedCount);
        adapter.setHeaderView(null);
        adapter.setFooterView(null);
        assertEquals(adapter.getItemCount(), noticedCount);
    }
}
