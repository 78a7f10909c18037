/*
 * Renders one editable ColumnData row in a multi-type RecyclerView list and writes the user's
 * edits straight back into that ColumnData. onCreateViewHolder inflates and binds the row, and
 * onBindViewHolder casts the item and hands it to bindColumn. bindColumn fills the label and
 * value, swaps in a fresh text watcher, and shows either the free-text field or the tap-to-pick
 * text view depending on the data type. Picks from the dialog also write into the same ColumnData,
 * so the list's objects end up holding the edited values.
 */
package com.altevan.ungout.presentation.file;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.altevan.ungout.R;
import com.altevan.ungout.common.view.FileInfoEditTextWithClear;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.file.ColumnData;
import com.jess.arms.base.f;
import com.jess.arms.d.k;
import me.drakeet.multitype.ItemViewBinder;

import javax.inject.Inject;

@ActivityScope
public class FileDetailItemEditViewProvider extends ItemViewBinder {
    /**
     * Passed as the builder argument when the picker dialog opens.
     */
    private f context;

    @Inject
    FileDetailItemEditViewProvider(f context) {
        this.context = context;
    }



    @NonNull
    @Override

    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The item must be a ColumnData; any other type routed here fails the cast.
        bindColumn((ViewHolder) holder, (ColumnData) item);
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater,
                                          @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_file_detail_edit, parent, false);
        return new ViewHolder(root);
    }

    protected void bindColumn(@NonNull final ViewHolder holder, @NonNull final ColumnData column) {
        holder.tvLabel.setText(column.getName());
        // Drop the watcher left over from the previous binding of this recycled view
        if (holder.tvValue.getTag() instanceof TextWatcher) {
            holder.tvValue.removeTextChangedListener((TextWatcher) holder.tvValue.getTag());
        }

        // Data of exactly "—" is shown alone, while any other value gets getIsok appended, e.g.
        // data "12" with isok "x" shows "12x".
        if (column.getData().equals("—")) {
            holder.tvValue.setText(column.getData());
        } else {
            holder.tvValue.setText(column.getData() + column.getIsok());
        }
        holder.tvTextView.setText(column.getData());
        TextWatcher watcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                String suffix = column.getIsok();
                // Strips the appended suffix so the model keeps only the typed value, e.g. "12x"
                // with suffix "x" saves "12". Text without the suffix, or a null or empty suffix,
                // is saved unchanged.
                if (suffix != null && !suffix.isEmpty() && text.endsWith(suffix)) {
                    text = text.substring(0, text.length() - suffix.length());
                }
                column.setData(text);
            }
        };
        // The watcher is added only after the setText above, so filling the field does not itself
        // trigger it. The tag keeps the watcher so the next bind of this view can remove it.
        holder.tvValue.addTextChangedListener(watcher);
        holder.tvValue.setTag(watcher);
        // The cursor lands at the length of the raw data, which is just before the suffix: "12x"
        // built from "12" puts it at 2.
        holder.tvValue.setSelection(column.getData().length());
        // Only a data type of "1" shows the tap-to-pick text view; every other type shows the
        // editable field.
        if (column.getDataType().equals("1")) {
            holder.tvTextView.setVisibility(View.VISIBLE);
            holder.tvValue.setVisibility(View.GONE);
        } else {
            holder.tvTextView.setVisibility(View.GONE);
            holder.tvValue.setVisibility(View.VISIBLE);
        }
        holder.tvTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new MaterialDialog.Builder(context).items(R.array.dataType).itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                        // This setText runs the watcher, which stores the picked label in the
                        // column. The setData below then overwrites it with the picked index, e.g.
                        // picking the third entry saves "2".
                        holder.tvValue.setText(charSequence.toString());
                        holder.tvTextView.setText(charSequence.toString());
                        column.setData(String.valueOf(i));
                    }
                }).negativeText(k.d(R.string.all_cancel)).show();
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textview_item_file_detail_label)
        TextView tvLabel;
        @BindView(R.id.edittext_item_file_edit)
        FileInfoEditTextWithClear tvValue;
        @BindView(R.id.textview_item_file_add_value)
        TextView tvTextView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
