/*
 * Binds FileAdd entries to rows holding a label and a text input, and writes whatever the user
 * types back into the bound FileAdd. The adapter's create and bind calls hand off to inflateHolder
 * and bindFileAdd. Each holder keeps its current TextWatcher, so a rebind can detach it before
 * setting text. This keeps a recycled row from changing the entry it showed before. The FileAdd
 * objects therefore hold the live form state, and their inputs change as the user types.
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

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.common.view.EditTextWithClear;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.file.FileAdd;

import javax.inject.Inject;

@ActivityScope
public class FileAddViewProvider extends me.drakeet.multitype.ItemViewBinder {

    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.textview_item_file_add_label) TextView tvLabel;
        @BindView(R.id.edittext_item_file_add_input) EditTextWithClear edittextInput;
        /**
         * The watcher currently attached to edittextInput; null until the first bind.
         */
        TextWatcher inputWatcher;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Assumes the adapter routes only FileAdd items here. Anything else fails the cast.
        bindFileAdd((ViewHolder) holder, (FileAdd) item);
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateHolder(inflater, parent);
    }

    /**
     * Takes no dependencies. The annotation lets the injector build it.
     */
    @Inject
    public FileAddViewProvider() {}

    protected @NonNull ViewHolder inflateHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_file_add, parent, false);
        return new ViewHolder(view);
    }

    protected void bindFileAdd(@NonNull ViewHolder holder, @NonNull FileAdd fileAdd) {
        holder.tvLabel.setText(fileAdd.getLabel());
        holder.edittextInput.setHint(fileAdd.getHint());
        // The old watcher must be detached before setText. Otherwise the text set below would fire
        // it and overwrite the previous FileAdd's input with this entry's value.
        if (holder.inputWatcher != null) {
            holder.edittextInput.removeTextChangedListener(holder.inputWatcher);
        }
        // A blank input clears the field, so it shows the hint instead of an empty
        // value.
        if (!StringUtils.isBlank(fileAdd.getInput())){
            holder.edittextInput.setText(fileAdd.getInput());
        } else {
            holder.edittextInput.setText("");
        }
        // The previous watcher is removed before a new one is added, so a reused holder only
        // writes into the FileAdd it currently shows.
        holder.inputWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the full text after every edit, so the FileAdd always holds the current
                // field contents, including an empty string after the field is cleared.
                fileAdd.setInput(s.toString());
            }
        };
        // Attached only after the text is set, so binding itself writes nothing back to fileAdd.
        holder.edittextInput.addTextChangedListener(holder.inputWatcher);
    }
}
