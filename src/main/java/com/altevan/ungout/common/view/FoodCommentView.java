/*
 * A bottom comment bar that switches between three states inside one inflated layout: a default
 * toolbar with comment, recovery and share buttons, a text input with an image picker, and a
 * text-only input. Clicks on the toolbar and input widgets reach onClick, which toggles visibility
 * and the soft keyboard and forwards events to an OnCommentViewListener set by the host. The host
 * returns picked images through showSelectedImage or showSelectedImages, which store them in
 * items, and ImageAdapter shows items as a grid that ends with an add tile. Submit passes the
 * typed text, plus the selected images from the image input, to the listener. commentOver or
 * restore then return the bar to the default toolbar.
 */
package com.altevan.ungout.common.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.altevan.ungout.R;
import com.altevan.ungout.model.entity.bbs.ImageAdd;
import com.altevan.ungout.presentation.common.ImageBrowserActivity;
import com.donkingliang.imageselector.entry.Image;
import com.jess.arms.d.k;

import java.util.ArrayList;
import java.util.List;

public class FoodCommentView extends LinearLayout implements View.OnClickListener {

    private Context mContext;

    private LinearLayout mCommentView;   //缺省状态的工具条
    private RelativeLayout mFoodComment;
    private RelativeLayout mFoodRecovery;
    private RelativeLayout mFoodShare;

    private LinearLayout mInputWithImageView;    //输入状态的底部布局
    private ImageView mImageViewAdd;   //底部的添加按钮
    private EditTextWithClear mEditTextWithImage;  //底部的输入框
    private TextView mButtonWithImageSubmit;  //底部的提交按钮
    private TextView mPicNum;  //小红点

    private LinearLayout mInputOnlyTextView;    //输入状态的底部布局
    private AppCompatEditText mEditTextOnlyText;  //底部的输入框
    private TextView mButtonOnlyTextSubmit;  //底部的提交按钮
    private RecyclerView mImageRecyclerView;   //填充图片的recycleview

    /**
     * Null until setCommentViewListener is called; each listener call below checks for null, so
     * clicks made before that only change visibility or do nothing.
     */
    private OnCommentViewListener mCommentViewListener;

    private InputMethodManager imm;    //软键盘管理器

    private static final int SPANCOUNT = 4;
    /**
     * Static, so every FoodCommentView instance in the process shares one count; the show methods
     * set it to items.size() - 1 and a delete lowers it by one.
     */
    private static int picNum = 0;
    /**
     * Holds the selected Image objects followed by one ImageAdd at the end; new images go in at
     * index 0, so the add tile stays last and getItemViewType renders it as the add cell.
     */
    private List<Object> items = new ArrayList<>();
    private ImageAdapter mImageAdapter;

    /**
     * Read only by restore, to choose which input to reset; disableImage clears it and nothing
     * here sets it back.
     */
    private boolean mImageEnable = true;    //是否可添加图片选项

