/*
 * Draws its own slots instead of the normal text, because onDraw never calls super and init
 * removes the background and cursor. Typing calls onTextChanged, which starts the animators for
 * the new digit. The animators' listeners share this view's fields (mCharBottom, mLastCharPaint)
 * with onDraw. The listener that receives the completed PIN is passed to an animator rather than
 * called directly.
 */
package com.rendania.customersocialapp.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A PIN field that draws one slot per digit, each with a line under it, and masks what is typed.
 * The newest digit animates in, either growing and fading in or rising from the bottom, and when
 * the last slot is filled the listener gets the whole PIN.
 */
public class PinEntryEditText extends AppCompatEditText {
    public static final int ANIMATE_POP_IN = 0;
    public static final int ANIMATE_FROM_BOTTOM = 1;
    /**
     * This single mask character is drawn in place of every digit.
     */
    private static final String MASK = "\u25CF";

    /** Called with the entered PIN when every slot is filled. */
    public interface OnPinEnteredListener {
        void onPinEntered(CharSequence str);
    }

    /**
     * This is the slot count, which is also the input length limit set in init. setMaxLength
     * changes both.
     */
    private int mNumChars = 4;
    private int mAnimatedType = ANIMATE_POP_IN;
    private float mSpace;
    private float mLineStroke;
    private float mTextBottomPadding;
    /**
     * Holds the baseline of each slot for the rise animation. A value of 0 means the slot is drawn
     * at its resting baseline. The array is sized by mNumChars, so it must be reallocated whenever
     * the count changes.
     */
    float[] mCharBottom = new float[mNumChars];
    private Paint mCharPaint;
    /**
     * onDraw uses this paint only for the most recently typed slot, so that digit's size and alpha
     * can differ from the others.
     */
    Paint mLastCharPaint;
    private Paint mLinesPaint;
    View.OnClickListener mClickListener;
    OnPinEnteredListener mOnPinEnteredListener;

    public PinEntryEditText(Context context) {
        super(context);
        init(context);
    }

    public PinEntryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PinEntryEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        mSpace = 24 * density;
        mLineStroke = 2 * density;
        mTextBottomPadding = 8 * density;
        mCharPaint = new Paint(getPaint());
        mLastCharPaint = new Paint(getPaint());
        mLinesPaint = new Paint(getPaint());
        mLinesPaint.setStrokeWidth(mLineStroke);
        mLinesPaint.setColor(Color.GRAY);
        setBackgroundResource(0);
        setCursorVisible(false);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(mNumChars)});
        // The base class holds these wrapper listeners. The setOnClickListener override below
        // stores a screen's listener in mClickListener, so it does not replace this one.
        super.setOnClickListener(new PinEntryClickListener(this));
        super.setOnLongClickListener(new PinEntryLongClickListener(this));
    }

    /**
     * Changes the slot count and resizes mCharBottom to match. It clears the text because the old
     * digits may not fit the new length. Clearing shortens the text, so onTextChanged starts no
     * animation.
     */
    public void setMaxLength(int maxLength) {
        mNumChars = maxLength;
        mCharBottom = new float[maxLength];
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        setText(null);
        invalidate();
    }

    public void setAnimatedType(int animatedType) {
        mAnimatedType = animatedType;
    }

    public void setOnPinEnteredListener(OnPinEnteredListener listener) {
        mOnPinEnteredListener = listener;
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        mClickListener = l;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Splits the padded width into mNumChars equal slots with mSpace between them. Example:
        // 1080 px wide, no padding, 4 slots and a 72 px gap give (1080 - 216) / 4 = 216 px per
        // slot, with slot i starting at i * 288.
        int available = getWidth() - getPaddingRight() - getPaddingLeft();
        float charSize = (available - mSpace * (mNumChars - 1)) / mNumChars;
        int startX = getPaddingLeft();
        int bottom = getHeight() - getPaddingBottom();
        CharSequence text = getText() == null ? "" : getText();
        int textLength = text.length();
        float[] textWidths = new float[1];
        mCharPaint.setColor(getCurrentTextColor());
        mCharPaint.getTextWidths(MASK, textWidths);
        for (int i = 0; i < mNumChars; i++) {
            float left = startX + i * (charSize + mSpace);
            canvas.drawLine(left, bottom, left + charSize, bottom, mLinesPaint);
            if (i < textLength) {
                float middle = left + charSize / 2;
                // A slot that has not been animated sits mTextBottomPadding above the line. While
                // it is rising, it uses the animated value.
                float charBottom = mCharBottom[i] == 0 ? bottom - mTextBottomPadding : mCharBottom[i];
                boolean last = i == textLength - 1;
                Paint paint = last ? mLastCharPaint : mCharPaint;
                if (last) {
                    paint.setColor(getCurrentTextColor());
                    if (mAnimatedType == ANIMATE_POP_IN && mLastCharPaint.getAlpha() < 255) {
                        paint.setAlpha(mLastCharPaint.getAlpha());
                    }
                }
                // The mask is measured with the paint actually used, because the last digit's
                // paint may have a different size. This keeps the mask centred in its slot.
                paint.getTextWidths(MASK, textWidths);
                canvas.drawText(MASK, middle - textWidths[0] / 2, charBottom, paint);
            }
        }
    }

    /**
     * The super constructor can set text before init has run, so mCharPaint is checked first. This
     * keeps the still-null mCharBottom from being read. Only insertions animate, and start is the
     * index of the new digit.
     */
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (mCharPaint == null || lengthAfter <= lengthBefore || start >= mCharBottom.length) {
            return;
        }
        // This is true only when this insertion fills the last slot and a listener is set.
        boolean complete = text.length() == mNumChars && mOnPinEnteredListener != null;
        if (mAnimatedType == ANIMATE_FROM_BOTTOM) {
            // In rise mode, the slot starts at the view's bottom edge and moves up to its resting
            // baseline over 300 ms. Example: height 150, no bottom padding and 24 px text padding
            // give a move from 150 to 126.
            float restBottom = getHeight() - getPaddingBottom() - mTextBottomPadding;
            mCharBottom[start] = getHeight();
            ValueAnimator rise = ValueAnimator.ofFloat(getHeight(), restBottom);
            rise.setDuration(300);
            rise.addUpdateListener(new PinEntryCharBottomListener(this, start));
            if (complete) {
                rise.addListener(new PinEntryCompleteAnimatorListener(this));
            }
            rise.start();
        } else {
            // In pop-in mode, two animators run for 200 ms: one from 1 up to the text size, and
            // one from 0 to 255. Only the size animator carries the completion listener.
            mLastCharPaint.setTextSize(getTextSize());
            ValueAnimator grow = ValueAnimator.ofFloat(1, getPaint().getTextSize());
            grow.setDuration(200);
            grow.addUpdateListener(new PinEntryCursorSizeListener(this));
            ValueAnimator fade = ValueAnimator.ofInt(0, 255);
            fade.setDuration(200);
            fade.addUpdateListener(new PinEntryAlphaListener(this));
            if (complete) {
                grow.addListener(new PinEntryCompleteListener(this));
            }
            fade.start();
            grow.start();
        }
    }
}
