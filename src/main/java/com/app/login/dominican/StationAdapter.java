/*
 * List adapter for stations with search: allItems holds the full list and filteredItems the rows
 * shown, and the count, item and view methods read only filteredItems, so every position refers to
 * the filtered list. filter rebuilds filteredItems from allItems, and setItems replaces both
 * lists. Rows are recycled through a ViewHolder, and selectedPosition, set from outside, picks the
 * highlighted row.
 */
package com.app.login.dominican;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.login.puertorico.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class StationAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Station> filteredItems = new ArrayList<>();
    private ArrayList<Station> allItems = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Position in the filtered list; it starts at 0, so the first row is highlighted until a
     * caller sets it.
     */
    public int selectedPosition;

    /**
     * The lists are copied into the adapter's own ArrayLists, so later changes to the caller's
     * list show only after setItems.
     */
    public StationAdapter(Context context, ArrayList<Station> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        filteredItems.clear();
        filteredItems.addAll(items);
        allItems.addAll(items);
    }


    /**
     * Matching is a case-insensitive substring test on the trimmed name: "rock" matches "Classic
     * Rock ". An empty query restores all stations.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase();
        filteredItems.clear();
        if (charText.length() == 0) {
            filteredItems.addAll(allItems);
        } else {
            ArrayList<Station> arrayList = new ArrayList<Station>();
            for (Station wp : allItems) {
                if (wp.name.toLowerCase().trim().contains(charText)) {
                    arrayList.add(wp);
                }
            }
            filteredItems.addAll(arrayList);
        }
        // Tells the ListView to query getCount and getView again, so the new rows appear.
        notifyDataSetChanged();
    }

    /**
     * Replaces both the shown list and allItems, so a later filter works on the new list.
     */
    public void setItems(ArrayList<Station> items) {
        // A null list is ignored and the current rows stay as they are.
        if (items != null) {
            this.filteredItems.clear();
            this.filteredItems.addAll(items);
            this.allItems.clear();
            this.allItems.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return filteredItems.size();
    }

    @Override
    public Object getItem(int position) {
        return filteredItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the filtered position, so a station's id changes whenever the filter changes.
        return position;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        ViewHolder holder;
        // A new row is inflated and its child views cached in a ViewHolder tag only when no
        // recycled view is passed in.
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.item_listview, null);
            holder = new ViewHolder();
            // configure view holder
            holder.title = rowView.findViewById(R.id.txtvname);

            holder.logo = rowView.findViewById(R.id.imv_logo);
            holder.category = rowView.findViewById(R.id.txtvcategory);

            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Station item = filteredItems.get(position);
        // fill data
        holder.title.setText(item.name);

        // The background is set on every bind because a recycled row keeps whatever background it
        // had before.
        rowView.setBackgroundResource(selectedPosition == position ? R.color.colorPrimary : R.drawable.bg_home);
        holder.category.setText(item.genre);

        // The logo is hidden for an empty imageUrl or the literal text "null"; imageUrl itself
        // must not be null, since equals is called on it.
        if (!item.imageUrl.equals("") && !item.imageUrl.equals("null")) {

            holder.logo.setVisibility(View.VISIBLE);
            // Picasso loads the image asynchronously, showing the loading drawable meanwhile and
            // also when the load fails.
            Picasso.with(context).load(item.imageUrl)
                    .placeholder(R.drawable.loading)
                    .error(R.drawable.loading).into(holder.logo);
        } else {
            holder.logo.setVisibility(View.GONE);
        }


        return rowView;
    }

    class ViewHolder {
        TextView title;
        TextView category;
        ImageView logo;
    }

}