    public FoodCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.food_comment_bottom_view, this);
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        mCommentView = (LinearLayout) findViewById(R.id.linearlayout_custom_comment_normal);
        mFoodComment = (RelativeLayout) findViewById(R.id.rl_comment_commentView);
        mFoodRecovery = (RelativeLayout) findViewById(R.id.rl_recovery_commentView);
        mFoodShare = (RelativeLayout) findViewById(R.id.rl_share_commentView);
        mInputWithImageView = (LinearLayout) findViewById(R.id.linearlayout_custom_comment_edit);
        mImageViewAdd = (ImageView) findViewById(R.id.imageview_custom_comment_add);
        mEditTextWithImage = (EditTextWithClear) findViewById(R.id.edittext_custom_comment);
        mButtonWithImageSubmit = (TextView) findViewById(R.id.textview_custom_comment_submit);
        mPicNum = (TextView) findViewById(R.id.imageview_num);

        mInputOnlyTextView = (LinearLayout) findViewById(R.id.linearlayout_custom_comment_edit_text);
        mEditTextOnlyText = (AppCompatEditText) findViewById(R.id.edittext_custom_comment_text);
        mButtonOnlyTextSubmit = (TextView) findViewById(R.id.textview_custom_comment_submit_text);
        mImageRecyclerView = (RecyclerView) findViewById(R.id.recyclerview_custom_comment);

        mCommentView.setOnClickListener(this);
        mImageViewAdd.setOnClickListener(this);
        mEditTextWithImage.setOnClickListener(this);
        mButtonWithImageSubmit.setOnClickListener(this);
        mButtonOnlyTextSubmit.setOnClickListener(this);
        mInputWithImageView.setOnClickListener(this);
        mFoodComment.setOnClickListener(this);
        mFoodRecovery.setOnClickListener(this);
        mFoodShare.setOnClickListener(this);

        // Seed the add tile so the grid shows it before any image is chosen.
        items.add(new ImageAdd());

        k.a(mImageRecyclerView, new GridLayoutManager(context, SPANCOUNT));
        mImageAdapter = new ImageAdapter();
        mImageRecyclerView.setAdapter(mImageAdapter);
    }

    /**
     * 关闭图片使用，选项
     */
    public void disableImage(){
        // Affects only restore, which then resets the text-only input instead of the image input.
        mImageEnable = false;
    }

    /**
     * 设置代码内评论监听器
     * @param listener
     */
    public void setCommentViewListener(OnCommentViewListener listener) {
        mCommentViewListener = listener;
    }

    /**
     * 显示选中的图片multi
     */
    public void showSelectedImages(List<Image> images) {
        // The batch is inserted at the front, ahead of earlier picks and the add tile, and only
        // that range is notified. Example: items [A, add] plus [B, C] gives [B, C, A, add], so
        // picNum becomes 4 - 1 = 3.
        items.addAll(0, images);
        mImageAdapter.notifyItemRangeInserted(0,images.size());
        picNum = items.size()-1;
        setPicNum(picNum);
    }

    /**
     * 显示选中的图片single
     * @param image
     */
    public void showSelectedImage(Image image) {
        // A single pick also goes to index 0, so the newest image shows first.
        items.add(0, image);
        picNum = items.size()-1;
        setPicNum(picNum);
        mImageAdapter.notifyItemInserted(0);
    }

    /**
     * 评论结束后的重置
     */
    public void commentOver() {
        // Returns to the default toolbar, empties both inputs and hides the grid, so the next
        // image input opens collapsed.
        mCommentView.setVisibility(VISIBLE);
        mInputWithImageView.setVisibility(GONE);
        mInputOnlyTextView.setVisibility(GONE);
        mImageRecyclerView.setVisibility(GONE);
        mEditTextWithImage.setText("");
        mEditTextOnlyText.setText("");
        // Rebuilding items restores the one-trailing-ImageAdd layout in one step;
        // notifyDataSetChanged is needed because the whole list changed.
        items.clear();
        items.add(new ImageAdd());
        mImageAdapter.notifyDataSetChanged();
    }

    /**
     * 用来判断界面是否为初始状态，注意此方法行为
     *
     * @return
     */
    public boolean isComentView() {
        // False from showInputWithImageView or showInputOnlyTextView until commentOver or restore
        // shows the toolbar again.
        return mCommentView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onClick(View v) {
        // Dispatch on view id; the two layout containers are registered only so their clicks are
        // consumed here and do nothing.
        switch (v.getId()) {
            case R.id.linearlayout_custom_comment_normal:
                break;
            case R.id.rl_comment_commentView:
                if (mCommentViewListener != null) {
                    // The comment button fires onCommentClick and then clickEditText, in that
                    // order.
                    mCommentViewListener.onCommentClick();
                    mCommentViewListener.clickEditText();
                }
                break;
            case R.id.rl_recovery_commentView:
                if (mCommentViewListener != null) {
                    mCommentViewListener.onFoodRecoveryClick();
                }
                break;
            case R.id.rl_share_commentView:
                if (mCommentViewListener != null) {
                    mCommentViewListener.onFoodShareClick();
                }
                break;
            case R.id.imageview_custom_comment_add:
                // The add button toggles between the image grid and the keyboard. With the grid
                // hidden it hides the keyboard, shows a keyboard icon and hides the count badge.
                // Otherwise it forces the keyboard back and restores the add icon, while the badge
                // stays hidden until the input is tapped.
                if (mImageRecyclerView.getVisibility() == View.GONE) {
                    imm.hideSoftInputFromWindow(mEditTextWithImage.getWindowToken(), 0);//隐藏软件盘
                    mImageViewAdd.setImageResource(R.drawable.ic_keyboard);
                    mPicNum.setVisibility(View.GONE);
                    mImageRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    imm.showSoftInput(mEditTextWithImage,InputMethodManager.SHOW_FORCED);//显示软件盘
                    mImageViewAdd.setImageResource(R.drawable.ic_add);
                    mImageRecyclerView.setVisibility(View.GONE);
                }
                break;
            case R.id.edittext_custom_comment:
                // Tapping the input collapses the grid and brings the badge back, so the image
                // count stays visible while typing.
                mImageViewAdd.setImageResource(R.drawable.ic_add);
                mPicNum.setVisibility(View.VISIBLE);
                mImageRecyclerView.setVisibility(View.GONE);
                if (mCommentViewListener != null) {
                    mCommentViewListener.clickEditText();
                }
                break;
            case R.id.textview_custom_comment_submit:
                if (mCommentViewListener != null) {
                    // The image input submits its text with the Image entries taken from items,
                    // which leaves the add tile out.
                    mCommentViewListener.onSubmit(mEditTextWithImage.getText().toString(),parseSelectedImages());
                }
                break;
            case R.id.textview_custom_comment_submit_text:
                if (mCommentViewListener != null) {
                    // The text-only input always submits an empty image list.
                    mCommentViewListener.onSubmit(mEditTextOnlyText.getText().toString(),new ArrayList<>());
                }
                break;
            case R.id.linearlayout_custom_comment_edit:
                break;
            case R.id.imageview_custom_comment_collect:
                if (mCommentViewListener != null) {
                    mCommentViewListener.onCollectClick();
                }
                break;
        }
    }

    /**
     * 输入状态转换，切换到带图片的输入布局
     *
     * @param hint
     */
    public void showInputWithImageView(String hint) {
        // Hides the toolbar and shows the image input, focusing the field before showSoftInput so
        // the keyboard targets it.
        mCommentView.setVisibility(GONE);
        mInputWithImageView.setVisibility(VISIBLE);
        mEditTextWithImage.requestFocus();
        mEditTextWithImage.setHint(hint);
        imm.showSoftInput(mEditTextWithImage, 0);
    }

    /**
     * 输入状态转换，由普通布局转出
     *
     * @param hint
     */
    public void showInputOnlyTextView(String hint) {
        // Same switch as showInputWithImageView, but for the input that has no image picker.
        mCommentView.setVisibility(GONE);
        mInputOnlyTextView.setVisibility(VISIBLE);
        mEditTextOnlyText.requestFocus();
        mEditTextOnlyText.setHint(hint);
        imm.showSoftInput(mEditTextOnlyText, 0);
    }

    /**
     * 评论窗口的监听器
     * 
     */
    public interface OnCommentViewListener {
        void onAddClick(View v);

        void onCollectClick();

        void onSubmit(String text, List<Image> OutmImageList);
        void onCommentClick();
        void onFoodRecoveryClick();
        void onFoodShareClick();
        void clickEditText();

    }

    /**
     * Adapter over the enclosing items list; it reads and changes that list directly, so each
     * change to items needs the matching notify call.
     */
    private class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * IMAGE is used for Image entries and ADD for anything else, which here is the ImageAdd.
         */
        private static final int IMAGE = 0;
        private static final int ADD = 1;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;

            if (viewType == IMAGE) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false);
                holder = new ImageViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_add, parent, false);
                holder = new AddViewHolder(view);
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            if (holder instanceof ImageViewHolder) {
                // Loads the picture from its file path, center-cropped into the tile.
                Glide.with(getContext()).load(((Image) items.get(position)).getPath()).crossFade().centerCrop().into(((ImageViewHolder) holder).imageView);
                ((ImageViewHolder) holder).imgDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCommentViewListener != null) {
                            // The position is read at click time, not at bind time, because
                            // earlier deletions shift indices; NO_POSITION means the holder is
                            // leaving the list, so the click is ignored.
                            int index = holder.getAdapterPosition();
                            if (index == RecyclerView.NO_POSITION) {
                                return;
                            }
                            // Removing the entry and decrementing picNum together keeps the badge
                            // equal to the number of images.
                            items.remove(index);
                            picNum = picNum - 1;
                            setPicNum(picNum);
                            notifyItemRemoved(index);
                        }
                    }
                });
                ((ImageViewHolder) holder).imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Images come before the add tile, so the tapped adapter position is also
                        // the index of its path in the list passed to the browser.
                        Intent intent = ImageBrowserActivity.newIntent(mContext, parseImagePath(), holder.getAdapterPosition());
                        mContext.startActivity(intent);
                    }
                });
            } else {
                ((AddViewHolder) holder).contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hides the count badge before the host opens its picker.
                        setPicNumGone();
                        if (mCommentViewListener != null) {
                            mCommentViewListener.onAddClick(v);
                        }
                    }
                });
            }
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position) instanceof Image ? IMAGE : ADD;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }


        class ImageViewHolder extends RecyclerView.ViewHolder {
            private ImageView imageView;
            private ImageView imgDelete;

            public ImageViewHolder(View view) {
                super(view);
                imageView = (ImageView) view.findViewById(R.id.imageview_item);
                imgDelete = (ImageView) view.findViewById(R.id.imageview_item_delete);
            }
        }

        class AddViewHolder extends RecyclerView.ViewHolder {
            private SquareLayout contentView;

            public AddViewHolder(View view) {
                super(view);
                contentView = (SquareLayout) view.findViewById(R.id.squarelayout_image_add);
            }
        }
    }
    /**
     * 取出全部已选的Image
     *
     * @return
     */
    private List<Image> parseSelectedImages() {
        // Collects the Image entries in list order without the ImageAdd; the result is empty when
        // nothing is selected.
        List<Image> files = new ArrayList<>();
        for (Object o : items) {
            if (o instanceof Image) {
                files.add((Image) o);
            }
        }
        return files;
    }

    /**
     * 取出全部已选Image的路径
     *
     * @return
     */
    private ArrayList<String> parseImagePath() {
        // Keeps the order of items, so an image's adapter position is its index in this list.
        ArrayList<String> files = new ArrayList<>();
        for (Object o : items) {
            if (o instanceof Image) {
                files.add(((Image) o).getPath());
            }
        }
        return files;
    }

    /**
     * 修改红色小点的数字
     *
     * @param num
     */
    private void setPicNum(int num) {
        // Zero clears the text and replaces the red-dot background with a plain white one, so no
        // badge shows. Any other value, for example 3, shows "3" on the red-dot image.
        if (num == 0) {
            mPicNum.setText("");
            mPicNum.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            mPicNum.setText(num + "");
            mPicNum.setBackgroundResource(R.mipmap.ic_xiaofongdian);
        }
    }

    public void setPicNumVisible() {
        mPicNum.setVisibility(VISIBLE);
    }

    public void setPicNumGone() {
        mPicNum.setVisibility(GONE);
    }

    /**
     * 重置界面 由评论状态转为普通状态
     */
    public void restore() {
        // Always brings back the toolbar, then resets one input depending on mImageEnable. For the
        // image input it restores the default reply hint and clears the text, grid and items. For
        // the text-only input it clears the text and hides the keyboard.
        if (mCommentView.getVisibility() == View.GONE) {
            mCommentView.setVisibility(VISIBLE);
        }
        if (mImageEnable){
            mInputWithImageView.setVisibility(GONE);
            mEditTextWithImage.setHint(getContext().getString(R.string.custom_comment_replay_bbs));
            mEditTextWithImage.setText("");
            mImageRecyclerView.setVisibility(GONE);
            // As in commentOver, picNum and the badge keep their old values.
            items.clear();
            items.add(new ImageAdd());
            mImageAdapter.notifyDataSetChanged();
        }else {
            mInputOnlyTextView.setVisibility(GONE);
            mEditTextOnlyText.setText("");
            imm.hideSoftInputFromWindow(mEditTextOnlyText.getWindowToken(),0);//隐藏软件盘
        }
    }
}
