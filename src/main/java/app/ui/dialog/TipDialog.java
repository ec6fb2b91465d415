/*
 * Builds a general message dialog with an optional title, content, a confirm button and a cancel
 * button, configured through chained setters. Each setter stores its value and, if the matching
 * view is already built, applies it at once. createContentView then applies all stored values,
 * hiding any button whose text is empty and hiding the divider unless both button texts are set.
 * Content can contain clickable link phrases that report the tapped phrase to a TextClickListener.
 * Closing by the back key and by outside touch are controlled separately.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solravo.app.R;
import app.util2.DisplayUtils;
import app.util2.ResourceUtils;

public class TipDialog extends BaseBottomDialog {

    /**
     * Public so callers can reach the confirm button directly; it stays null until the view is
     * built.
     */
    public TextView sureView;
    private TextView titleView;
    private String titleText;
    /**
     * Defaults to false, so the title stays hidden unless setTitleVisible(true) is called.
     */
    private boolean titleVisible;
    private String cancelText = "";
    private String sureText = "";
    private View dividerView;
    private TextView contentView;
    private String content;
    /**
     * Phrases within content that become clickable; used only when non-null and non-empty.
     */
    private String[] links;
    private TextView cancelView;
    /**
     * The value -1 means createContentView keeps the layout's own text color.
     */
    private int cancelTextColor = -1;
    private boolean backPressCancelable = true;
    private boolean touchOutsideCancelable = true;
    /**
     * Both click listeners are read only in createContentView, so they must be set before the view
     * is built; setting them later does not rewire the buttons.
     */
    private View.OnClickListener sureClickListener;
    private View.OnClickListener cancelClickListener;
    private int extraValue = 0;
    private TextClickListener linkListener;

    public TipDialog(@NonNull Context context) {
        this(context, 0);
    }

    // the theme argument is ignored; dialog_2 is always used
    public TipDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.dialog_2);
    }

    public TipDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    /**
     * Only the first occurrence of each phrase is highlighted, and phrases that are not found are
     * skipped. For example, in "Read the Terms now" the phrase "Terms" starts at index 9, so its
     * span covers 9 to 14.
     */
    private void highlightLinks(String text, String[] links) {
        SpannableString ss = new SpannableString(text);
        for (final String link : links) {

            int start = text.indexOf(link);
            int end = start + link.length();
            if (start < 0) continue;
            // Each span reports its own phrase to linkListener when tapped, and it draws in
            // color_FF035B.
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (linkListener != null) {
                        linkListener.onLinkClick(link);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ResourceUtils.getColor2(R.color.color_FF035B));
                }
            }, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // This replaces any scrolling movement method set earlier; LinkMovementMethod is what lets
        // the spans receive taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setText(ss);
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip, null);
        titleView = view.findViewById(R.id.dialog_tip_title);
        titleView.setText(titleText);
        titleView.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
        contentView = view.findViewById(R.id.dialog_tip_content);
        dividerView = view.findViewById(R.id.item_line);
        sureView = view.findViewById(R.id.item_sure);
        sureView.setText(sureText);
        // The divider only separates two buttons, so it appears only when both the sure and cancel
        // texts are non-empty.
        dividerView.setVisibility(!TextUtils.isEmpty(sureText) && !TextUtils.isEmpty(cancelText) ? View.VISIBLE : View.GONE);
        sureView.setVisibility(TextUtils.isEmpty(sureText) ? View.GONE : View.VISIBLE);
        // Set first so that plain content can scroll; highlightLinks swaps it for link handling
        // when links exist.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        if (links != null && links.length > 0) {
            highlightLinks(content, links);
        } else {
            contentView.setText(content);
        }
        cancelView = view.findViewById(R.id.item_cancel);
        cancelView.setVisibility(TextUtils.isEmpty(cancelText) ? View.GONE : View.VISIBLE);
        cancelView.setText(cancelText);
        if (cancelTextColor != -1) {
            cancelView.setTextColor(cancelTextColor);
        }
        // Without a custom listener, cancel simply dismisses. A custom listener replaces that
        // behaviour and must close the dialog itself if needed.
        if (cancelClickListener == null) {
            cancelView.setOnClickListener(this::onCancelClicked);
        } else {
            cancelView.setOnClickListener(cancelClickListener);
        }
        // The confirm button has no default action, so without sureClickListener a tap on it does
        // nothing here.
        if (sureClickListener != null) {
            sureView.setOnClickListener(sureClickListener);
        }
        setCanceledOnTouchOutside(touchOutsideCancelable);
        return view;
    }

    /**
     * Consulted only by onBackPressed. Outside-touch closing is set separately with
     * setTouchOutsideCancelable.
     */
    public TipDialog setBackPressCancelable(boolean canceledOnTouchOutside) {
        backPressCancelable = canceledOnTouchOutside;
        return this;
    }


    /**
     * Applied only when createContentView runs.
     */
    public TipDialog setTouchOutsideCancelable(boolean touchOutsideCancelable) {
        this.touchOutsideCancelable = touchOutsideCancelable;
        return this;
    }

    @Override
    public void onBackPressed() {
        if (backPressCancelable) {
            super.onBackPressed();
        }
    }

    public TipDialog setCancelText(String cancelText) {
        if (cancelView != null) {
            cancelView.setText(cancelText);
        }
        this.cancelText = cancelText;
        return this;
    }

    public TipDialog setCancelTextColor(int cancelTextColor) {
        if (cancelView != null) {
            cancelView.setTextColor(cancelTextColor);
        }
        this.cancelTextColor = cancelTextColor;
        return this;
    }

    public TipDialog setSureClickListener(View.OnClickListener sureClickListener) {
        this.sureClickListener = sureClickListener;
        return this;
    }

    public TipDialog setContent(String content) {
        if (contentView != null) {
            contentView.setText(content);
        }
        this.content = content;
        return this;
    }

    /**
     * links is a varargs array. Calling with no phrases stores an empty array, which
     * createContentView treats as plain content.
     */
    public TipDialog setContentWithLinks(String content, String... links) {
        if (contentView != null) {
            highlightLinks(content, links);
        }
        this.content = content;
        this.links = links;
        return this;
    }

    /**
     * The height is converted from dp and not stored, so this only has an effect once the content
     * view exists.
     */
    public void setContentHeight(int contentHeight) {
        if (contentView != null) {
            contentView.setHeight(DisplayUtils.dpToPx(contentHeight));
        }
    }

    public TipDialog setSureText(String sureText) {
        this.sureText = sureText;
        if (sureView != null) {
            sureView.setText(sureText);
        }
        return this;
    }

    public TipDialog setTitleText(String titleText) {
        if (titleView != null) {
            titleView.setText(titleText);
        }
        this.titleText = titleText;
        return this;
    }

    public TipDialog setTitleVisible(boolean titleVisible) {
        if (titleView != null) {
            titleView.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
        }
        this.titleVisible = titleVisible;
        return this;
    }

    public TipDialog setCancelClickListener(View.OnClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
        return this;
    }

    /**
     * Receives the exact phrase string that was passed in links.
     */
    public interface TextClickListener {
        void onLinkClick(String text);
    }

    public void setLinkListener(TextClickListener linkListener) {
        this.linkListener = linkListener;
    }


}
