package ch.ielse.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the SwitchView library (not served): a track with a knob, green and knob right when
 * opened, grey and knob left when closed. A tap asks the listener to turn it on (a) when it is
 * closed or off (b) when it is opened; the listener sets the state with a(boolean). Without a
 * listener the tap toggles it directly. The layout gives the first state as android:checked.
 */
public class SwitchView extends View {
    private static final int ON_COLOR = Color.parseColor("#00CE9A");
    private static final int OFF_COLOR = Color.parseColor("#CCCCCC");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean opened;
    private OnStateChangedListener listener;

    public interface OnStateChangedListener {
        void a(SwitchView view);

        void b(SwitchView view);
    }

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.checked});
        opened = a.getBoolean(0, false);
        a.recycle();
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    a(!opened);
                } else if (opened) {
                    listener.b(SwitchView.this);
                } else {
                    listener.a(SwitchView.this);
                }
            }
        });
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    public void setOpened(boolean opened) {
        a(opened);
    }

    /** Sets the state and redraws. */
    public void a(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    /** Whether the switch is on. */
    public boolean a() {
        return opened;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float r = h / 2f;
        paint.setColor(opened ? ON_COLOR : OFF_COLOR);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(opened ? w - r : r, r, r - 2, paint);
    }
}
