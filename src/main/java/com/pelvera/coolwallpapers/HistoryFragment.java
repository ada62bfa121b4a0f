/*
 * Lists the stored history in a plain two-line ListView: the first line is the generated title
 * column and the second the category name.
 */
package com.pelvera.coolwallpapers;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

public class HistoryFragment extends Fragment {
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        ListView listView = new ListView(getActivity());
        // SimpleCursorAdapter needs an _id column, which getHistory supplies; flag 0 turns off
        // automatic requery.
        listView.setAdapter(new SimpleCursorAdapter(getActivity(), android.R.layout.simple_list_item_2, new WallpaperDatabase(getActivity()).getHistory(),
                new String[]{"title", "category_name"}, new int[]{android.R.id.text1, android.R.id.text2}, 0));
        return listView;
    }
}
