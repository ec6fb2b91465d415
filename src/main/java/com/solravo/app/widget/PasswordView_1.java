/*
 * Turns an editable text field into a row of maxLength boxes, one per character, drawn in place of
 * normal text. A typed character shows in its box, or as a dot in password mode, and a vertical
 * line marks the next empty box. The constructor reads styled attributes, then initPaints builds
 * the paints and the input length limit. onSizeChanged works out box sizes from the view width,
 * spacing and maxLength, and onDraw uses those sizes to paint boxes, characters and cursor.
 * onTextChanged caches the text and notifies the listener, while selection is kept at the end and
 * the copy/paste menus do nothing.
 */
package com.solravo.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.solravo.app.R;

import java.util.Timer;
import java.util.TimerTask;

import app.util2.AppUtils;
import app.util2.DisplayUtils;

public class PasswordView_1 extends AppCompatEditText {
    /**
     * Values of the pv_shape attribute; drawBoxes draws nothing for any other value.
     */
    private static final int BOX_RECT = 1;
    private static final int BOX_ROUND = 2;
    private static final int BOX_UNDERLINE = 3;
    private Paint blockPaint;
    private RectF blockRect;
    private int blockColor;
    private int corner;
    private int borderWidth;
    private int blockWidth;
    private int blockHeight;
    private Paint borderPaint;
    private int borderColor;
    private boolean password;
    private boolean showCursor;
    private Paint textPaint;
    private int textColor;
    private Paint cursorPaint;
    private CharSequence text;
    private int cursorColor;
    private int cursorDuration;
    private int cursorWidth;
    private int maxLength;
    private int spacing;
    private int boxType;
    /**
     * -1 means no explicit size, so onSizeChanged uses half the box width instead.
     */
    private int textSize = -1;
    private PasswordTextListener textListener;
    private RectF contentRect;
    private Timer cursorTimer;
    private TimerTask cursorTask;
    private boolean cursorHidden;
    private InputMethodManager inputMethodManager;
    private int viewWidth;
    private int viewHeight;

    public PasswordView_1(Context context) {
        this(context, null);
    }

