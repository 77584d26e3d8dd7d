package animation;

import android.animation.ValueAnimator;
import android.widget.TextView;

import java.util.Locale;

/**
 * Counts a TextView up from 0 to a value: the number is shown with at least {@code digits} digits
 * (zero-padded), changes in {@code size} even steps over {@code duration} milliseconds, and
 * starts after {@code delay} milliseconds. Built with getInstance().into(view)...build().start().
 */
public final class CountdownAnimator {
    private TextView view;
    private int digits = 1;
    private long duration;
    private int size = 1;
    private long delay;
    private int value;
    private ValueAnimator animator;

    private CountdownAnimator() {
    }

    public static CountdownAnimator getInstance() {
        return new CountdownAnimator();
    }

    public CountdownAnimator into(TextView view) {
        this.view = view;
        return this;
    }

    public CountdownAnimator digits(int digits) {
        this.digits = Math.max(1, digits);
        return this;
    }

    public CountdownAnimator duration(long duration) {
        this.duration = duration;
        return this;
    }

    public CountdownAnimator size(int size) {
        this.size = Math.max(1, size);
        return this;
    }

    public CountdownAnimator delay(long delay) {
        this.delay = delay;
        return this;
    }

    public CountdownAnimator value(int value) {
        this.value = value;
        return this;
    }

    public CountdownAnimator build() {
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setStartDelay(delay);
        animator.addUpdateListener(a -> show(a.getAnimatedFraction()));
        return this;
    }

    public void start() {
        if (animator == null) {
            build();
        }
        show(0f);
        animator.start();
    }

    private void show(float fraction) {
        // The shown value moves in whole steps of value / size, reaching value at the end.
        int step = (int) Math.floor(fraction * size);
        int shown = fraction >= 1f ? value : (int) ((long) value * step / size);
        view.setText(String.format(Locale.ROOT, "%0" + digits + "d", shown));
    }
}
