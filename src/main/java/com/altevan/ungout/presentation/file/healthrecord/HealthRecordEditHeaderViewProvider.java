/*
 * Renders a date header with four selectable pain-type rows as one item type of a multitype list.
 * bindHeader writes the day, the year/month and the week text, then shows only the marker that
 * matches the header's pain type. It then attaches a click listener to each row. When
 * ClickUtil.isFastClick returns true, a click reports that row's type (1 to 4) to the injected
 * PainTypeListener and moves the marker on screen. This class never writes the new type back into
 * the header item, so the next bind shows whatever the item then holds.
 */
package com.altevan.ungout.presentation.file.healthrecord;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.ClickUtil;
import com.altevan.ungout.model.entity.file.HealthRecordEditHeader;

import javax.inject.Inject;

import me.drakeet.multitype.ItemViewBinder;

public class HealthRecordEditHeaderViewProvider extends ItemViewBinder<HealthRecordEditHeader, HealthRecordEditHeaderViewProvider.ViewHolder> {

    /**
     * View.GONE hides the unselected markers so they take no layout space.
     */
    private static final int GONE_VALUE=View.GONE;
    /**
     * The only way selections leave this class; it is set once by the constructor.
     */
    private PainTypeListener painTypeListener;

    @Inject
    public HealthRecordEditHeaderViewProvider(PainTypeListener painTypeListener) {
        this.painTypeListener = painTypeListener;
    }



    @NonNull @Override protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                               @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    /**
     * Delegates to bindHeader; because bindHeader is protected, a subclass can change the binding
     * without touching the list callbacks.
     */
    @Override protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull HealthRecordEditHeader header) {
        bindHeader(holder, header);

    }

    @NonNull protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater,
                                                    @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the item view to the parent itself.
        return new ViewHolder(inflater.inflate(R.layout.health_record_edit_header_item, parent, false));
    }

    protected void bindHeader(@NonNull final ViewHolder holder, @NonNull HealthRecordEditHeader header) {

        holder.tvDay.setText(header.getDay());

        // Year and month are joined as year + "/" + month, and no padding is added here.
        holder.tvMonth.setText(header.getYear() + "/" + header.getMonth());
        holder.tvWeek.setText(header.getWeek());
        //初始化疼痛类型
        switch (header.getPainType()) {
            // Each case from 1 to 4 shows exactly one marker and hides the other three, matching
            // what the row click handlers below do.
            case 1:

                holder.ivMeifa.setVisibility(View.VISIBLE);

                holder.ivQingdu.setVisibility(GONE_VALUE);
                holder.ivZhongdu.setVisibility(GONE_VALUE);
                holder.ivHenteng.setVisibility(GONE_VALUE);
                break;
            case 2:
                holder.ivMeifa.setVisibility(GONE_VALUE);
                holder.ivQingdu.setVisibility(View.VISIBLE);
                holder.ivZhongdu.setVisibility(GONE_VALUE);
                holder.ivHenteng.setVisibility(GONE_VALUE);
                break;
            case 3:
                holder.ivMeifa.setVisibility(GONE_VALUE);
                holder.ivQingdu.setVisibility(GONE_VALUE);
                holder.ivZhongdu.setVisibility(View.VISIBLE);
                holder.ivHenteng.setVisibility(GONE_VALUE);
                break;
            case 4:
                holder.ivMeifa.setVisibility(GONE_VALUE);
                holder.ivQingdu.setVisibility(GONE_VALUE);
                holder.ivZhongdu.setVisibility(GONE_VALUE);
                holder.ivHenteng.setVisibility(View.VISIBLE);
                break;
            // Any other pain type leaves all four markers exactly as they were.
            default:
                break;
        }
        //点击事件
        holder.llMeifa.setOnClickListener(new View.OnClickListener() {
            // Silences the lint check that GONE_VALUE is a valid setVisibility constant in this
            // handler.
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                // The click does nothing when isFastClick returns false. Otherwise the listener is
                // told first and the markers change afterwards.
                if( ClickUtil.isFastClick()){
                    // The final holder is captured, and each bind replaces the previous listeners
                    // on this holder's rows.
                    painTypeListener.onPainTypeSelected(1);


                    holder.ivMeifa.setVisibility(View.VISIBLE);

                    holder.ivQingdu.setVisibility(GONE_VALUE);
                    holder.ivZhongdu.setVisibility(GONE_VALUE);
                    holder.ivHenteng.setVisibility(GONE_VALUE);
                }

            }
        });
        // Same pattern as the first row; this row reports type 2 and shows only its own marker.
        holder.llQingdu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) {
                    painTypeListener.onPainTypeSelected(2);

                    holder.ivMeifa.setVisibility(GONE_VALUE);
                    holder.ivQingdu.setVisibility(View.VISIBLE);
                    holder.ivZhongdu.setVisibility(GONE_VALUE);
                    holder.ivHenteng.setVisibility(GONE_VALUE);
                }
            }
        });
        // This row reports type 3.
        holder.llZhongdu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) {
                    painTypeListener.onPainTypeSelected(3);

                    holder.ivMeifa.setVisibility(GONE_VALUE);
                    holder.ivQingdu.setVisibility(GONE_VALUE);
                    holder.ivZhongdu.setVisibility(View.VISIBLE);
                    holder.ivHenteng.setVisibility(GONE_VALUE);
                }
            }
        });
        // This row reports type 4.
        holder.llHenteng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) {
                    painTypeListener.onPainTypeSelected(4);

                    holder.ivMeifa.setVisibility(GONE_VALUE);
                    holder.ivQingdu.setVisibility(GONE_VALUE);
                    holder.ivZhongdu.setVisibility(GONE_VALUE);
                    holder.ivHenteng.setVisibility(View.VISIBLE);
                }
            }
        });


    }

    /**
     * The fields are package-private so that the binding class in this package can assign them
     * directly.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_day) TextView tvDay;
        @BindView(R.id.tv_month) TextView tvMonth;
        @BindView(R.id.tv_week) TextView tvWeek;
        @BindView(R.id.ll_meifa) LinearLayout llMeifa;
        @BindView(R.id.ll_qingdu) LinearLayout llQingdu;
        @BindView(R.id.ll_zhongdu) LinearLayout llZhongdu;
        @BindView(R.id.ll_henteng) LinearLayout llHenteng;
        @BindView(R.id.iv_meifa) ImageView ivMeifa;
        @BindView(R.id.iv_qingdu) ImageView ivQingdu;
        @BindView(R.id.iv_zhongdu) ImageView ivZhongdu;
        @BindView(R.id.iv_henteng) ImageView ivHenteng;


        ViewHolder(View itemView) {
            super(itemView);
            // Fills all eleven fields from the inflated item view; a missing required view throws
            // here.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives 1, 2, 3 or 4, in the order of the rows meifa, qingdu, zhongdu and henteng.
     */
    public interface PainTypeListener {
        void onPainTypeSelected(int painType);
    }



}
