/*
 * Draws the view's picture clipped to a circle inside a thin gray ring. onMeasure fixes the view
 * size and stores the inner image width, the view width minus the border on both sides. onDraw
 * turns the current drawable into a bitmap, stretches it to the canvas into a clamped shader, then
 * paints the ring circle and the image circle over it. onDraw sizes the circles from the width
 * stored by onMeasure.
 */
package com.altevan.ungout.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.altevan.ungout.R;

public class CircleImageView extends ImageView {

  private Paint imagePaint;
  private Bitmap bitmap;
  private BitmapShader shader;

  private int imageWidth;
  private int imageHeight;

  private int borderWidth;
  private Paint borderPaint;

  public CircleImageView(Context context) {
    super(context);
    initPaints();
  }

  public CircleImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPaints();
  }

  public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initPaints();
  }

  private void initPaints() {
    imagePaint = new Paint();
    imagePaint.setAntiAlias(true);

    // The border is 2 pixels: it is both the inset of the image circle and the thickness of the
    // ring.
    borderWidth = 2;
    borderPaint = new Paint();
    int borderColor = getResources().getColor(R.color.color_gray_light);
    if (borderPaint != null) {
      borderPaint.setColor(borderColor);
    }
    this.invalidate();
    borderPaint.setAntiAlias(true);
  }

  @Override
  @SuppressLint("DrawAllocation")
  public void onDraw(Canvas canvas) {


    Drawable drawable = getDrawable();
    if (drawable instanceof BitmapDrawable) {
      BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
      bitmap =  bitmapDrawable.getBitmap();
    } else if (drawable != null && getWidth() > 0 && getHeight() > 0) {
      // Glide's and layered drawables hold no BitmapDrawable: drawn into a bitmap of the view's size
      bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
      drawable.setBounds(0, 0, getWidth(), getHeight());
      drawable.draw(new Canvas(bitmap));
    }
    // The bitmap field keeps its value between draws, so with a null drawable or a zero-sized view
    // the bitmap from an earlier draw is reused; it stays null only until one draw succeeds.
    if (bitmap == null) {
      return;
    }

    shader = new BitmapShader(
            Bitmap.createScaledBitmap(bitmap, canvas.getWidth(), canvas.getHeight(), false),
            Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    imagePaint.setShader(shader);

    // Example: a view measured exactly 100 wide gives imageWidth 96 and radius 48, so both circles
    // centre at (50, 50), with the ring radius at 50.
    int radius = imageWidth /2;
    // The ring circle is painted first, so the image circle covers its middle and leaves a
    // border-wide ring showing.
    canvas.drawCircle(borderWidth + radius, borderWidth + radius,
            borderWidth+radius, borderPaint);
    canvas.drawCircle(borderWidth + radius, borderWidth + radius,
            radius, imagePaint);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // ImageView's own measure sizes a wrap-content view to its picture
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
    int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

    // An exact spec is used as given; with any other mode the size ImageView already measured is
    // kept.
    int width = widthSpecMode == MeasureSpec.EXACTLY ? widthSpecSize :
            getMeasuredWidth();
    int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
    int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
    int height = heightSpecMode == MeasureSpec.EXACTLY ? heightSpecSize :
            getMeasuredHeight();
    imageWidth = width - borderWidth * 2;
    imageHeight = height - borderWidth * 2;
    setMeasuredDimension(width, height);
  }

}
