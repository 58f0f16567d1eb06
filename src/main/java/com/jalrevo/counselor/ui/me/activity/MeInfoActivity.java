/*
 * Shows a counselor's profile from the `MeInfoBean` passed in the launching intent, lets the user
 * edit it, and submits every field in one call to `CounselorInfoPresenter`. `initView` must run
 * before `initData` and `setListener`, because both use the views and adapters it creates. While
 * the screen is built, `onCreate` parses a bundled city JSON on a background thread into three
 * parallel lists. Those lists are swapped in on the UI thread and drive one three-level picker,
 * shared by the contact address and the offline consulting address. The label dialogs, the pickers
 * and the radio buttons write into fields of this activity, and the submit click reads those
 * fields back.
 */
package com.jalrevo.counselor.ui.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.library.basemodule.util.KeyboardUtils;
import com.library.basemodule.util.SPUtils;
import com.library.basemodule.util.ToastUtils;
import com.library.basemodule.util.glide.GlideUtils;
import com.jalrevo.counselor.R;
import com.jalrevo.counselor.base.BaseActivity;
import com.jalrevo.counselor.bean.CounselorInfoBean;
import com.jalrevo.counselor.bean.JsonCityBean;
import com.jalrevo.counselor.bean.LabelItemBean;
import com.jalrevo.counselor.bean.MeInfoBean;
import com.jalrevo.counselor.constants.SpConstants;
import com.jalrevo.counselor.dialog.LabelDialog;
import com.jalrevo.counselor.mvp.contract.CounselorInfoContract;
import com.jalrevo.counselor.mvp.presenter.CounselorInfoPresenter;
import com.jalrevo.counselor.ui.adapter.LabelSelectAdapter;
import com.jalrevo.counselor.ui.me.adapter.LabelAdapter;
import com.jalrevo.counselor.utils.DateUtil;
import com.jalrevo.counselor.utils.GetJsonDataUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

/**
 * 咨询师个人信息
 */
public class MeInfoActivity extends BaseActivity implements View.OnClickListener, CounselorInfoContract.View {

    /**
     * Request code for the avatar editor. `onActivityResult` acts only when this code arrives
     * together with `IMG_RESULT` as the result code.
     */
    public static final int IMG_REQUESTCODE = 0x111;
    public static final int IMG_RESULT = 0x112;

    private LinearLayout llIcon;
    private EditText editName;
    private RadioButton rbSexMan;
    private RadioButton rbSexWeman;
    private TextView tvQualification;
    private TextView tvTextNum;
    private EditText editExplain;
    private ImageView imgIcon;
    private TextView tvRefer;
    private RecyclerView listLabel;
    private RecyclerView listRegion;
    private RecyclerView listConsultType;
    private ConstraintLayout clRegionList;
    private ConstraintLayout clLabel;
    private LabelDialog skilledDialog;//擅长领域
    private LabelDialog regionDialog;//选择地区
    private LabelAdapter skilledAdapter;
    private LabelAdapter regionAdapter;
    private LabelSelectAdapter consultTypeAdapter;
    /**
     * Read once from the intent in `initData`. It supplies the initial field values, the full
     * option lists for both label dialogs and the consult-mode list. Its terrace flag is sent back
     * unchanged on submit.
     */
    private MeInfoBean data;
    private String iconUrl = "";//头像url
    private String iconPath = "";//头像路径
    /**
     * Read from shared preferences in `initData` and sent as the first argument of the submit
     * request.
     */
    private String Phone;//手机号码
    /**
     * Holds a Gson JSON array of the three names picked at province, city and area level, such as
     * ["A","B","C"]. It starts with the bean's value and is replaced on each pick from the type 1
     * picker.
     */
    private String addressIdStr = "";//联系人地址
    private String offlineAddressIdStr = "";//线下咨询地址
    private TextView tvBrithday;
    private TextView tvChoseConsultSite;
    private TextView tvAddress;
    private EditText editDetailSite;
    private EditText editOfflinePrice;
    private EditText editVoicePrice;
    private List<LabelItemBean> SkilledfieldList;//擅长领域
    private List<LabelItemBean> regionList;//地区列表
    /**
     * Set to 1 for the male button and 2 for the female button. It stays 0 when the bean's sex
     * matches neither value and the user checks no button.
     */
    private int sex;//性别

