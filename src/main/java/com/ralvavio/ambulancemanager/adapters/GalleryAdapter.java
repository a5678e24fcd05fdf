/*
 * Supplies an AdapterView with one gv_item image per Uri in the given list, loading each image
 * straight from its Uri with setImageURI.
 */
package com.ralvavio.ambulancemanager.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralvavio.ambulancemanager.R;

import java.util.ArrayList;

public class GalleryAdapter extends BaseAdapter
{
    private Context ctx;
    private LayoutInflater inflater;
    private ImageView ivGallery;
    private int pos;
    ArrayList<Uri> mArrayUri;

    public GalleryAdapter(Context c, ArrayList<Uri> mArrayUri)
    {
        ctx = c;
        this.mArrayUri=mArrayUri;
    }

    @Override
    public int getCount() {
        // One cell per Uri, counted from the list passed to the constructor.
        return mArrayUri.size();
    }

    @Override
    public Object getItem(int position) {
        return mArrayUri.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // pos and ivGallery are overwritten on every call, so they only ever hold the latest row.
        // A fresh view is inflated each time and convertView is never reused.
        pos= position;
        inflater=(LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View iv=inflater.inflate(R.layout.gv_item, parent, false);
        ivGallery=(ImageView) iv.findViewById(R.id.ivGallery);
        ivGallery.setImageURI(mArrayUri.get(position));

        return iv;
    }
}
