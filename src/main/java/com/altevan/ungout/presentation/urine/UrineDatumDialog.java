package com.altevan.ungout.presentation.urine;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.model.entity.urine.Detaildatum;

/**
 * 单项检测指标的说明：名称、结果、参考值和解释
 */
public class UrineDatumDialog extends Dialog {

    private final Detaildatum datum;

    /**
     * datum must not be null. It is read only in onCreate, when the dialog is first shown.
     */
    public UrineDatumDialog(Context context, Detaildatum datum) {
        super(context);
        this.datum = datum;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since requesting a window feature after content is
        // added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The value text below joins result and unit with no space, e.g. 5.5 and mmol/L give
        // 5.5mmol/L.
        setContentView(R.layout.dialog_urine_datum);
        ((TextView) findViewById(R.id.textview_dialog_urine_datum_name)).setText(datum.getCname());
        ((TextView) findViewById(R.id.textview_dialog_urine_datum_value))
                .setText(datum.getRecordDetailValue() + datum.getUnit());
        ((TextView) findViewById(R.id.textview_dialog_urine_datum_standard)).setText(datum.getStandardValue());
        ((TextView) findViewById(R.id.textview_dialog_urine_datum_desc)).setText(datum.getDetailValueDesc());
        ((TextView) findViewById(R.id.textview_dialog_urine_datum_category)).setText(datum.getCategoryDesc());
        findViewById(R.id.button_dialog_urine_datum_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
