/*
 * Serves the items list to a list view, using each item's position as its id.
 */
package sidemenu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import model.MenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows each menu item as a row with its title.
 */
public class PrimaryMenuAdapter extends BaseAdapter {

    /**
     * Callers may replace the list outright, and every method reads whichever list is set at that
     * moment.
     */
    public List<MenuItem> items = new ArrayList<>();

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row only when it is a TextView; otherwise it makes a new one in the
        // parent's context.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        row.setText(items.get(position).title);
        return row;
    }
}
