/*
 * Shows a full-size dialog for a free-buy activity, with a description, a time text, a close
 * button and a tappable background. The activity info must be set before createContentView runs,
 * because only that method copies it into the views. Close dismisses, and a background tap only
 * calls the optional callback.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solravo.app.R;
import com.solravo.app.model.home.FreeBuyActInfo;

import app.listener.ViewClickListener;

public class FreeBuyDialog extends BaseBottomDialog implements View.OnClickListener {


    private FreeBuyActInfo freeBuyInfo;
    private ViewClickListener bgClickListener;

    public FreeBuyDialog(@NonNull Context context) {
        this(context, 0);
    }

    public FreeBuyDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.dialog_2);

    }

    @Override
    public View createContentView() {
        View conteneView = LayoutInflater.from(context).inflate(R.layout.dialog_0_yuangou, null, false);

        conteneView.findViewById(R.id.cancel).setOnClickListener(this);
        conteneView.findViewById(R.id.bg_now_buy).setOnClickListener(this);
        setCanceledOnTouchOutside(true);
        setHeightRatio(1);
        setWidthRatio(1);
        TextView content=(TextView)conteneView.findViewById(R.id.content);
        TextView date=(TextView)conteneView.findViewById(com.qiannianai.app.R.id.date);

        // Without info, both text views keep whatever text the layout gives them.
        if(freeBuyInfo!=null){
            content.setText(freeBuyInfo.getDes());
            date.setText(freeBuyInfo.getTime());
        }

        return conteneView;
    }


    /**
     * Only stored, with no view refresh here, so a call after the view is built does not change
     * what is shown.
     */
    public void setFreeBuyInfo(FreeBuyActInfo freeBuyInfo) {
        this.freeBuyInfo = freeBuyInfo;
    }

    public void setBgClickListener(ViewClickListener bgClickListener) {
        this.bgClickListener = bgClickListener;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;

            case R.id.bg_now_buy:

                // The dialog stays open after the callback runs.
                if (bgClickListener != null) {
                    bgClickListener.onClick(v);
                }

                break;

            default:
                break;
        }
    }


}
