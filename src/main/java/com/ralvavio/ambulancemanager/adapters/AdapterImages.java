/*
 * Each cell decodes its image file in full every time getView runs. Its cancel mark deletes that
 * image's database row by id and then removes the item from the adapter, which refreshes the grid.
 */
package com.ralvavio.ambulancemanager.adapters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.database.DatabaseHandlerNew;
import com.ralvavio.ambulancemanager.pojos.FileUploadImagesVO;

import java.util.ArrayList;

/**
 * Grid cells showing a branch's gallery images from their saved files (already scaled down when
 * they were picked). A cell's cancel mark removes its image, so it is not uploaded.
 */
public class AdapterImages extends ArrayAdapter<FileUploadImagesVO> {

    private final int layoutResource;

    public AdapterImages(Context context, int layoutResource, ArrayList<FileUploadImagesVO> images) {
        super(context, layoutResource, images);
        this.layoutResource = layoutResource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(layoutResource, parent, false);
        }
        ImageView imageView = view.findViewById(R.id.iv_image);
        final FileUploadImagesVO image = getItem(position);
        // decodeFile returns null for a missing or unreadable file, which leaves the cell blank.
        imageView.setImageBitmap(BitmapFactory.decodeFile(image.getImage_path()));
        // A fresh listener is set on each call, so a recycled view removes the image it now shows
        // and not the one it showed before.
        view.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The database row goes first, then the list item.
                DatabaseHandlerNew.dbInit(getContext()).removeFileUploadImages(image.get_id());
                remove(image);
            }
        });
        return view;
    }
}
