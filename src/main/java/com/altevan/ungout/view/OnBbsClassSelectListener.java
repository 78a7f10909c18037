package com.altevan.ungout.view;

/**
 * Told the index of the class pressed in a {@link BbsHeadClassLayout}.
 */
public interface OnBbsClassSelectListener {

  /**
   * Only the index is passed, not the class itself.
   */
  void onClassSelected(int index);
}
