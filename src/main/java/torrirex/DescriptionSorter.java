/*
 * JUnit Ordering that sorts test Descriptions with a wrapped comparator and passes itself to
 * children that are Sorter objects. NULL compares every pair as equal, so sorting with it keeps
 * the input order.
 */
package torrirex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.junit.runner.Description;
import org.junit.runner.manipulation.Ordering;

public class DescriptionSorter extends Ordering implements Comparator<Description> {
    public static final DescriptionSorter NULL = new DescriptionSorter(new Comparator<Description>() {
        @Override
        public int compare(Description lhs, Description rhs) {
            return 0;
        }
    });
    private final Comparator<Description> comparator;

    public DescriptionSorter(Comparator<Description> comparator) {
        this.comparator = comparator;
    }

    @Override
    public void apply(Object child) {
        // Children of any other type are left as they are.
        if (child instanceof Sorter) {
            ((Sorter) child).sort(this);
        }

    }

    @Override
    public final List<Description> orderItems(Collection<Description> descriptions) {
        // Sorts a copy, so the passed collection is not changed; Collections.sort is stable, so
        // items that compare equal keep their input order.
        List<Description> sorted = new ArrayList(descriptions);
        Collections.sort(sorted, this);
        return sorted;
    }

    public boolean validateOrderingIsCorrect() {
        return false;
    }

    @Override
    public int compare(Description lhs, Description rhs) {
        return this.comparator.compare(lhs, rhs);
    }
}
