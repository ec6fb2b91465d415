/*
 * Shows a list of phone area codes and reports the code the user taps. The caller must set the
 * list with setAreas and the listener with setOnAreaSelectedListener before the dialog is first
 * shown. createContentView, run from the base class onCreate, builds the adapter only when the
 * list is present. Each row shows a plus sign, the code and the name, and a tap passes that row's
 * code to the listener.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.model.bean.AreaInfo;

import java.util.List;

public class AreaPickerDialog extends BaseBottomDialog implements View.OnClickListener {
    public AreaPickerDialog(@NonNull Context context) {
        this(context, 0);
    }


    public List<AreaInfo> areas;


    public RecyclerView rv_list;

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_area, null, false);

        rv_list = view.findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(context));
        // With no list set at creation the RecyclerView gets no adapter and stays empty, and a
        // later setAreas call does not refill it.
        if (areas != null) {
            final AreaAdapter adapter = new AreaAdapter(areas);
            rv_list.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {

                    if (listener != null) {
                        // Reads the code from the adapter's own data at the tapped position, and
                        // the dialog stays open after the callback.
                        listener.onAreaSelected(adapter.getData().get(position).getAreaCode());
                    }
                }
            });
        }

        return view;
    }

    public void setAreas(List<AreaInfo> list) {
        this.areas = list;

    }

    /**
     * The themeResId value is not passed on, so every constructor ends up with R.style.dialog_2.
     */
    public AreaPickerDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.dialog_2);
    }

    private OnAreaSelectedListener listener;

    public void setOnAreaSelectedListener(OnAreaSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
        }
    }


    public interface OnAreaSelectedListener {
        void onAreaSelected(String areaCode);// 手机区号
    }

    public static class AreaAdapter extends BaseQuickAdapter<AreaInfo, BaseViewHolder> {
        public AreaAdapter(@Nullable List<AreaInfo> data) {
            super(R.layout.item_area, data);
        }

        @Override
        public void convert(BaseViewHolder helper, AreaInfo item) {
            // Code and name are joined with no separator: code 86 and name X give "+86X".
            helper.setText(R.id.tv_content, "+" + item.getAreaCode() + item.getAreaName());
        }
    }
}
