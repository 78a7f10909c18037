/*
 * Flow layout that places children left to right and starts a new line when the next child,
 * margins included, would pass the container width. onMeasure applies this rule to find the widest
 * line and the sum of line heights, and sizes the view from them. onLayout repeats the same
 * grouping into mAllChildViews and mLineHeight, then places each line below the one before. Both
 * passes cast to MarginLayoutParams, which the layout-params overrides supply for every child.
 */
package com.altevan.ungout.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义一个热门搜索的热点流式布局
 * 子view从左向右排列，一行放不下时换行
 */
public class HotTagSerachView extends ViewGroup {
    //每一行的子view
    private List<List<View>> mAllChildViews=new ArrayList<>();
    //每一行的高度
    private List<Integer> mLineHeight=new ArrayList<>();

    public HotTagSerachView(Context context) {
        this(context,null);
    }

    public HotTagSerachView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public HotTagSerachView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    /**
     * 测量所有子view，按换行规则计算出自身的宽高。
     * 模式为EXACTLY时直接使用父容器给出的大小，否则使用计算出的大小。
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width=MeasureSpec.getSize(widthMeasureSpec);
        int widthMode=MeasureSpec.getMode(widthMeasureSpec);
        int height=MeasureSpec.getSize(heightMeasureSpec);
        int heightMode=MeasureSpec.getMode(heightMeasureSpec);

        //所有行中最大的宽度、所有行的总高度
        int tWidth=0;
        int tHeight=0;

        //当前行的宽度、高度
        int lWidth=0;
        int lHeight=0;

        // A child's footprint is its measured size plus margins, and it wraps when the running
        // line width plus that footprint exceeds the given width. Example: width 300 and
        // footprints 120, 120, 120 give a first line of 240, the third child wraps, so tWidth is
        // 240 and tHeight is the sum of both line heights.
        int childCounts=getChildCount();
        for (int i=0;i<childCounts;i++){
            View childView=this.getChildAt(i);
            //测量子view的宽高
            measureChild(childView,widthMeasureSpec,heightMeasureSpec);
            // The cast needs MarginLayoutParams, which the layout params overrides below supply
            // for children from XML and from code alike.
            MarginLayoutParams lp=(MarginLayoutParams)childView.getLayoutParams();
            int childWight=childView.getMeasuredWidth()+lp.leftMargin+lp.rightMargin;
            int childHight=childView.getMeasuredHeight()+lp.topMargin+lp.bottomMargin;
            //当前行占用的宽度超过容器宽度时换行
            if (lWidth+childWight>width){
                tWidth=Math.max(tWidth,lWidth);
                tHeight+=lHeight;
                lWidth=childWight;
                lHeight=childHight;
            }else {
                lWidth=lWidth+childWight;
                lHeight=Math.max(childHight,lHeight);
            }
            //最后一个子view，需要加上当前行的宽高
            if (i==childCounts -1){
                tWidth=Math.max(tWidth,lWidth);
                tHeight+=lHeight;
            }
        }
        /**
         * 实际测量确定宽高
         */
        width=widthMode==MeasureSpec.EXACTLY?width:tWidth;
        height= heightMode==MeasureSpec.EXACTLY? height:tHeight;
        setMeasuredDimension(width,height);
    }

    /**
     * 对view进行布局的摆放，先按行分组，再逐行摆放
     * @param changed
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Cleared first because each layout pass rebuilds the line grouping.
        mAllChildViews.clear();
        mLineHeight.clear();
        int width=getWidth();
        //child view的宽、高
        int childWidth=0;
        int childHeight=0;
        //每一行内容的布局高度
        int lineHeight=0;
        //每一行的宽度总和
        int lineWidth=0;
        List<View> lineViewList=new ArrayList<>();
        int childCount=getChildCount();
        for (int i=0;i<childCount;i++){
            View child=getChildAt(i);
            MarginLayoutParams lp=(MarginLayoutParams)child.getLayoutParams();
            childWidth=child.getMeasuredWidth();
            childHeight=child.getMeasuredHeight();
            // The same wrap rule as onMeasure, using the width actually assigned. The finished
            // line and its height are stored before a new line starts with this child. If the
            // first child is already too wide, an empty line of height 0 is stored first.
            if (childWidth+lineWidth+lp.leftMargin+lp.rightMargin>width){
                mLineHeight.add(lineHeight);
                mAllChildViews.add(lineViewList);
                lineViewList=new ArrayList<>();
                lineWidth=0;
                lineHeight=lp.topMargin+childHeight+lp.bottomMargin;
            }
            lineWidth=lineWidth+childWidth+lp.leftMargin+lp.rightMargin;
            lineHeight=Math.max(lineHeight,lp.topMargin+childHeight+lp.bottomMargin);
            lineViewList.add(child);
        }
        // Store the last line, which the loop never closes.
        mLineHeight.add(lineHeight);
        mAllChildViews.add(lineViewList);

        int lineCounts=mAllChildViews.size();
        int lineHeightTemp;
        int left1;
        int top1=0;
        // Lines start at left 0, and each line's top is the sum of the heights of the lines before
        // it.
        for(int i=0;i<lineCounts;i++){
            lineViewList=mAllChildViews.get(i);
            lineHeightTemp=mLineHeight.get(i);
            left1=0;
            //每一行循环
            for (int j=0;j<lineViewList.size();j++){
                View child=lineViewList.get(j);
                // GONE children still counted in the line grouping above, but they get no position
                // here.
                if (child.getVisibility()==View.GONE){
                    continue;
                }
                MarginLayoutParams lp=(MarginLayoutParams)child.getLayoutParams();
                int lc=left1+lp.leftMargin;
                int tc=top1+lp.topMargin;
                int rc=lc+child.getMeasuredWidth();
                int bc=tc+child.getMeasuredHeight();
                child.layout(lc,tc,rc,bc);
                left1+=child.getMeasuredWidth()+lp.leftMargin+lp.rightMargin;
            }
            top1+=lineHeightTemp;
        }
    }

    /**
     * 如果要使用系统的MarginLayoutParams，重写此方法
     * @param attrs
     * @return
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Reads XML layout_margin attributes into MarginLayoutParams.
        return new MarginLayoutParams(getContext(),attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added in code without params get wrap-content MarginLayoutParams.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Rejecting plain LayoutParams makes ViewGroup convert them through
        // generateLayoutParams(LayoutParams), which keeps the casts in onMeasure and onLayout
        // valid.
        return p instanceof MarginLayoutParams;
    }
}
