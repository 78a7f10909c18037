/*
 * Attaches a header ViewHolder's three text views, four row layouts and four marker images to the
 * views with matching ids under a source view, and sets those fields back to null on unbind. The
 * constructor does all lookups at once. Unbind may run only once, because target is cleared on the
 * first call.
 */
package com.altevan.ungout.presentation.file.healthrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class HealthRecordEditHeaderViewProvider$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards means the bindings are already cleared.
   */
  private HealthRecordEditHeaderViewProvider.ViewHolder target;

  @UiThread
  public HealthRecordEditHeaderViewProvider$ViewHolder_ViewBinding(HealthRecordEditHeaderViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // appears in that error.
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.llMeifa = Utils.findRequiredViewAsType(source, R.id.ll_meifa, "field 'llMeifa'", LinearLayout.class);
    target.llQingdu = Utils.findRequiredViewAsType(source, R.id.ll_qingdu, "field 'llQingdu'", LinearLayout.class);
    target.llZhongdu = Utils.findRequiredViewAsType(source, R.id.ll_zhongdu, "field 'llZhongdu'", LinearLayout.class);
    target.llHenteng = Utils.findRequiredViewAsType(source, R.id.ll_henteng, "field 'llHenteng'", LinearLayout.class);
    target.ivMeifa = Utils.findRequiredViewAsType(source, R.id.iv_meifa, "field 'ivMeifa'", ImageView.class);
    target.ivQingdu = Utils.findRequiredViewAsType(source, R.id.iv_qingdu, "field 'ivQingdu'", ImageView.class);
    target.ivZhongdu = Utils.findRequiredViewAsType(source, R.id.iv_zhongdu, "field 'ivZhongdu'", ImageView.class);
    target.ivHenteng = Utils.findRequiredViewAsType(source, R.id.iv_henteng, "field 'ivHenteng'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthRecordEditHeaderViewProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind fail at the check above.
    this.target = null;

    // Nulling every field drops the holder's references to the inflated views.
    target.tvDay = null;
    target.tvMonth = null;
    target.tvWeek = null;
    target.llMeifa = null;
    target.llQingdu = null;
    target.llZhongdu = null;
    target.llHenteng = null;
    target.ivMeifa = null;
    target.ivQingdu = null;
    target.ivZhongdu = null;
    target.ivHenteng = null;
  }
}
