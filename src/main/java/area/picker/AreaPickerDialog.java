/*
 * Shows a dialog pinned to the bottom of the screen with province, city and district wheels filled
 * from an Area tree. The constructor stores the context and data and sizes the window, while the
 * layout is inflated and filled only when show runs. initView first finds the three wheels, then
 * initData turns the default names into indexes with PickerUtils.getAreaIndexes and loads the city
 * and district names for those indexes, and finally each wheel gets its names and starting index.
 * Setters return the dialog so calls chain before show.
 */
package area.picker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solravo.app.R;
import com.solravo.app.widget.wheelview.WheelView;

import java.util.List;

public class AreaPickerDialog extends Dialog implements OnWheelChangedListener {

    /**
     * -1 and -2 equal LayoutParams.MATCH_PARENT and WRAP_CONTENT; setWidth and setHeight replace
     * them with pixel sizes.
     */
    private int width=-1;
    private int height=-2;
    private Context context;
    private Area area;
    private String[] provinceNames;
    private String[] cityNames;
    private String[] districtNames;

    private List<Area.Province2> provinces;
    private List<Area.City2> cities;

    private int provinceIndex;
    private int cityIndex;
    private int districtIndex;

    /**
     * Names that PickerUtils.getAreaIndexes turns into wheel indexes when show runs;
     * setDefaultArea replaces them.
     */
    private String defaultProvince="河南省";
    private String defaultCity="郑州市";
    private String defaultDistrict="中原区";

    private WheelView provinceWheel;
    private WheelView cityWheel;
    private WheelView districtWheel;
    private TextView cancelButton;
    private TextView sureButton;


    public AreaPickerDialog(@NonNull Context context, Area data) {
        this(context, 0,data);
    }


    public AreaPickerDialog(@NonNull Context context, int themeResId, Area data) {
        super(context, R.style.BottomDialogStyle);
        this.context = context;
        this.area = data;
        // 获得窗口对象
        Window window = getWindow();
        // 设置Dialog位置
        window.setGravity(Gravity.BOTTOM);
        // 设置Dialog布局填充父布局
        window.getDecorView().setPadding(0, 0, 0, 0);
        // 获得布局参数
        WindowManager.LayoutParams lp = window.getAttributes();
        // Stretches the sheet across the screen while its height follows the content.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    private void initData(){
        provinceNames = area.getProvinceNames();
        provinces=area.getProvinces();

        int[] index_province=PickerUtils.getAreaIndexes(area,defaultProvince,defaultCity,defaultDistrict);
        provinceIndex=index_province[0];
        cityIndex=index_province[1];
        districtIndex=index_province[2];

        // Cities must load before districts, because updateDistricts indexes the cities list that
        // updateCities sets.
        updateCities(provinceIndex);
        updateDistricts(cityIndex);
    }

    private void initView() {
        // The three-wheel sheet that DatePickerDialog shows too.
        View view = LayoutInflater.from(context).inflate(R.layout.item_date, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width,height);
        setContentView(view,layoutParams);
        provinceWheel = view.findViewById(R.id.item_wv_1);
        cityWheel = view.findViewById(R.id.item_wv_2);
        districtWheel = view.findViewById(R.id.item_wv_3);
        // Comes after the findViewById calls, since loading cities and districts pushes entries
        // into cityWheel and districtWheel.
        initData();
        setupWheel(provinceWheel,provinceNames,provinceIndex);
        setupWheel(cityWheel,cityNames,cityIndex);
        setupWheel(districtWheel,districtNames,districtIndex);
    }

    private void setupWheel(WheelView wheelView,String[] names,int currentIndex){
        wheelView.setEntries(names);//设置数据
        wheelView.setVisibleItems(6);//偶数位
        wheelView.setCyclic(false);//不循环
        wheelView.setCurrentIndex(currentIndex);//设置默认值
        wheelView.setOnWheelChangedListener(this);
    }

    /**更新市*/
    private void updateCities(int i) {
        // An index outside the province list makes List.get throw IndexOutOfBoundsException.
        Area.Province2 province = provinces.get(i);
        cityNames = province.getCityNames();
        cities = province.getCities();
        cityWheel.setEntries(cityNames);
    }
    /**更新县*/
    private void updateDistricts(int i) {
        // Uses the cities of the province chosen by the last updateCities call, so i counts within
        // that province.
        List<Area.City2> citys = cities;
        Area.City2 city=citys.get(i);
        districtNames=city.getDistrictNames();
        districtWheel.setEntries(districtNames);
    }

    @Override
    public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
        int id = wheel.getId();
    }

    /**
     * The names take effect on the next show, which looks them up again.
     */
    public AreaPickerDialog setDefaultArea(String province,String city,String distrct){
        this.defaultProvince=province;
        this.defaultCity=city;
        this.defaultDistrict=distrct;
        return this;
    }

    public OnAreaSelectedListener listener;
    public AreaPickerDialog setOnAreaSelectedListener(OnAreaSelectedListener listener){
        this.listener=listener;
        return this;
    }

    public interface OnAreaSelectedListener{
        void onResult(String area);
    }

    public AreaPickerDialog setHeight(int height) {
        this.height = PickerUtils.dpToPx(context,height);
        return this;
    }

    public AreaPickerDialog setWidth(int width) {
        this.width = PickerUtils.dpToPx(context,width);
        return this;
    }

    @Override
    public void show() {
        // Rebuilds the view and re-reads the data on every show, so settings changed between shows
        // apply.
        initView();
        super.show();
    }
}
