/*
 * Shows a row of ads in a ViewPager with a dot per ad and turns the pages automatically. The
 * constructor sets the ad height from the screen width and inflates the children; onFinishInflate,
 * which runs afterwards, finds them and wires the pager. setAds shows or hides the container,
 * builds the dots, hands the list to the adapter and turns auto-scroll on when the adapter reports
 * more than one ad. Message 2 on the handler is the timer. Each message moves one page and
 * re-arms, any page selection re-arms for a full interval, and detaching drops the pending
 * message.
 */
package com.altevan.ungout.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.altevan.ungout.R;
import com.altevan.ungout.adapter.AdPagerAdapter;
import com.altevan.ungout.common.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class AdLayout extends LinearLayout {

  private Context context;

  private FrameLayout adContainer;
  private int adHeight;

  private LinearLayout indicatorLayout;
  private ArrayList indicators;

  ViewPager viewPager;
  AdPagerAdapter adPagerAdapter;

  private boolean autoScroll = false;

  int pageCount = 0;

  /**
   * Milliseconds between automatic page turns.
   */
  long scrollInterval = 5000;

  Handler handler = new AdHandler(this);

  public AdLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    // For a 720 px screen this gives 720 * 0.3125 = 225 px.
    adHeight = (int) (AppUtils.getScreenWidth(context) * 0.3125);

    LayoutInflater inflater = (LayoutInflater)
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.widget_ad, AdLayout.this);

  }

  /**
   * Does nothing until setAds turns autoScroll on. Removing first keeps at most one message
   * pending, so each call restarts the wait rather than adding another.
   */
  private void scheduleScroll(long delay) {
    if (!autoScroll) {
      return;
    }
    handler.removeMessages(2);
    handler.sendEmptyMessageDelayed(2, delay);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Restarts the timer after the view is attached again, since onDetachedFromWindow removed it.
    scheduleScroll(scrollInterval);
  }

  @Override
  protected void onDetachedFromWindow() {
    handler.removeMessages(2);
    super.onDetachedFromWindow();
  }

  private void showNextPage() {
    if (pageCount > 1) {
      viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }
  }

  public final void updateHeight() {
    // Uses a different ratio from the constructor, 340/720 of the width. Integer math multiplies
    // first: 340 * 1080 / 720 = 510 px.
    adHeight = 340*AppUtils.getScreenWidth(context)/720;
    adContainer.setLayoutParams(new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, adHeight));
  }

  /**
   * indicators stays null until setAds has built dots for more than one ad. An index outside the
   * list leaves every dot inactive.
   */
  public final void selectIndicator(int index) {
    if (indicators == null) {
      return;
    }
    for (int i = 0; i < indicators.size(); i++) {
      if (index == i) {
        ((ImageView) indicators.get(i)).setImageResource(R.drawable.indicator_page_active);
      } else {
        ((ImageView) indicators.get(i)).setImageResource(R.drawable.indicator_page);
      }
    }
  }

  public final void setAds(List ads) {

    if (ads == null || ads.size() == 0) {
      adContainer.setVisibility(GONE);
      return;
    }
    if (ads.size() > 0) {
      adContainer.setVisibility(VISIBLE);
    }
    try {
      indicatorLayout.removeAllViews();


      // Dots are built only for two or more ads. A later single ad clears the row but leaves
      // indicators holding the old dots.
      if (ads != null && ads.size() > 1) {
        indicators = new ArrayList();
        for (int i = 0; i < ads.size(); i++) {
          ImageView point = new ImageView(context);
          point.setImageResource(R.drawable.indicator_page_active);

          ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                  ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
          ((LayoutParams) layoutParams).leftMargin = 5;
          ((LayoutParams) layoutParams).rightMargin = 5;

          indicatorLayout.addView(point, layoutParams);

          // Only the first dot starts active, matching page 0.
          if (i == 0) {
            point.setImageResource(R.drawable.indicator_page_active);

          } else {
            point.setImageResource(R.drawable.indicator_page);
          }

          indicators.add(point);
        }
      }
    } catch (Exception e) {

    }

    adPagerAdapter.setAds(ads);

    // pageCount comes from the adapter's getAdCount, not from ads.size().
    if (adPagerAdapter != null) {
      pageCount = adPagerAdapter.getAdCount();
    }

    // autoScroll is never switched back off here. After a later single ad the timer still fires,
    // but showNextPage will not move while pageCount is 1.
    if (pageCount > 1) {
      autoScroll = true;
      scheduleScroll(scrollInterval);
    }
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    adContainer = (FrameLayout) findViewById(R.id.ad_container);

    adContainer.setLayoutParams(new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, adHeight));

    viewPager = (ViewPager) findViewById(R.id.ad_pager);
    indicatorLayout = (LinearLayout) findViewById(R.id.ad_indicators);
    adPagerAdapter = new AdPagerAdapter(context);
    viewPager.setAdapter(adPagerAdapter);
    viewPager.setOnPageChangeListener(new AdPageChangeListener(this));

  }

  /** Message 2 turns to the next ad and plans the turn after it. */
  static final class AdHandler extends Handler {

    private final AdLayout layout;

    AdHandler(AdLayout layout) {
      this.layout = layout;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
      if (msg.what == 2) {
        layout.showNextPage();
        layout.scheduleScroll(layout.scrollInterval);
      }
    }
  }

  /** Marks the shown ad's dot and waits a full interval again before turning on. */
  static final class AdPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final AdLayout layout;

    AdPageChangeListener(AdLayout layout) {
      this.layout = layout;
    }

    @Override
    public void onPageSelected(int position) {
      // The check keeps the modulo from dividing by zero; position 7 with 3 ads marks dot 1.
      if (layout.pageCount > 0) {
        layout.selectIndicator(position % layout.pageCount);
      }
      // Because every selection re-arms the timer, a manual swipe also pushes the next automatic
      // turn a full interval away.
      layout.scheduleScroll(layout.scrollInterval);
    }
  }
}
