/*
 * Renders each FileData as a titled row and turns a tap on it into an edit dialog picked by the
 * row's title: a list picker, free-text input or a date picker. A selection writes the display
 * text into the FileData. It then reports a code or value, together with the row's current adapter
 * position, to the FileDataListener set by the owner. The host object is handed to every dialog
 * builder and supplies the fragment manager for the date pickers. Until setListener has been
 * called, dialog results are dropped.
 */
package com.altevan.ungout.presentation.file;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.altevan.ungout.R;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.file.FileData;
import com.jess.arms.base.f;
import com.jess.arms.d.k;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import me.drakeet.multitype.ItemViewBinder;

@ActivityScope
public class FileDataViewProvider extends ItemViewBinder<FileData, FileDataViewProvider.ViewHolder> {

    /**
     * Passed to every MaterialDialog builder, and asked for its fragment manager when a date
     * picker is shown.
     */
    private f host;
    /**
     * Set through setListener. While it is null, the dialog callbacks neither store nor report
     * anything.
     */
    private FileDataListener listener;
    /**
     * Each method gets the adapter position of the edited row. As each branch below shows, the
     * String arguments hold a list index as text, a code, or the entered or formatted value.
     */
    public interface FileDataListener {
        void updateRelationship(int position,String relationship);
        void updateName(int position,String name);
        void updateSex(int position,String sex);
        void updateBirthday(int position,String date);
        void updateMobile(int position,String mobile);
        void updateType(int position,String mobile);
        void updateConfirmDate(int position,String mobile);
        void updateDisease(int position);
        void updateFamilyHistory(int position,int familyHistory,String diseaseList);
    }
    @Inject
    public FileDataViewProvider(f host) {
        this.host = host;
    }