    private CounselorInfoPresenter CounselorInfoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Parses the city file off the main thread. Until it finishes, the picker lists stay empty
        // and a picker opened early shows no options.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initJsonData();
            }
        }).start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_info;
    }

    @Override
    protected void initView() {
        llIcon = findViewById(R.id.ll_icon);
        llIcon.setOnClickListener(this);
        editName = findViewById(R.id.edit_name);
        rbSexMan = (RadioButton) findViewById(R.id.rb_sex_man);
        rbSexWeman = (RadioButton) findViewById(R.id.rb_sex_weman);
        tvQualification = findViewById(R.id.tv_qualification);
        tvQualification.setOnClickListener(this);
        tvTextNum = findViewById(R.id.tv_text_num);
        editExplain = findViewById(R.id.edit_explain);
        imgIcon = findViewById(R.id.img_icon);
        tvRefer = findViewById(R.id.tv_refer);
        tvRefer.setOnClickListener(this);
        clLabel = findViewById(R.id.cl_label);
        clLabel.setOnClickListener(this);
        listLabel = findViewById(R.id.list_label);
        // Each label list, this one and the two below, lays out its chips three per row.
        listLabel.setLayoutManager(new GridLayoutManager(this, 3));
        skilledAdapter = new LabelAdapter();
        listLabel.setAdapter(skilledAdapter);
        clRegionList = findViewById(R.id.cl_RegionList);
        clRegionList.setOnClickListener(this);
        listRegion = findViewById(R.id.list_Region);
        listRegion.setLayoutManager(new GridLayoutManager(this, 3));
        regionAdapter = new LabelAdapter();
        listRegion.setAdapter(regionAdapter);
        listConsultType = findViewById(R.id.list_consult_type);
        listConsultType.setLayoutManager(new GridLayoutManager(this, 3));
        consultTypeAdapter = new LabelSelectAdapter();
        listConsultType.setAdapter(consultTypeAdapter);

        tvChoseConsultSite = findViewById(R.id.tv_chose_consult_site);
        tvChoseConsultSite.setOnClickListener(this);
        editDetailSite = findViewById(R.id.edit_detail_site);
        tvBrithday = findViewById(R.id.tv_brithday);
        tvBrithday.setOnClickListener(this);
        tvAddress = findViewById(R.id.tv_address);
        tvAddress.setOnClickListener(this);
        editOfflinePrice = findViewById(R.id.edit_offline_price);
        editVoicePrice = findViewById(R.id.edit_voice_price);
    }

    @Override
    protected void initData() {
        SkilledfieldList = new ArrayList<>();
        regionList = new ArrayList<>();
        Phone = SPUtils.getInstance().getString(SpConstants.SP_KEY_PHONE);
        CounselorInfoPresenter = new CounselorInfoPresenter(this, this);
        // The intent must carry a `MeInfoBean` under "data`"`. Every line below dereferences it.
        data = (MeInfoBean) getIntent().getSerializableExtra("data");
        iconUrl = data.getCounselorInfo().getIcon();
        GlideUtils.intoCircle(imgIcon, data.getCounselorInfo().getIcon());
        editName.setText(data.getCounselorInfo().getName());
        // Puts the cursor after the loaded name, so typing continues at the end.
        editName.setSelection(data.getCounselorInfo().getName().length());
        if (data.getCounselorInfo().getSex().equals("男")) {
            rbSexMan.setChecked(true);
            sex = 1;
        } else if (data.getCounselorInfo().getSex().equals("女")) {
            rbSexWeman.setChecked(true);
            sex = 2;
        }
        tvQualification.setText(data.getCounselorInfo().getQualification());
        editExplain.setText(data.getCounselorInfo().getIntroduction());
        // Shows the current length against 1000; a 25-character introduction reads "25/1000". Only
        // the counter mentions 1000; nothing in this activity limits the length.
        tvTextNum.setText(editExplain.getText().length() + "/1000");
        skilledAdapter.setList(data.getCounselorInfo().getSkilledfield());
        // Keeps the same list the adapter displays. It is what gets submitted unless the
        // skilled-field dialog returns a new list.
        SkilledfieldList = data.getCounselorInfo().getSkilledfield();
        regionAdapter.setList(data.getCounselorInfo().getRegionList());
        regionList = data.getCounselorInfo().getRegionList();
        // A terrace flag of "1" shows the region section and any other value hides it.
        // `regionList` is submitted either way.
        if (data.getCounselorInfo().getIsTerrace().equals("1")) {
            clRegionList.setVisibility(View.VISIBLE);
        } else {
            clRegionList.setVisibility(View.GONE);
        }
        // Prefers `BrithdayIdStr` over `Brithday`. When both are empty, the view keeps its layout
        // text, and that text is what gets submitted.
        if (!data.getCounselorInfo().getBrithdayIdStr().isEmpty()) {
            tvBrithday.setText(data.getCounselorInfo().getBrithdayIdStr());
        } else if (!data.getCounselorInfo().getBrithday().isEmpty()) {
            tvBrithday.setText(data.getCounselorInfo().getBrithday());
        }
        tvAddress.setText(data.getCounselorInfo().getAddress());
        editOfflinePrice.setText(data.getCounselorInfo().getOfflinePrice());
        editVoicePrice.setText(data.getCounselorInfo().getVoicePrice());
        // Marks entries of the bean's full mode list selected when their title matches a mode the
        // counselor already selected. The list is updated in place, and each entry sharing a
        // matching title is marked.
        List<LabelItemBean> modeList = data.getModeList();
        for (LabelItemBean item : data.getCounselorInfo().getModeList()) {
            if (item.getIsSelected() == 1) {
                for (LabelItemBean temp : modeList) {
                    if (item.getTitle().equals(temp.getTitle())) {
                        temp.setIsSelected(1);
                    }
                }
            }
        }
        consultTypeAdapter.setList(modeList);
        tvChoseConsultSite.setText(data.getCounselorInfo().getOfflineAddress());
        editDetailSite.setText(data.getCounselorInfo().getOfflineDetailAddress());
        addressIdStr = data.getCounselorInfo().getAddressIdStr();
        offlineAddressIdStr = data.getCounselorInfo().getOfflineAddressIdStr();
    }

    @Override
    protected void setListener() {
        // Tapping a region chip reopens the region dialog by simulating a click on its container.
        regionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                clRegionList.performClick();
            }
        });
        // Tapping a skilled-field chip reopens the skilled-field dialog the same way.
        skilledAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                clLabel.performClick();
            }
        });
        // Only a button becoming checked updates `sex`. An uncheck is ignored because the other
        // button's listener sets its own value at the same time.
        rbSexMan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sex = 1;
                }
            }
        });
        rbSexWeman.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sex = 2;
                }
            }
        });
        editExplain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputes the counter after each edit, using the same format as `initData`.
                tvTextNum.setText(editExplain.getText().length() + "/1000");
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cl_label:
                // The dialog is built once, the first time from the current selection, and reused
                // afterwards. A new choose listener is set on every tap.
                if (skilledDialog == null) {
                    skilledDialog = new LabelDialog(this, data.getSkilledfieldList(), SkilledfieldList);
                }
                skilledDialog.setOnChooseClick(new LabelDialog.OnChooseClick() {
                    @Override
                    public void onChoose(List<LabelItemBean> list) {
                        // Replaces the list to submit and redraws the chips with it.
                        SkilledfieldList = list;
                        skilledAdapter.setList(SkilledfieldList);
                    }
                });
                skilledDialog.show();
                break;
            case R.id.tv_brithday:
                KeyboardUtils.hideSoftInput(mActivity);
                // Date-only picker: the flags enable year, month and day and turn off hour, minute
                // and second. The picked date is written to the text view as formatted by
                // `DateUtil`.
                TimePickerView pvBirthday = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvBrithday.setText(DateUtil.getDate(date));
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .build();
                pvBirthday.setTitleText("选取日期");
                pvBirthday.show();
                break;
            case R.id.tv_address:
                // Type 1 sends the picked names into `addressIdStr`.
                showDistrictPickerView(tvAddress, 1);
                break;
            case R.id.cl_RegionList:
                if (regionDialog == null) {
                    // Shows the bean's full region list with the current selection, and stores the
                    // returned list the same way as the skilled fields.
                    regionDialog = new LabelDialog(this, data.getRegionList(), regionList);
                }
                regionDialog.setOnChooseClick(new LabelDialog.OnChooseClick() {
                    @Override
                    public void onChoose(List<LabelItemBean> list) {
                        regionList = list;
                        regionAdapter.setList(regionList);
                    }
                });
                regionDialog.show();
                break;
            case R.id.tv_chose_consult_site:
                // Type 2 sends the picked names into `offlineAddressIdStr`.
                showDistrictPickerView(tvChoseConsultSite, 2);
                break;
            case R.id.tv_refer:
                // At least one consult mode must be selected. Otherwise a toast is shown and no
                // request is made.
                if (consultTypeAdapter.getSeletectLabelList().size() == 0) {
                    ToastUtils.showShort("请选择咨询方式");
                    return;
                }
                // Sends the full consult-mode list with its selection flags, not only the selected
                // entries. Most values are read from the views at the moment of the click.
                CounselorInfoPresenter.CounselorInfo(Phone, editName.getText().toString(), sex
                        , tvQualification.getText().toString(), editExplain.getText().toString()
                        , SkilledfieldList, regionList, data.getCounselorInfo().getIsTerrace()
                        , tvBrithday.getText().toString(), tvAddress.getText().toString()
                        , addressIdStr, editOfflinePrice.getText().toString()
                        , editVoicePrice.getText().toString(), tvChoseConsultSite.getText().toString()
                        , offlineAddressIdStr, editDetailSite.getText().toString(), consultTypeAdapter.getData()
                        , null);
                break;
            case R.id.tv_qualification:
                // Qualification is read-only here; tapping it only shows a notice.
                ToastUtils.showShort("资质暂不支持个人修改，如要修改请联系客服");
                break;
            case R.id.ll_icon:
                // Opens the avatar editor with the current icon URL and the bean. Its result comes
                // back in `onActivityResult`.
                startActivityForResult(new Intent(this, HeadIconModifyActivity.class).
                        putExtra("ICON_URL", iconUrl).putExtra("data", data), IMG_REQUESTCODE);
                break;
            default:
                break;
        }
    }

    @Override
    public void CounselorInfoSuccess(CounselorInfoBean data) {
        // On success, shows the server's message and closes the screen.
        ToastUtils.showShort(data.getErrMsg());
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == IMG_REQUESTCODE && resultCode == IMG_RESULT) {
            // Only a non-empty returned path replaces the avatar preview. `iconPath` is used only
            // for that preview in this activity.
            if (!data.getStringExtra("iconPath").isEmpty()) {
                iconPath = data.getStringExtra("iconPath");
                GlideUtils.intoCircle(imgIcon, iconPath);
            }
        }
    }

    /**
     * Picker data, empty until the UI-thread handoff in `initJsonData`. Index i of level one
     * matches index i of the level-two and level-three lists, and city j of province i matches
     * area list [i][j].
     */
    private List<JsonCityBean> optionsDistrict1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> optionsDistrict2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> optionsDistrict3Items = new ArrayList<>();

    /**
     * 区域选择
     */
    private void showDistrictPickerView(TextView textView, int type) {
        // Works out the chosen names from the three picked indexes. Each level falls back to ""
        // when its list or sublist is empty.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String opt1tx = optionsDistrict1Items.size() > 0
                        ? optionsDistrict1Items.get(options1).getPickerViewText() : "";

                String opt2tx = optionsDistrict2Items.size() > 0
                        && optionsDistrict2Items.get(options1).size() > 0
                        ? optionsDistrict2Items.get(options1).get(options2) : "";

                String opt3tx = optionsDistrict2Items.size() > 0
                        && optionsDistrict3Items.get(options1).size() > 0
                        && optionsDistrict3Items.get(options1).get(options2).size() > 0
                        ? optionsDistrict3Items.get(options1).get(options2).get(options3) : "";

                // Shows the names joined with no separator, so "A", "B" and "C" display as "ABC".
                // The same three names, empty ones included, go into the JSON array stored for the
                // address type.
                textView.setText(opt1tx + opt2tx + opt3tx);
                List<String> list = new ArrayList<>();
                list.add(opt1tx);
                list.add(opt2tx);
                list.add(opt3tx);
                Gson gson = new Gson();
                String datajson = gson.toJson(list);
                if (type == 1) {
                    addressIdStr = datajson;
                } else if (type == 2) {
                    offlineAddressIdStr = datajson;
                }

            }
        })
                .setTitleText("选择地址")
                .build();
        // All three levels must stay index-aligned, which is why `initJsonData` pads empty cities
        // and areas with "".
        pvOptions.setPicker(optionsDistrict1Items, optionsDistrict2Items, optionsDistrict3Items);//三级选择器
        pvOptions.show();
    }

    private void initJsonData() {//解析数据
        // Reads the asset file. If parsing fails, `parseData` returns an empty list, the loop
        // below does nothing, and the picker stays empty.
        String  jsonData = new GetJsonDataUtil().getJson(this, "BRCity.json");//获取json文件数据
        ArrayList<JsonCityBean> jsonCityBeanList = parseData(jsonData);//用Gson 转成实体
        ArrayList<ArrayList<String>> district2Items = new ArrayList<>();
        ArrayList<ArrayList<ArrayList<String>>> district3Items = new ArrayList<>();
        /**
         * 添加城市数据
         */
        for (int i = 0; i < jsonCityBeanList.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            // Collects one area list per city of this province, in the same order as `cityList`.
            ArrayList<ArrayList<String>> area_List = new ArrayList<>();//该省的所有地区列表（第三极）
            for (int c = 0; c < jsonCityBeanList.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                // A city with a null name is listed as "" so the positions of the cities that
                // follow stay aligned with their area lists.
                if (jsonCityBeanList.get(i).getCityList().size() != 0 && jsonCityBeanList.get(i).getCityList().get(c).getName() != null) {
                    cityList.add(jsonCityBeanList.get(i).getCityList().get(c).getName());
                } else {
                    cityList.add("");
                }
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表
//                如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonCityBeanList.get(i).getCityList().get(c).getAreaList() == null
                        || jsonCityBeanList.get(i).getCityList().get(c).getAreaList().size() == 0) {
                    city_AreaList.add("");
                } else {

                    for (JsonCityBean.CityListBean.AreaListBean areaListBean : jsonCityBeanList.get(i).getCityList().get(c).getAreaList()) {
                        String areaName = areaListBean.getName();
                        city_AreaList.add(areaName);

                    }
                }
                area_List.add(city_AreaList);
            }
            // A province with no cities gets one empty city that has one empty area. This gives
            // every province an entry at levels two and three for the picker to index.
            if (jsonCityBeanList.get(i).getCityList().size() == 0) {
                cityList.add("");//添加城市数据
                ArrayList<String> city_AreaList = new ArrayList<>();
                city_AreaList.add("");
                area_List.add(city_AreaList);
            }
            // Both lists grow by exactly one entry per province, which keeps them aligned with
            // `jsonCityBeanList`.
            district2Items.add(cityList);
            district3Items.add(area_List);
        }
        // Handed to the UI thread whole, so a picker opened meanwhile reads no half-built lists.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                optionsDistrict1Items = jsonCityBeanList;
                optionsDistrict2Items = district2Items;
                optionsDistrict3Items = district3Items;
            }
        });
    }

    /**
     * Converts each array element to a `JsonCityBean` separately. The first exception ends the
     * loop, and the entries parsed before it are still returned.
     */
    public ArrayList<JsonCityBean> parseData(String result) {//Gson 解析
        ArrayList<JsonCityBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // A non-object element gives a null from `optJSONObject`. The resulting exception
                // is caught below and ends parsing at that point.
                JsonCityBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonCityBean.class);
                detail.add(entity);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return detail;
    }
}
