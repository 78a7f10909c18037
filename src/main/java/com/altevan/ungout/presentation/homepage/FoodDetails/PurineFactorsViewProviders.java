/*
 * Shows a PurineFactors item as one summary row with six nutrient fields. Each field follows the
 * same pattern: the text 0.00 or an empty value shows ----, and any other value is shown with its
 * unit suffix appended. Purine also has extra handling: a range placeholder for values containing
 * a hyphen, and red text when the item is marked high. Creation inflates item_purine_factors; the
 * untyped bind casts and forwards to the typed bind.
 */
package com.altevan.ungout.presentation.homepage.FoodDetails;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.homepage.PurineFactors;

import javax.inject.Inject;

@ActivityScope
public class PurineFactorsViewProviders extends me.drakeet.multitype.ItemViewBinder<Object, RecyclerView.ViewHolder> {

    /**
     * Injected but not read by any method here.
     */
    private com.jess.arms.base.f context;
    /**
     * Overwritten from item.isHigh() on every bind, so a value passed to setHighlight is replaced
     * before it affects any row.
     */
    private boolean highlight = false;

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_purine_zhifang)
        TextView tvAxunge;
        @BindView(R.id.tv_purine_title)
        TextView tvPruineTitle;
        @BindView(R.id.tv_purine_value)
        TextView tvPruineValue;
        @BindView(R.id.tv_purine_reliang)
        TextView tvHeat;
        @BindView(R.id.tv_purine_tanshui)
        TextView tvCarbohydrate;
        @BindView(R.id.tv_purine_danbaizhi)
        TextView tvProteins;
        @BindView(R.id.tv_purine_shanshi)
        TextView tvDietaryfiber;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Inject
    public PurineFactorsViewProviders(com.jess.arms.base.f context) {
        this.context = context;
    }

    /**
     * Has no lasting effect on rendering, because the typed bind reassigns highlight first thing.
     */
    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        onBindViewHolder((ViewHolder) holder, (PurineFactors) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_purine_factors, parent, false);
        return new ViewHolder(root);
    }

    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PurineFactors item) {
        // The highlight for each row comes from its own item. Because it is written to a shared
        // field, the last bound item's value is what remains.
        highlight = item.isHigh();

        // The missing-value test is exact text: "0.00" or empty shows ----, while "3.2" becomes
        // 3.2g.
        if ("0.00".equals(item.getAxunge()) || StringUtils.isEmpty(item.getAxunge())) {
            holder.tvAxunge.setText("----");
        } else {
            holder.tvAxunge.setText(item.getAxunge() + "g");
        }

        if ("0.00".equals(item.getPurine()) || StringUtils.isEmpty(item.getPurine())) {
            holder.tvPruineValue.setText("----");
        } else {
            // A value containing a hyphen, such as "10-20", is shown as a fixed placeholder
            // instead of a number with mg.
            if (item.getPurine().indexOf("-") != -1) {
                holder.tvPruineValue.setText("??");
            } else {
                // The colour change is made only for high items that have a numeric purine value;
                // missing and hyphenated values keep the layout's colours.
                if (highlight) {
                    holder.tvPruineTitle.setTextColor(com.jess.arms.d.k.g(R.color.red_500));
                    holder.tvPruineValue.setTextColor(com.jess.arms.d.k.g(R.color.red_500));
                }
                holder.tvPruineValue.setText(item.getPurine() + "mg");
            }
        }

        // Heat uses kcal, purine uses mg, and the other four fields use g.
        if ("0.00".equals(item.getHeat()) || StringUtils.isEmpty(item.getHeat())) {
            holder.tvHeat.setText("----");
        } else {
            holder.tvHeat.setText(item.getHeat() + "kcal");
        }

        if ("0.00".equals(item.getCarbohydrate()) || StringUtils.isEmpty(item.getCarbohydrate())) {
            holder.tvCarbohydrate.setText("----");
        } else {
            holder.tvCarbohydrate.setText(item.getCarbohydrate() + "g");
        }

        if ("0.00".equals(item.getProteins()) || StringUtils.isEmpty(item.getProteins())) {
            holder.tvProteins.setText("----");
        } else {
            holder.tvProteins.setText(item.getProteins() + "g");
        }

        if ("0.00".equals(item.getDietaryfiber()) || StringUtils.isEmpty(item.getDietaryfiber())) {
            holder.tvDietaryfiber.setText("----");
        } else {
            holder.tvDietaryfiber.setText(item.getDietaryfiber() + "g");
        }
    }

}
