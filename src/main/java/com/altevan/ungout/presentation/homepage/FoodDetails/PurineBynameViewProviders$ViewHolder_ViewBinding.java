/*
 * Fills the tagGroup field of a PurineBynameViewProviders row holder from the row's view, and sets
 * it back to null in unbind. The lookup is required, so the constructor throws if
 * taggroug_item_purine_byname is missing or is not a TagGroup. A second unbind throws
 * IllegalStateException because the first one cleared target.
 */
package com.altevan.ungout.presentation.homepage.FoodDetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

import me.gujun.android.taggroup.TagGroup;

public class PurineBynameViewProviders$ViewHolder_ViewBinding implements Unbinder {
  private PurineBynameViewProviders.ViewHolder target;

  @UiThread
  public PurineBynameViewProviders$ViewHolder_ViewBinding(PurineBynameViewProviders.ViewHolder target,
      View source) {
    this.target = target;

    target.tagGroup = Utils.findRequiredViewAsType(source, R.id.taggroug_item_purine_byname, "field 'tagGroup'", TagGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurineBynameViewProviders.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagGroup = null;
  }
}
