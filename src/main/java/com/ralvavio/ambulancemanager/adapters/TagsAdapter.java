/*
 * Shows tag chips whose look follows each TagsVO's selection flag. A selected tag gets the
 * "rounded" background and a visible clear icon, and an unselected one gets "rounded_white" with
 * the icon hidden. Taps on the chip and on the clear icon go by position to the listener's
 * tagSelection and tagRemove; the adapter never changes a tag itself, so the caller must update
 * the TagsVO and notify for the look to change. The "viewMode" flag from SharedPreferencesManager
 * is read on every bind and disables the tag name and the clear icon.
 */
package com.ralvavio.ambulancemanager.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.constants.SharedPreferencesManager;
import com.ralvavio.ambulancemanager.pojos.TagsVO;

import java.util.List;

public class TagsAdapter extends RecyclerView.Adapter<TagsAdapter.ViewHolder> {
    private itemClickListner listner;
    private Context context;
    private List<TagsVO> tagsVOList;
    /**
     * Obtained once at construction and read on every bind for the view-mode flag.
     */
    private SharedPreferencesManager sharedPreferencesManager;

    public TagsAdapter(Context context, List<TagsVO> tagsVOList, itemClickListner listner) {
        this.context = context;
        this.tagsVOList = tagsVOList;
        this.listner = listner;
        sharedPreferencesManager=SharedPreferencesManager.getInstance(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tags_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TagsVO tagsVO = tagsVOList.get(position);
        holder.tagName.setText(tagsVO.getTagName());
        // The look comes only from the tag's own flag, so a changed flag needs a rebind to show.
        if (tagsVO.isTagSlection()) {
            holder.tagLayout.setBackground(context.getResources().getDrawable(R.drawable.rounded));
            holder.imgClear.setVisibility(View.VISIBLE);
        } else {
            holder.tagLayout.setBackground(context.getResources().getDrawable(R.drawable.rounded_white));
            // INVISIBLE keeps the icon's space in the layout, so a chip keeps the same width
            // whether or not it is selected.
            holder.imgClear.setVisibility(View.INVISIBLE);
        }
        holder.imgClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is fixed at bind time; after removing an item the caller must notify so
                // the other rows rebind with their new indexes.
                listner.tagRemove(position);
            }
        });

        holder.tagLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection is left to the caller, which gets only the index.
                listner.tagSelection(position);
            }
        });
        // Tags are read-only while in view mode
        holder.tagName.setEnabled(!sharedPreferencesManager.getBooleanTypeValue("viewMode"));
        holder.imgClear.setEnabled(!sharedPreferencesManager.getBooleanTypeValue("viewMode"));
    }

    @Override
    public int getItemCount() {
        return tagsVOList.size();
    }

    /**
     * Lets a listener map a position back to its TagsVO; an index outside the list throws
     * IndexOutOfBoundsException.
     */
    public TagsVO getItem(int position) {
        return tagsVOList.get(position);
    }

    /**
     * tagRemove comes from the clear icon and tagSelection from the chip body.
     */
    public interface itemClickListner {
        void tagRemove(int position);

        void tagSelection(int position);
    }

    /**
     * Inner holder that keeps the name, clear icon and chip layout found once per inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tagName;
        private ImageView imgClear;
        private LinearLayout tagLayout;

        public ViewHolder(View view) {
            super(view);
            tagName = (TextView) view.findViewById(R.id.tag_name);
            imgClear = (ImageView) view.findViewById(R.id.tag_remove);
            tagLayout = (LinearLayout) view.findViewById(R.id.tag_layout);
        }
    }
}
