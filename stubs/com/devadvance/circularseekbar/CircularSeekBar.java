// Stand-in for the CircularSeekBar library: a dial drawn as a ring with the progress as an arc from
// the top, clockwise. A drag around the dial sets the progress from the angle; a(bar, progress,
// fromUser) tells each change, b and c the start and stop of a touch.
package com.devadvance.circularseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CircularSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100;
    private int progress;
    private a listener;

    public CircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(24);
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        change(progress, false);
    }

    public void setOnSeekBarChangeListener(a listener) {
        this.listener = listener;
    }

    private void change(int progress, boolean fromUser) {
        if (progress != this.progress) {
            this.progress = progress;
            invalidate();
            if (listener != null) {
                listener.a(this, progress, fromUser);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        paint.setColor(0xFFCFD8DC);
        canvas.drawOval(inset, inset, getWidth() - inset, getHeight() - inset, paint);
        paint.setColor(0xFF3F51B5);
        canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset, -90,
                360f * progress / max, false, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.b(this);
                }
                // fall through: the touch point already picks a value
            case MotionEvent.ACTION_MOVE:
                double angle = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f, getHeight() / 2f - event.getY()));
                change((int) Math.round((angle < 0 ? angle + 360 : angle) / 360 * max), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.c(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** The change listener. */
    public interface a {
        void a(CircularSeekBar bar, int progress, boolean fromUser);

        void b(CircularSeekBar bar);

        void c(CircularSeekBar bar);
    }
}