    public void setListener(FileDataListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent only
        // supplies the layout params.
        View root = inflater.inflate(R.layout.item_file_data,parent,false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FileData fileData) {
        holder.tvTitle.setText(fileData.getTitle());
        holder.tvContent.setText(fileData.getContent());
        // A new click listener replaces the old one on every bind, so a recycled row acts on the
        // FileData it now shows. The branch is picked by comparing the title with each candidate
        // in turn. A title that matches none of them makes the tap do nothing.
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Relationship: the FileData keeps the chosen item's text, while the listener gets
                // its zero-based index as a string, so picking the third item sends "2".
                if (fileData.getTitle().equals(k.d(R.string.file_data_relationship))){
                    new MaterialDialog.Builder(host)
                            .items(R.array.relationship)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    if (listener != null) {
                                        fileData.setContent(text.toString());
                                        // getPosition is read when the item is chosen, not at bind
                                        // time, so it reflects moves that happened while the
                                        // dialog was open.
                                        listener.updateRelationship(getPosition(holder),String.valueOf(which));
                                    }
                                }
                            })
                            .negativeText(k.d(R.string.all_cancel))
                            .show();
                }else if (fileData.getTitle().equals(k.d(R.string.file_data_name))){
                    // Name: the dialog shows the current value as its message and starts with an
                    // empty input field.
                    new MaterialDialog.Builder(host)
                            .title(fileData.getTitle())
                            .content(fileData.getContent())
                            .inputType(InputType.TYPE_CLASS_TEXT)
                            .input("","", new MaterialDialog.InputCallback() {
                                @Override
                                public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                    // Empty input is ignored, so a name cannot be cleared here.
                                    // Only the model changes: tvContent is not set here, and the
                                    // row shows the new text once it is bound again.
                                    if (listener != null && !StringUtils.isEmpty(input.toString())){
                                        fileData.setContent(input.toString());
                                        listener.updateName(getPosition(holder),input.toString());
                                    }
                                }
                            })
                            .negativeText(k.d(R.string.all_cancel))
                            .show();
                }else if (fileData.getTitle().equals(k.d(R.string.file_data_sex))){
                    // Sex: follows the same pattern as relationship and sends the index of the
                    // chosen item in the sex array as text.
                    new MaterialDialog.Builder(host)
                            .items(R.array.sex)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    if (listener != null) {
                                        fileData.setContent(text.toString());
                                        listener.updateSex(getPosition(holder),String.valueOf(which));
                                    }
                                }
                            })
                            .negativeText(k.d(R.string.all_cancel))
                            .show();
                }else if (fileData.getTitle().equals(k.d(R.string.file_data_birthday))){
                    // Birthday: the picker opens at the stored date. If the content is empty or
                    // not in yyyy-MM-dd form, parse throws, the trace is printed and date stays as
                    // now.
                    Date date = new Date();
                    final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        date = sdf.parse(fileData.getContent());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Calendar.MONTH is zero-based, like the picker's monthOfYear, so the fields
                    // pass through with no offset.
                    final Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    DatePickerDialog date_picker_dialog = DatePickerDialog.newInstance(
                            new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
                                    // Reuses the calendar captured for this click and keeps its
                                    // time of day; only the date part reaches sdf.format.
                                    calendar.set(year, monthOfYear, dayOfMonth);
                                    if (listener != null) {
                                        fileData.setContent(sdf.format(calendar.getTime()));
                                        listener.updateBirthday(getPosition(holder),sdf.format(calendar.getTime()));
                                    }

                                }
                            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH));
                    date_picker_dialog.vibrate(false);
                    // Days after the moment the dialog opens cannot be chosen.
                    date_picker_dialog.setMaxDate(Calendar.getInstance());
                    // The picker opens on the year list rather than the day grid.
                    date_picker_dialog.showYearPickerFirst(true);
                    date_picker_dialog.show(host.getFragmentManager(), "DateYearMonthPicker");
                }else if (fileData.getTitle().equals(k.d(R.string.file_data_mobile))){
                    new MaterialDialog.Builder(host)
                            .title(fileData.getTitle())
                            .content(fileData.getContent())
                            .inputType(InputType.TYPE_CLASS_TEXT)
                            .input("","", new MaterialDialog.InputCallback() {
                                @Override
                                public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                    // Text that StringUtils.isMobile rejects leaves the model
                                    // untouched, and k.e is called with the file_data_mobile_check
                                    // string instead.
                                    if (!StringUtils.isMobile(input.toString())){
                                        k.e(k.d(R.string.file_data_mobile_check));
                                    }else {
                                        if (listener != null) {
                                            fileData.setContent(input.toString());
                                            listener.updateMobile(getPosition(holder),input.toString());
                                        }
                                    }
                                }
                            })
                            .negativeText(k.d(R.string.all_cancel))
                            .show();
                }else if (fileData.getTitle().equals(k.d(R.string.file_data_type))){
                    // Type: the content stores the chosen text, but the code sent is "0" for the
                    // first item and "4" for any other. Picking the second item therefore sends
                    // "4", not "1".
                    new MaterialDialog.Builder(host)
                            .items(R.array.file_step_five)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    if (listener != null) {
                                        fileData.setContent(text.toString());
                                        if (which == 0){
                                            listener.updateType(getPosition(holder),String.valueOf(which));
                                        }else {
                                            listener.updateType(getPosition(holder),String.valueOf(4));
                                        }
                                    }
                                }
                            })
                            .negativeText(k.d(R.string.all_cancel))
                            .show();
                }else if (fileData.getTitle().equals(k.d(R.string.file_data_confirm_data))){
                    // Confirmation date: handled exactly like birthday, but reported through
                    // updateConfirmDate.
                    Date date = new Date();
                    final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        date = sdf.parse(fileData.getContent());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    final Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    DatePickerDialog date_picker_dialog = DatePickerDialog.newInstance(
                            new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
                                    calendar.set(year, monthOfYear, dayOfMonth);
                                    if (listener != null) {
                                        fileData.setContent(sdf.format(calendar.getTime()));
                                        listener.updateConfirmDate(getPosition(holder),sdf.format(calendar.getTime()));
                                    }

                                }
                            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH));
                    date_picker_dialog.vibrate(false);
                    date_picker_dialog.setMaxDate(Calendar.getInstance());
                    date_picker_dialog.showYearPickerFirst(true);
                    date_picker_dialog.show(host.getFragmentManager(), "DateYearMonthPicker");
                }else if (fileData.getTitle().equals("并发疾病")){
                    listener.updateDisease(0);
                }else if (fileData.getTitle().equals("家族史")){
                    // Family history: neither the FileData nor tvContent changes here; only the
                    // listener hears of the choice.
                    new MaterialDialog.Builder(host)
                            .items(R.array.file_step_seven)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    if (listener != null) {
                                        // The item index maps to a code: 0 gives 1, 1 gives 0 and
                                        // 2 gives -1, and the chosen text goes along as
                                        // diseaseList. An index above 2 reports nothing.
                                        if (which == 0){
                                            listener.updateFamilyHistory(getPosition(holder),1,text.toString());
                                        }else if (which == 1){
                                            listener.updateFamilyHistory(getPosition(holder),0,text.toString());
                                        }else if(which == 2){
                                            listener.updateFamilyHistory(getPosition(holder),-1,text.toString());
                                        }

                                    }
                                }
                            })
                            .negativeText(k.d(R.string.all_cancel))
                            .show();
                }
            }
        });
    }

    /**
     * The fields stay package-private so that the binding class in this package can assign them
     * when ButterKnife.bind runs in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.relativelayout_item_file_data)RelativeLayout contentView;
        @BindView(R.id.textview_item_file_data_label)TextView tvTitle;
        @BindView(R.id.textview_item_file_data_content)TextView tvContent;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
