/*
 * Supplies the preset theme list. Each row is an ImageView showing the picture at the same index
 * of the preset_themes resource array, and getItem returns that picture's resource id. getView
 * reads Global on every bind. It highlights a row only while no custom theme is set and the row's
 * position equals the stored theme id minus one. A changed theme therefore shows once the list
 * rebinds its rows.
 */
package com.mirilor.scarykeyboards.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mirilor.scarykeyboards.R;
import com.mirilor.scarykeyboards.base.Global;

/**
 * One row per preset theme picture; the current preset theme's row is highlighted.
 */
public class PresetThemesListAdapter extends BaseAdapter {
    private Context m_context;
    private Global m_global;
    private TypedArray m_themes;

    public PresetThemesListAdapter(Context context, Global global) {
        m_context = context;
        m_global = global;
        // Held for the adapter's whole life; the count, the items and the pictures all come from
        // this one array.
        m_themes = context.getResources().obtainTypedArray(R.array.preset_themes);
    }

    @Override
    public int getCount() {
        return m_themes.length();
    }

    @Override
    public Object getItem(int position) {
        // 0 is returned when the entry at that index is not a resource reference.
        return m_themes.getResourceId(position, 0);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView row = (ImageView) convertView;
        if (row == null) {
            // A recycled convertView is reused when given; the cast needs the preset_list_item
            // layout's root to be an ImageView.
            row = (ImageView) LayoutInflater.from(m_context).inflate(R.layout.preset_list_item, parent, false);
        }
        row.setImageResource(m_themes.getResourceId(position, 0));
        // Theme ids are adapter positions plus one.
        if (!m_global.isCustomTheme() && position == m_global.getThemeId() - 1) {
            row.setBackgroundColor(m_context.getResources().getColor(R.color.translucent_white));
        } else {
            // Needed because rows are recycled: without it, a reused row that was highlighted
            // would keep the colour. Example: theme id 2 highlights position 1, and every other
            // position is set transparent.
            row.setBackgroundColor(Color.TRANSPARENT);
        }
        return row;
    }
}