    public PasswordView_1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PasswordView_1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLongClickable(false);
        setTextIsSelectable(false);
        // Returning false from onCreateActionMode stops the selection action bar (cut/copy/paste)
        // from starting.
        setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode actionMode) {

            }
        });

        // Retrieve styled attributes
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PasswordView);
        password = a.getBoolean(R.styleable.PasswordView_pv_password, false);
        showCursor = a.getBoolean(R.styleable.PasswordView_pv_showCursor, true);
        borderColor = a.getColor(R.styleable.PasswordView_pv_borderColor, ContextCompat.getColor(getContext(), R.color.color_balk_333333));
        blockColor = a.getColor(R.styleable.PasswordView_pv_blockColor, ContextCompat.getColor(getContext(), R.color.colorPrimary));
        textColor = a.getColor(R.styleable.PasswordView_pv_textColor, ContextCompat.getColor(getContext(), R.color.color_balk_333333));
        cursorColor = a.getColor(R.styleable.PasswordView_pv_cursorColor, ContextCompat.getColor(getContext(), R.color.color_balk_333333));
        corner = (int) a.getDimension(R.styleable.PasswordView_pv_corner, 0);
        spacing = (int) a.getDimension(R.styleable.PasswordView_pv_blockSpacing, 0);
        // Dimensions are truncated to int, and shape defaults to 1, BOX_RECT. maxLength must stay
        // positive because box sizes are divided by it.
        boxType = a.getInt(R.styleable.PasswordView_pv_shape, 1);
        maxLength = a.getInt(R.styleable.PasswordView_pv_maxLength, 6);
        cursorDuration = a.getInt(R.styleable.PasswordView_pv_cursorDuration, 500);
        cursorWidth = (int) a.getDimension(R.styleable.PasswordView_pv_cursorWidth, 2);
        borderWidth = (int) a.getDimension(R.styleable.PasswordView_pv_borderWidth, 5);
        a.recycle();

        // Must run after the attributes are read, since the paints and the length filter use those
        // fields.
        initPaints();
    }

    public void clearText() {
        setText("");
    }

    public void hideKeyboard() {
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Consumes every context-menu action without calling super, so cut, copy and paste have no
        // effect.
        return true;
    }

    /**
     * Only changes the paint; the new typeface appears at the next redraw.
     */
    public void updateTypeface() {
        if (textPaint != null) {
            textPaint.setTypeface(AppUtils.getDinTypeface());
        }
    }

    private void drawCursor(Canvas canvas) {
        if (cursorHidden) {
            return;
        }
        if (showCursor) {
            // No cursor once every box is filled or the view lacks focus.
            if (text.length() >= maxLength) {
                return;
            }
            if (!hasFocus()) {
                return;
            }
            int position = text.length() + 1;
            // Centre of box index text.length(): with spacing 10, blockWidth 40 and two
            // characters, position is 3 and startX is 30+80+20=130, the middle of the box spanning
            // 110 to 150. The line runs from one quarter to three quarters of the box height.
            int startX = spacing * position + (position - 1) * blockWidth + blockWidth / 2;
            int startY = blockHeight / 4;
            int stopX = startX;
            int stopY = blockHeight - startY;
            canvas.drawLine(startX, startY, stopX, stopY, cursorPaint);
        }
    }

    private void drawBoxes(Canvas canvas) {
        for (int i = 0; i < maxLength; i++) {
            // Box i starts after i+1 gaps and i earlier boxes; the right-hand gap comes from the
            // width formula in onSizeChanged.
            blockRect.set(
                    blockWidth * i + spacing * (i + 1),
                    0,
                    blockWidth * i + spacing * (i + 1) + blockWidth,
                    blockHeight
            );

            // Round boxes are filled with blockPaint, while rect and underline use the stroked
            // borderPaint.
            if (boxType == BOX_ROUND) {
                canvas.drawRoundRect(blockRect, corner, corner, blockPaint);
            } else if (boxType == BOX_UNDERLINE) {
                canvas.drawLine(blockRect.left, blockRect.bottom, blockRect.right, blockRect.bottom, borderPaint);
            } else if (boxType == BOX_RECT) {
                canvas.drawRect(blockRect, borderPaint);
            }
        }
    }

    private void drawCharacters(Canvas canvas, CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            // Subtracting half the measured glyph width centres the character horizontally.
            // Offsetting the baseline by half of (descent+ascent) centres the glyph vertically on
            // a point two-thirds of the way down the box.
            int charX = (int) (spacing * (i + 1) + blockWidth * i + (blockWidth / 2) - (textPaint.measureText(String.valueOf(text.charAt(i))) / 2));
            int charY = (int) (0 + (blockHeight / 1.5) - ((textPaint.descent() + textPaint.ascent()) / 2));
            int centerX = spacing * (i + 1) + blockWidth * i + blockWidth / 2;
            int centerY = 0 + (blockHeight / 2);
            // Password dots sit at the box centre with radius one sixth of the shorter side; a 60
            // by 60 box gives radius 10.
            int radius = Math.min(blockWidth, blockHeight) / 6;
            if (password) {
                canvas.drawCircle(centerX, centerY, radius, textPaint);
            } else {
                canvas.drawText(String.valueOf(text.charAt(i)), charX, charY, textPaint);
            }
        }
    }

    private void initPaints() {
        // Focus is requested at construction and the native caret is hidden because drawCursor
        // paints its own.
        setFocusableInTouchMode(true);
        setFocusable(true);
        requestFocus();
        setCursorVisible(false);
        // Caps input at maxLength characters, so the text never needs more boxes than drawBoxes
        // draws.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        blockPaint = new Paint();
        blockPaint.setAntiAlias(true);
        blockPaint.setColor(blockColor);
        blockPaint.setStyle(Paint.Style.FILL);
        blockPaint.setStrokeWidth(1f);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setStrokeWidth(1f);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);

        cursorPaint = new Paint();
        cursorPaint.setAntiAlias(true);
        cursorPaint.setColor(cursorColor);
        cursorPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        cursorPaint.setStrokeWidth(cursorWidth);

        contentRect = new RectF();
        blockRect = new RectF();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the normal text rendering never appears. The order lets
        // characters and cursor paint over the boxes.
        drawBoxes(canvas);
        drawCharacters(canvas, text);
        drawCursor(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // With no exact height, the view becomes one box tall: width 370, spacing 10 and maxLength
        // 6 give (370-70)/6=50.
        if (heightMode == MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int minWidth = (width - (spacing * (maxLength + 1)));
            setMeasuredDimension(width, minWidth / maxLength);
        }
    }

    @Override
    public void onSelectionChanged(int start, int end) {
        CharSequence text = getText();

        if (text != null) {
            // Any caret or range not at the end is moved back to the end. That setSelection call
            // re-enters this method with end positions, which then reach super; returning here
            // keeps super from seeing the rejected range.
            if (start != text.length() || end != text.length()) {
                setSelection(text.length(), text.length());
                return;
            }
        }

        super.onSelectionChanged(start, end);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth = w;
        viewHeight = h;
        // Same formula as onMeasure; the maxLength+1 gaps include one before the first box and one
        // after the last.
        blockWidth = (viewWidth - (spacing * (maxLength + 1))) / maxLength;

        // Rect boxes stay square, while the other shapes fill the full view height.
        if (boxType == BOX_RECT) {
            blockHeight = blockWidth;
        } else {
            blockHeight = h;
        }

        contentRect.set(0, 0, w, h);
        // An explicit size from setTextSize is only applied here, at the next size change.
        if (textSize == -1) {
            textPaint.setTextSize(blockWidth / 2);
        } else {
            textPaint.setTextSize(textSize);
        }
    }

    @Override
    public void onTextChanged(final CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        // onDraw reads this cached copy rather than calling getText.
        this.text = text;
        invalidate();

        if (textListener != null) {
            // A full entry goes to onMaxLengthReached; every other length, including empty after
            // clearText, goes to onInputChanged.
            if (text.length() == maxLength) {
                textListener.onMaxLengthReached(text);
            } else {
                textListener.onInputChanged(text);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch-down is consumed to focus the view and force the soft keyboard open, so super
        // never sees it. Other actions fall through.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            requestFocus();
            // inputMethodManager is set in initPaints during construction, so it is non-null here.
            inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_FORCED);

            return true;
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        // The keyboard is hidden whenever the window loses focus, for example when a dialog or
        // another activity takes over.
        if (!hasWindowFocus) {
            inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    public void setBlockColor(int blockColor) {
        this.blockColor = blockColor;
        blockPaint.setColor(blockColor);
        this.postInvalidate();
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        borderPaint.setColor(borderColor);
        this.postInvalidate();
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        borderPaint.setStrokeWidth(borderWidth);
        this.postInvalidate();
    }

    /**
     * Only affects BOX_ROUND boxes.
     */
    public void setCorner(int corner) {
        this.corner = corner;
        this.postInvalidate();
    }

    public void setCursorColor(int cursorColor) {
        this.cursorColor = cursorColor;
        cursorPaint.setColor(cursorColor);
        this.postInvalidate();
    }

    public void setCursorDuration(int cursorDuration) {
        this.cursorDuration = cursorDuration;
        this.postInvalidate();
    }

    public void setCursorWidth(int cursorWidth) {
        this.cursorWidth = cursorWidth;
        cursorPaint.setStrokeWidth(cursorWidth);
        this.postInvalidate();
    }

    /**
     * Re-runs the size calculation with the last size seen in onSizeChanged, because box width
     * depends on maxLength.
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        // The boxes are sized from maxLength.
        onSizeChanged(viewWidth, viewHeight, viewWidth, viewHeight);
        this.postInvalidate();
    }

    public void setPassword(boolean password) {
        this.password = password;
        this.postInvalidate();
    }

    public void setShowCursor(boolean showCursor) {
        this.showCursor = showCursor;
        this.postInvalidate();
    }

    /**
     * Like setMaxLength, it reuses the last known view size.
     */
    public void setSpacing(int spacing) {
        this.spacing = spacing;
        // The boxes are sized from the spacing.
        onSizeChanged(viewWidth, viewHeight, viewWidth, viewHeight);
        this.postInvalidate();
    }

    public void setTextChangedListener(PasswordTextListener textListener) {
        this.textListener = textListener;
    }

    @Override
    public void setTextColor(int color) {
        // Also updates the base text colour, though only textPaint shows on screen.
        this.textColor = color;
        super.setTextColor(color);
        textPaint.setColor(color);
        this.postInvalidate();
    }

    /**
     * The value is taken as dp and stored in pixels. It does not redraw, and the paint only picks
     * it up at the next onSizeChanged.
     */
    public void setTextSize(int textSize) {
        this.textSize = DisplayUtils.dpToPx(textSize);
    }

    public void setType(int boxType) {
        // blockHeight is not recomputed here, so switching to or from BOX_RECT keeps the old
        // height until the next size change.
        this.boxType = boxType;
        this.postInvalidate();
    }

    /**
     * Subclasses must handle input changes and a full entry. onCleared and onForgetPassword are
     * optional no-ops that nothing in this class calls.
     */
    public static abstract class PasswordTextListener {
        public abstract void onInputChanged(CharSequence text);

        public abstract void onMaxLengthReached(CharSequence text);

        public void onCleared() {
        }

        public void onForgetPassword() {
        }
    }
}
