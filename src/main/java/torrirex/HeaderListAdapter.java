/*
 * ListAdapter that also gives each position a header id and a header view.
 */
package torrirex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface HeaderListAdapter extends ListAdapter {

    public long getHeaderId(int position);

    public View getHeaderView(int position, View convertView, ViewGroup parent);

}
