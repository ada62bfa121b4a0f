/*
 * Paints a drawable over the strips of the view covered by system window insets. The drawable
 * comes from the ScrimInsetsView styled attributes; fitSystemWindows stores the insets and turns
 * drawing on only when that drawable exists, and draw then fills the top, bottom, left and right
 * strips after the children. An optional callback hears about each inset change.
 */
package com.pelvera.coolwallpapers;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class Fragment_ScrimInsetsFrameLayout extends FrameLayout {
    private Drawable insetForeground;
    private Rect insets;
    private InsetsCallback insetsCallback;
    private Rect tempRect = new Rect();

    public Fragment_ScrimInsetsFrameLayout(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public Fragment_ScrimInsetsFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initAttributes(context, attributeSet, 0);
    }

    public Fragment_ScrimInsetsFrameLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initAttributes(context, attributeSet, i);
    }

    private void initAttributes(Context context, AttributeSet attributeSet, int i) {
        TypedArray attr = context.obtainStyledAttributes(attributeSet, R.styleable.ScrimInsetsView, i, 0);
        if (attr != null) {
            this.insetForeground = attr.getDrawable(0);
            attr.recycle();
            // Drawing stays off until fitSystemWindows delivers insets.
            setWillNotDraw(true);
        }
    }

    public void draw(Canvas canvas) {
        super.draw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (this.insets == null || this.insetForeground == null) {
            return;
        }
        int saveCount = canvas.save();
        // Shifting by the scroll offset keeps the strips pinned to the visible edges when the
        // content scrolls.
        canvas.translate(getScrollX(), getScrollY());
        this.tempRect.set(0, 0, width, this.insets.top);
        this.insetForeground.setBounds(this.tempRect);
        this.insetForeground.draw(canvas);
        this.tempRect.set(0, height - this.insets.bottom, width, height);
        this.insetForeground.setBounds(this.tempRect);
        this.insetForeground.draw(canvas);
        // Side strips run only between the top and bottom strips so corners are not painted twice.
        // Example: 1080 x 1920 with top 72, bottom 96 and zero sides gives bars over rows 0-72 and
        // 1824-1920 and empty side rectangles.
        this.tempRect.set(0, this.insets.top, this.insets.left, height - this.insets.bottom);
        this.insetForeground.setBounds(this.tempRect);
        this.insetForeground.draw(canvas);
        this.tempRect.set(width - this.insets.right, this.insets.top, width, height - this.insets.bottom);
        this.insetForeground.setBounds(this.tempRect);
        this.insetForeground.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    protected boolean fitSystemWindows(Rect rect) {
        // A copy is kept, so later changes to the passed rect do not affect drawing.
        this.insets = new Rect(rect);
        setWillNotDraw(this.insetForeground == null);
        android.support.v4.view.ViewCompat.postInvalidateOnAnimation(this);
        if (this.insetsCallback != null) {
            this.insetsCallback.onInsetsChanged(rect);
        }
        // Returning true marks the insets as consumed, so they are not passed further down.
        return true;
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.insetForeground != null) {
            // The drawable's callback points at this view only while attached, so invalidations
            // from it reach a live view.
            this.insetForeground.setCallback(this);
        }
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.insetForeground != null) {
            this.insetForeground.setCallback(null);
        }
    }

    public void setOnInsetsCallback(InsetsCallback insetsCallback) {
        this.insetsCallback = insetsCallback;
    }
}
