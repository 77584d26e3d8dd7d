/*
 * Draws a byte array as bars, each bar as tall as its chunk's peak, with the bars left of the
 * progress in full colour; a touch sets the progress.
 */
package rm.com.audiowave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for AudioWaveView (audiowave-progressbar, not served by the registries here): draws
 * the raw audio bytes as vertical bars, one bar per chunk of bytes (its height the chunk's peak),
 * and colours the bars up to the progress (0..100) in the wave colour, the rest faded. When
 * touchable, a touch or drag sets the progress.
 */
public class AudioWaveView extends View {

    /**
     * Bar width and gap are fixed here, and the attrs passed in reach only View, whereas the
     * library's view reads its chunk size, spacing and colour from its XML attributes.
     */
    private static final float BAR_WIDTH_DP = 2f;
    private static final float BAR_GAP_DP = 1f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private byte[] rawData = new byte[0];
    private float[] bars = new float[0];
    private int waveColor = Color.BLACK;
    private float progress;
    private boolean touchable = true;

    public AudioWaveView(Context context) {
        this(context, null);
    }

    public AudioWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioWaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setWaveColor(int color) {
        waveColor = color;
        invalidate();
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    /** Progress in percent, 0 to 100. */
    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    public void setRawData(byte[] data) {
        rawData = data != null ? data : new byte[0];
        bars = new float[0];
        requestLayout();
        invalidate();
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    /** One peak (0..1) per bar that fits the width. */
    private void computeBars(int width) {
        int step = (int) Math.max(1, dp(BAR_WIDTH_DP) + dp(BAR_GAP_DP));
        int count = Math.max(0, width / step);
        bars = new float[count];
        if (count == 0 || rawData.length == 0) return;
        int chunk = Math.max(1, rawData.length / count);
        for (int i = 0; i < count; i++) {
            int peak = 0;
            int start = i * chunk;
            for (int j = start; j < Math.min(rawData.length, start + chunk); j++) {
                peak = Math.max(peak, Math.abs((int) rawData[j]));
            }
            bars[i] = peak / 128f;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) return;
        if (bars.length == 0 && rawData.length > 0) computeBars(width);
        float barWidth = dp(BAR_WIDTH_DP);
        float step = Math.max(1, (int) (barWidth + dp(BAR_GAP_DP)));
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float middle = getPaddingTop() + height / 2f;
        float played = width * progress / 100f;
        int faded = Color.argb(Color.alpha(waveColor) / 3, Color.red(waveColor), Color.green(waveColor), Color.blue(waveColor));
        for (int i = 0; i < bars.length; i++) {
            float x = getPaddingLeft() + i * step;
            float half = Math.max(dp(1), bars[i] * height / 2f);
            paint.setColor(i * step < played ? waveColor : faded);
            canvas.drawRect(x, middle - half, x + barWidth, middle + half, paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bars = new float[0];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchable || !isEnabled()) return super.onTouchEvent(event);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                setProgress((event.getX() - getPaddingLeft()) * 100f / width);
                if (event.getAction() == MotionEvent.ACTION_UP) performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
