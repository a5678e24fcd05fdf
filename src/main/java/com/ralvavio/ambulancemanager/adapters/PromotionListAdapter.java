/*
 * Renders promotion cards with title, description, four formatted dates, the discount percentage,
 * the original price struck through and a price after discount. onBindViewHolder fills a
 * DataObjectHolder from the PromotionsVO at the position. Tapping the foreground layout hands that
 * PromotionsVO to the ItemClicklistener. The holder also exposes its background and foreground
 * layouts as public fields.
 */
package com.ralvavio.ambulancemanager.adapters;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.helpers.AppUtil;
import com.ralvavio.ambulancemanager.pojos.PromotionsVO;

import java.util.ArrayList;

public class PromotionListAdapter extends RecyclerView.Adapter<PromotionListAdapter.DataObjectHolder> {

    private static String TAG = PromotionListAdapter.class.getSimpleName();
    /**
     * Held by reference; bind and the click handler both index it.
     */
    ArrayList<PromotionsVO> promotionsVOArrayList;
    private Activity applicationContext;
    private ItemClicklistener itemClicklistener;

    public PromotionListAdapter(Activity applicationContext, ArrayList<PromotionsVO> promotionsVOArrayList, ItemClicklistener itemClicklistener) {
        this.applicationContext = applicationContext;
        this.promotionsVOArrayList = promotionsVOArrayList;
        this.itemClicklistener = itemClicklistener;
    }

    @NonNull
    @Override
    public DataObjectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.promtion_item_layout, parent, false);
        return new DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DataObjectHolder holder, int position) {
        PromotionsVO promotionsVO = promotionsVOArrayList.get(position);
        holder.tvTitle.setText(promotionsVO.getTitle());
        holder.tvDesc.setText(promotionsVO.getDescription());

        // All four dates go through AppUtil.dateFormttedisplay separately, so each shows whatever
        // that helper returns for its own value.
        holder.tvPromotionStartDate.setText(AppUtil.dateFormttedisplay(promotionsVO.getPromoStartDate()));
        holder.tvPromotionEndDate.setText(AppUtil.dateFormttedisplay(promotionsVO.getPromoEndDate()));
        holder.tvCampaignStartDate.setText(AppUtil.dateFormttedisplay(promotionsVO.getStartDate()));
        holder.tvCampaignEndDate.setText(AppUtil.dateFormttedisplay(promotionsVO.getEndDate()));

        // Example: a discount of 20 shows "20% off".
        holder.tvDiscountValue.setText(promotionsVO.getDiscount() + "% off");
        holder.tvActualPrice.setText("" + promotionsVO.getPrice());
        // The flag is ORed in so the other paint flags are kept, and it is set on every bind, so
        // recycled rows stay struck through.
        holder.tvActualPrice.setPaintFlags(holder.tvActualPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Set to the coupon price first; when the price is positive, the branch below overwrites
        // it with the computed price.
        holder.tvAvailableAt.setText("" + promotionsVO.getCouponPrice());

        // With a non-positive price the whole price block is hidden, and no discount is computed.
        if (promotionsVO.getPrice() > 0) {
            holder.priceLayout.setVisibility(View.VISIBLE);
            int price = promotionsVO.getPrice();
            int discount = promotionsVO.getDiscount();

            // Integer arithmetic: discount*price is computed first, then divided by 100 with
            // truncation. Price 999 at 15% gives 14985/100 = 149, so 850 is shown. A product past
            // the int range overflows.
            int discountedPrice = price - discount * price / 100;
            // The result is prefixed with the rupee sign.
            holder.tvAvailableAt.setText("\u20B9" +discountedPrice );
        } else {
            holder.priceLayout.setVisibility(View.GONE);
        }

        holder.viewForeground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the list again at click time using the bound position, so a list changed
                // without a rebind can yield a different entry or throw.
                itemClicklistener.onClickCell(promotionsVOArrayList.get(position));
            }
        });

    }


    @Override
    public int getItemCount() {
        return promotionsVOArrayList.size();
    }

    /**
     * Static holder that looks up all its views once per inflated row.
     */
    public static class DataObjectHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvDesc, tvPromotionStartDate, tvPromotionEndDate;
        TextView tvCampaignStartDate, tvCampaignEndDate;
        TextView tvDiscountValue, tvActualPrice, tvAvailableAt;

        public RelativeLayout viewBackground, viewForeground;

        LinearLayout priceLayout;

        public DataObjectHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.promtionTitle);
            tvDesc = (TextView) itemView.findViewById(R.id.promtionDecs);
            tvPromotionStartDate = (TextView) itemView.findViewById(R.id.tv_discount_startdate);
            tvPromotionEndDate = (TextView) itemView.findViewById(R.id.tv_discount_enddate);
            tvCampaignStartDate = (TextView) itemView.findViewById(R.id.tv_campaign_startdate);
            tvCampaignEndDate = (TextView) itemView.findViewById(R.id.tv_campaign_enddate);
            tvDiscountValue = (TextView) itemView.findViewById(R.id.discount_value);
            tvActualPrice = (TextView) itemView.findViewById(R.id.actual_price);
            tvAvailableAt = (TextView) itemView.findViewById(R.id.discount_price);

            viewBackground = (RelativeLayout) itemView.findViewById(R.id.view_background);
            viewForeground = (RelativeLayout) itemView.findViewById(R.id.view_foreground);
            priceLayout = (LinearLayout) itemView.findViewById(R.id.priceLayout);
        }

    }

    /**
     * The listener receives the whole promotion object rather than its index.
     */
    public interface ItemClicklistener {
        void onClickCell(PromotionsVO promotion);
    }

}
