/*
 * Renders one HealthElement as an input row. The element's name becomes the label, followed either
 * by a free-text field when the data type is "0" or by a tappable value that opens a pick list
 * built from the dataType array. Edits and picks write straight back into the element, so code
 * holding the same element objects sees the current values. The row at adapter position 1 also
 * requests focus and the keyboard shortly after binding.
 */
package com.altevan.ungout.presentation.file;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.altevan.ungout.R;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.file.HealthElement;
import com.jess.arms.base.f;
import com.jess.arms.d.k;
import me.drakeet.multitype.ItemViewBinder;

import javax.inject.Inject;

@ActivityScope
public class ColumnElementViewProvider extends ItemViewBinder<HealthElement,ColumnElementViewProvider.ViewHolder> {
    private f context;

    @Inject
    public ColumnElementViewProvider(f context) {
        this.context = context;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_file_add,parent,false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final HealthElement element) {
        holder.tvLabel.setText(element.getName());
        // A null data type throws here; every value other than "0" takes the pick-list branch.
        if (element.getDataType().equals("0")){
            holder.tvValue.setVisibility(View.GONE);
            holder.edittextInput.setVisibility(View.VISIBLE);
            //清除画面重用关联的TextWatcher
            if (holder.edittextInput.getTag()instanceof TextWatcher)
                holder.edittextInput.removeTextChangedListener((TextWatcher) holder.edittextInput.getTag());
            // The old watcher is removed before setText, because setText fires afterTextChanged
            // and a stale watcher would write this value into the element the recycled view showed
            // before.
            holder.edittextInput.setText(element.getValue());
            final int position = getPosition(holder);
            if (position == 1){
                //第一项自动聚焦
                final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                holder.edittextInput.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holder.edittextInput.requestFocus();
                        imm.showSoftInput(holder.edittextInput, InputMethodManager.SHOW_IMPLICIT);
                    }
                },100);
            }
            // A new watcher is made on each bind for the current element and stored as the view's
            // tag, so that the next bind of this recycled view can remove it.
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    element.setValue(s.toString());
                }
            };

            holder.edittextInput.addTextChangedListener(watcher);
            holder.edittextInput.setTag(watcher);
        }else {
            holder.tvValue.setVisibility(View.VISIBLE);
            holder.edittextInput.setVisibility(View.GONE);
            // Shows the label whose index in the dataType array matches the stored value.
            holder.tvValue.setText(labelOf(holder.tvValue, element.getValue()));
            holder.tvValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new MaterialDialog.Builder(context).items(R.array.dataType).itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            // Stores the chosen index as a string, so picking the third item
                            // stores "2", which labelOf maps back to the same label.
                            element.setValue(String.valueOf(which));
                            holder.tvValue.setText(text.toString());
                        }
                    }).negativeText(k.d(R.string.all_cancel)).show();
                }
            });
        }
    }

    /**
     * Searches the dataType array for the index equal to value and returns its label. Null,
     * non-numeric or out-of-range values give "", so "5" against three items returns "".
     */
    private static String labelOf(View view, String value) {
        String[] items = view.getResources().getStringArray(R.array.dataType);
        for (int i = 0; i < items.length; i++) {
            if (String.valueOf(i).equals(value)) return items[i];
        }
        return "";
    }

    /**
     * Holds one input row's views; ButterKnife fills these fields from the inflated row when the
     * holder is constructed.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.textview_item_file_add_label)
        TextView tvLabel;
        @BindView(R.id.edittext_item_file_add_input)
        AppCompatEditText edittextInput;
        @BindView(R.id.textview_item_file_add_value)
        TextView tvValue;
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
