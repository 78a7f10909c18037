/*
 * Bottom comment bar that swaps a collapsed row (title, reply count, collect and share icons) for
 * one of two input panels: text with attached images, or text only, chosen by mImageEnable. The
 * items list backs a four-column image grid. Picked Image objects sit at the front and one
 * ImageAdd entry always stays last as the add tile, so the image count is items.size() - 1, shown
 * on the mPicNum badge. The host sets an OnCommentViewListener, feeds picked images through
 * showSelectedImages or showSelectedImage, and calls restore to return to the collapsed row.
 */
package com.altevan.ungout.common.view;

import android.content.Context;
import android.content.Intent;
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.altevan.ungout.R;
import com.altevan.ungout.model.entity.bbs.ImageAdd;
import com.altevan.ungout.presentation.common.ImageBrowserActivity;
import com.donkingliang.imageselector.entry.Image;
import com.jess.arms.d.k;

import java.util.ArrayList;
import java.util.List;

public class CommentView extends LinearLayout
        implements View.OnClickListener {

    /**
     * Number of columns in the selected-image grid.
     */
    private static final int SPANCOUNT = 4;
    private LinearLayout mCommentView;
    private TextView mCommentInfo;
    private TextView mCommentCount;
    private ImageView mImageCollect;
    private ImageView mImageShare;
    private LinearLayout mInputWithImageView;
    private ImageView mImageViewAdd;
    private EditTextWithClear mEditTextWithImage;
    private TextView mButtonWithImageSubmit;
    private TextView mPicNum;
    private LinearLayout mInputOnlyTextView;
    private AppCompatEditText mEditTextOnlyText;
    private TextView mButtonOnlyTextSubmit;
    private RecyclerView mImageRecyclerView;
    private ImageAdapter mImageAdapter;
    private InputMethodManager imm;
    private Context mContext;
    private OnCommentViewListener mCommentViewListener;

    /**
     * Selects which panel a tap on the collapsed row opens and which panel restore resets; only
     * disableImage clears it.
     */
    private boolean mImageEnable = true;
    /**
     * Grid data: Image entries first, then exactly one ImageAdd placeholder. The placeholder is
     * added in the constructor and again by each image-mode restore, so the add tile always
     * renders last.
     */
    private List<Object> items = new ArrayList<>();
    private boolean isCommentDetail = false;

    public CommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context)
                .inflate(R.layout.custom_comment, this);
        imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        mCommentView = (LinearLayout) findViewById(R.id.linearlayout_custom_comment_normal);
        mCommentInfo = (TextView) findViewById(R.id.textview_custom_comment_title);
        mCommentCount = (TextView) findViewById(R.id.textview_custom_comment_count);
        mImageCollect = (ImageView) findViewById(R.id.imageview_custom_comment_collect);
        mImageShare = (ImageView) findViewById(R.id.imageview_custom_comment_share);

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
        // Registering the panel container makes it clickable, so taps on its empty areas are
        // consumed instead of reaching views behind it; onClick ignores them.
        mInputWithImageView.setOnClickListener(this);
        mImageCollect.setOnClickListener(this);
        mImageShare.setOnClickListener(this);

        // The placeholder exists before the adapter is attached, so the grid starts with only the
        // add tile and the count items.size() - 1 is 0.
        items.add(new ImageAdd());
        k.a(mImageRecyclerView, new GridLayoutManager(context, SPANCOUNT));
        mImageAdapter = new ImageAdapter();
        mImageRecyclerView.setAdapter(mImageAdapter);
    }

    /**
     * Call before the first tap on the collapsed row or the first restore, because both read
     * mImageEnable at that moment.
     */
    public void disableImage() {
        mImageEnable = false;
    }

    public void disableCollectAndShare() {
        mImageCollect.setVisibility(GONE);
        mImageShare.setVisibility(GONE);
    }

    public void setCommentTitle(String title) {
        mCommentInfo.setText(title);
    }

    public void setCollectImageInvisible() {
        mImageCollect.setVisibility(GONE);
    }

    /**
     * The string resource supplies the format and commentCount fills its placeholder, so the
     * resource must contain one for it.
     */
    public void setCommentCount(String commentCount) {
        mCommentCount.setText(String.format(getContext()
                .getString(R.string.custom_comment_replay_count),
                commentCount));
    }

    public void setCollectStatus(boolean isCollect) {
        if (isCollect) {
            mImageCollect.setImageResource(R.drawable.ic_star);
        } else {
            mImageCollect.setImageResource(R.drawable.ic_shoucang);
        }
    }

    public void setCommentViewListener(
            OnCommentViewListener listener) {
        mCommentViewListener = listener;
    }

    /**
     * Inserts at index 0 so the placeholder stays last; for example, with 2 images already picked,
     * adding 3 gives 6 items and a badge of 5.
     */
    public void showSelectedImages(List<Image> result) {
        items.addAll(0, result);
        mImageAdapter.notifyItemRangeInserted(0, result.size());
        setPicNum(items.size() - 1);
    }

    /**
     * Single-image form of showSelectedImages; the new image goes first in the grid.
     */
    public void showSelectedImage(Image image) {
        items.add(0, image);
        mImageAdapter.notifyItemInserted(0);
        setPicNum(items.size() - 1);
    }

    /**
     * Dispatches by view id. Every listener call is guarded, so with no listener set the collect,
     * share and submit taps do nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.linearlayout_custom_comment_normal) {
            // 单击评论操作
            if (mCommentViewListener != null) {
                // With a listener the tap is only reported and no panel opens; the listener must
                // call showInputWithImageView or showInputOnlyTextView itself.
                mCommentViewListener.onCommentClick();
            } else if (mImageEnable) {
                showInputWithImageView(getContext().getString(R.string.custom_comment_replay_bbs));
            } else {
                showInputOnlyTextView(getContext().getString(R.string.custom_comment_replay_baike));
            }
        } else if (id == R.id.imageview_custom_comment_add) {
            // The add icon toggles between the image grid and the keyboard. When the grid is
            // hidden, the keyboard is dismissed, the icon becomes a keyboard, the grid appears and
            // the count badge hides. Otherwise each of those steps is reversed.
            if (mImageRecyclerView.getVisibility() == View.GONE) {
                imm.hideSoftInputFromWindow(mEditTextWithImage.getWindowToken(), 0);
                mImageViewAdd.setImageResource(R.drawable.ic_keyboard);
                mImageRecyclerView.setVisibility(VISIBLE);
                setPicNumVisibility(1);
            } else {
                imm.showSoftInput(mEditTextWithImage, 2);
                mImageViewAdd.setImageResource(R.drawable.ic_add);
                mImageRecyclerView.setVisibility(GONE);
                setPicNumVisibility(0);
            }
        } else if (id == R.id.edittext_custom_comment) {
            // 点击输入框
            mImageViewAdd.setImageResource(R.drawable.ic_add);
            // Tapping the text field collapses the grid and brings the badge back, but the
            // keyboard is not requested here.
            setPicNumVisibility(0);
            mImageRecyclerView.setVisibility(GONE);
        } else if (id == R.id.textview_custom_comment_submit) {
            // 提交带有图片的评论
            if (mCommentViewListener != null) {
                // parseSelectedImages drops the ImageAdd placeholder, so only picked images are
                // sent. The panel keeps its text and images until restore is called.
                mCommentViewListener.onSubmit(mEditTextWithImage.getText().toString(),
                        parseSelectedImages());
            }
        } else if (id == R.id.textview_custom_comment_submit_text) {
            // 提交不带有图片的评论
            if (mCommentViewListener != null) {
                // The text-only panel never holds images, so a fresh empty list is passed rather
                // than null.
                mCommentViewListener.onSubmit(mEditTextOnlyText.getText().toString(),
                        new ArrayList<Image>());
            }
        } else if (id == R.id.linearlayout_custom_comment_edit) {
            // do nothing
        } else if (id == R.id.imageview_custom_comment_collect) {
            if (mCommentViewListener != null) {
                mCommentViewListener.onCollectClick();
            }
        } else if (id == R.id.imageview_custom_comment_share) {
            if (mCommentViewListener != null) {
                mCommentViewListener.onShareClick();
            }
        }
    }

    /**
     * Hides the collapsed row before showing the panel. Focus is requested before showSoftInput
     * because the keyboard is shown for the focused field.
     */
    public void showInputWithImageView(String hint) {
        mCommentView.setVisibility(GONE);
        mInputWithImageView.setVisibility(VISIBLE);
        mEditTextWithImage.requestFocus();
        mEditTextWithImage.setHint(hint);
        imm.showSoftInput(mEditTextWithImage, 0);
    }

    /**
     * Text-only counterpart of showInputWithImageView, working on mEditTextOnlyText.
     */
    public void showInputOnlyTextView(String hint) {
        mCommentView.setVisibility(GONE);
        mInputOnlyTextView.setVisibility(VISIBLE);
        mEditTextOnlyText.requestFocus();
        mEditTextOnlyText.setHint(hint);
        imm.showSoftInput(mEditTextOnlyText, 0);
    }

    /**
     * Resets only the panel that matches mImageEnable. In image mode the text, the grid and items
     * go back to the lone placeholder; in text mode the text is cleared and the keyboard hidden.
     * The badge is cleared in both cases.
     */
    public void restore() {
        if (mCommentView.getVisibility() == GONE) {
            mCommentView.setVisibility(VISIBLE);
        }
        if (mImageEnable) {
            mInputWithImageView.setVisibility(GONE);
            mEditTextWithImage.setHint(getContext().getString(R.string.custom_comment_replay_bbs));
            mEditTextWithImage.setText("");
            mImageRecyclerView.setVisibility(GONE);
            // Clearing and then re-adding keeps the single trailing placeholder.
            // notifyDataSetChanged is used because every image row goes at once.
            items.clear();
            items.add(new ImageAdd());
            mImageAdapter.notifyDataSetChanged();
        } else {
            mInputOnlyTextView.setVisibility(GONE);
            mEditTextOnlyText.setText("");
            imm.hideSoftInputFromWindow(mEditTextOnlyText.getWindowToken(), 0);
        }
        setPicNum(0);
    }

    /**
     * True while the collapsed row shows, false while an input panel has replaced it.
     */
    public boolean isComentView() {
        return mCommentView.getVisibility() == VISIBLE;
    }

    /**
     * Keeps only Image entries, in grid order, so the ImageAdd placeholder is never submitted.
     */
    private List<Image> parseSelectedImages() {
        List<Image> images = new ArrayList<>();
        for (Object object : items) {
            if (object instanceof Image) {
                images.add((Image) object);
            }
        }
        return images;
    }

    /**
     * Renders items: each Image as a thumbnail with a delete icon, and the ImageAdd entry as the
     * add tile; getItemViewType picks the layout.
     */
    private class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private static final int IMAGE = 0;
        private static final int ADD = 1;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            if (viewType == IMAGE) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_image, parent, false);
                holder = new CommentView.ImageAdapter.ImageViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_image_add, parent, false);
                holder = new CommentView.ImageAdapter.AddViewHolder(view);
            }
            return holder;
        }

        @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            // Click listeners are set on every bind because holders are recycled for other
            // positions.
            if (holder instanceof CommentView.ImageAdapter.ImageViewHolder) {
                // Loads the item's c() value into the thumbnail with a cross-fade, center-cropped
                // to fill it.
                Glide.with(getContext())
                        .load(((Image) items.get(position)).c())
                        .crossFade()
                        .centerCrop()
                        .into(((CommentView.ImageAdapter.ImageViewHolder) holder).imageView);
                ((CommentView.ImageAdapter.ImageViewHolder) holder).imgDelete.setOnClickListener(
                        new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Deletion only works while a listener is set; without one the
                                // delete icon does nothing. The badge count is refreshed here.
                                if (mCommentViewListener != null) {
                                    // The position is read at click time, not taken from the bound
                                    // position, because inserts at index 0 shift rows after
                                    // binding. NO_POSITION means the row is mid-change, so the tap
                                    // is dropped.
                                    int index = holder.getAdapterPosition();
                                    if (index == RecyclerView.NO_POSITION) {
                                        return;
                                    }
                                    items.remove(index);
                                    notifyItemRemoved(index);
                                    // The badge follows the remaining count; removing the last
                                    // image leaves only the placeholder, so 0 is passed and the
                                    // badge hides.
                                    setPicNum(items.size() - 1);
                                }
                            }
                        });
                ((CommentView.ImageAdapter.ImageViewHolder) holder).imageView.setOnClickListener(
                        new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Images precede the placeholder in items, so a thumbnail's
                                // adapter position is also its index in the path list passed to
                                // the browser.
                                Intent intent = ImageBrowserActivity.newIntent(mContext,
                                        parseImagePath(), holder.getAdapterPosition());
                                mContext.startActivity(intent);
                            }
                        });
            } else {
                ((CommentView.ImageAdapter.AddViewHolder) holder).contentView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Hides the badge and leaves picking to onAddClick; picked images
                                // appear only once they are passed to showSelectedImages or
                                // showSelectedImage.
                                setPicNumVisibility(1);
                                if (mCommentViewListener != null) {
                                    mCommentViewListener.onAddClick(v);
                                }
                            }
                        });
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Anything that is not an Image, which here is only the ImageAdd entry, uses the add
            // layout.
            if (items.get(position) instanceof Image) {
                return IMAGE;
            } else {
                return ADD;
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class ImageViewHolder extends RecyclerView.ViewHolder {

            private ImageView imageView;
            private ImageView imgDelete;

            public ImageViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.imageview_item);
                imgDelete = (ImageView) itemView.findViewById(R.id.imageview_item_delete);
            }
        }

        class AddViewHolder extends RecyclerView.ViewHolder {

            private SquareLayout contentView;

            public AddViewHolder(View itemView) {
                super(itemView);
                contentView = (SquareLayout) itemView.findViewById(R.id.squarelayout_image_add);
            }
        }

    }

    /**
     * Collects c() of each Image in grid order, the same order the browser's start position refers
     * to.
     */
    private ArrayList<String> parseImagePath() {
        ArrayList<String> datas = new ArrayList<>();
        for (Object object : items) {
            if (object instanceof Image) {
                String imgUri = ((Image) object).c();
                datas.add(imgUri);
            }
        }
        return datas;
    }

    /**
     * Callbacks from the bar; none of them fire while no listener is set.
     */
    public interface OnCommentViewListener {

        void onCollectClick();

        void onShareClick();

        void onCommentClick();

        /**
         * Receives the add tile view that was tapped.
         */
        void onAddClick(View view);

        /**
         * images holds only picked Image objects and is empty for text-only comments.
         */
        void onSubmit(String text, List<Image> images);
    }

    /**
     * 0 hides the badge and clears its text; any other value is shown as text over the badge
     * background, so 3 shows "3".
     */
    public void setPicNum(int num) {
        if (num == 0) {
            mPicNum.setText("");
            mPicNum.setVisibility(View.GONE);
        } else {
            mPicNum.setText("" + num);
            mPicNum.setVisibility(View.VISIBLE);
            mPicNum.setBackgroundResource(R.mipmap.ic_xiaofongdian);
        }
    }

    /**
     * 0 shows the badge and 1 hides it without touching its text; other values are ignored.
     */
    private void setPicNumVisibility(int type) {
        switch (type) {
            case 0://恢复显示
                mPicNum.setVisibility(View.VISIBLE);
                break;
            case 1:
                mPicNum.setVisibility(View.GONE);
                break;
        }
    }

}
