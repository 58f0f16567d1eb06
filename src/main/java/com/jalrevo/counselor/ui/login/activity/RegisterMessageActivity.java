/*
 * Collects a counselor's registration form (name, phone, sex, qualification, birthday, household
 * address, consultation modes, offline address and prices, skill and region labels, two
 * certificate images) and submits it through RegisteredPresenter as a key/value map plus a file
 * list. The choice lists come from a RegisteredBeforeBean passed in the starting Intent under
 * "info", along with two channel strings that decide whether the region section shows and which
 * platform flags are sent. onCreate starts a background thread that parses a
 * province/city/district JSON asset into three nested lists, then swaps them into fields on the UI
 * thread, where both address pickers read them. onClick dispatches every tappable view by id and
 * stores each pick in a field, and the submit branch later validates those fields and packs them.
 */
package com.jalrevo.counselor.ui.login.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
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
import com.library.basemodule.dialog.ListDialog;
import com.library.basemodule.entity.BaseEntity;
import com.library.basemodule.util.KeyboardUtils;
import com.library.basemodule.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.jalrevo.counselor.R;
import com.jalrevo.counselor.base.BaseActivity;
import com.jalrevo.counselor.bean.JsonCityBean;
import com.jalrevo.counselor.bean.LabelItemBean;
import com.jalrevo.counselor.bean.RegisteredBeforeBean;
import com.jalrevo.counselor.dialog.LabelDialog;
import com.jalrevo.counselor.mvp.contract.RegisteredContract;
import com.jalrevo.counselor.mvp.presenter.RegisteredPresenter;
import com.jalrevo.counselor.ui.adapter.LabelSelectAdapter;
import com.jalrevo.counselor.ui.me.adapter.LabelAdapter;
import com.jalrevo.counselor.utils.DateUtil;
import com.jalrevo.counselor.utils.GetJsonDataUtil;
import com.jalrevo.counselor.utils.GlideEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

/**
 * 功能：注册
 */
public class RegisterMessageActivity extends BaseActivity implements View.OnClickListener, RegisteredContract.View {
    private EditText editName;
    private TextView tvChoseSex;
    private EditText editPhone;
    private RecyclerView listSkilled;
    private ConstraintLayout clLabel;
    private ImageView imgCamera1;
    private ImageView imgCamera2;
    private TextView tvCertificationName;
    private Button btnRefer;
    /**
     * Created on the first tap of the skill section and reused on later taps; its choose listener
     * is replaced on every tap.
     */
    private LabelDialog skilledDialog;
    private LabelAdapter skilledAdapter;
    private ScrollView scrollviewMain;

    /**
     * Replaced wholesale by each dialog result and sent as-is under "SkilledfieldList"; initData
     * sets it to an empty list, so an untouched section submits an empty list.
     */
    private List<LabelItemBean> SkilledfieldList;
    /**
     * Same role as SkilledfieldList for the region labels, sent under "RegionList".
     */
    private List<LabelItemBean> regionList;

    private TextView tvInforemind;
    private ConstraintLayout clRegion;
    private RecyclerView listRegion;
    private LabelAdapter regionAdapter;
    private LabelDialog regionDialog;

    private TextView tvChoseBirthday;//生日
    private TextView tvChoseSite;//户籍
    private RecyclerView listConsultType;//咨询方式
    private LabelSelectAdapter consultTypeAdapter;
    private EditText editDetailSite;
    private TextView tvChoseConsultSite;
    private EditText editOfflinePrice;
    private EditText editVoicePrice;


    private RegisteredPresenter registeredPresenter;
    private RegisteredBeforeBean mRegisteredBeforeBean;

    private ListDialog listSexDialog;
    /**
     * -1 means no sex has been picked yet; the value is handed to ListDialog.show as the current
     * selection so reopening the dialog starts from the last pick.
     */
    private int seletectSexPosition = -1;
    private ListDialog listQualificationDialog;
    /**
     * Same role as seletectSexPosition for the qualification dialog.
     */
    private int seletectQualificationPosition = -1;

    /**
     * Parsed from the chosen sex item's id string and stays 0 until a pick is made; submit only
     * runs once the sex text is non-empty, which happens together with this assignment.
     */
    private int sexID;
    /**
     * Local file path of the first certificate image; the empty string marks "not chosen", which
     * submit rejects.
     */
    private String img1 = "";
    private String img2 = "";

    /**
     * Filled by showDistrictPickerView with exactly three entries (province, city, district, any
     * of which may be ""), then serialised to a JSON array under "addressIdStr" on submit.
     */
    private List<String> addressIdStr = new ArrayList<>();
    /**
     * Same three-entry layout as addressIdStr, for the offline consultation site, sent under
     * "offlineAddressIdStr".
     */
    private List<String> offlineAddressIdStr = new ArrayList<>();

    /**
     * Read from the Intent; empty hides the region section and sends JingxiangPlatform "2",
     * non-empty shows it and sends "1" plus this value.
     */
    private String JingxiangChannel;//镜象渠道
    /**
     * Read from the Intent; empty sends YumiPlatform "2", non-empty sends "1" plus this value
     * under "YumiChannel".
     */
    private String YumiChannel;//语米渠道


    /**
     * The three lists line up by index: optionsDistrict2Items.get(p) holds the cities of province
     * p, and optionsDistrict3Items.get(p).get(c) holds the districts of city c in that province.
     * They stay empty until parsing finishes.
     */
    private List<JsonCityBean> optionsDistrict1Items = new ArrayList<>();//一级，省份
    private ArrayList<ArrayList<String>> optionsDistrict2Items = new ArrayList<>();//二级，城市
    private ArrayList<ArrayList<ArrayList<String>>> optionsDistrict3Items = new ArrayList<>();//三级，区/县

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The asset parse runs off the main thread, so until initJsonData publishes its result the
        // picker fields are still the empty lists set at construction.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //在子线程中解析城市数据
                initJsonData();
            }
        }).start();
    }

    @Override
    protected void initView() {
        editName = findViewById(R.id.edit_name);
        tvChoseSex = findViewById(R.id.tv_chose_sex);
        tvChoseSex.setOnClickListener(this);
        editPhone = findViewById(R.id.edit_phone);
        tvCertificationName = findViewById(R.id.tv_certification_name);
        tvCertificationName.setOnClickListener(this);
        imgCamera1 = findViewById(R.id.img_camera_1);
        imgCamera1.setOnClickListener(this);
        imgCamera2 = findViewById(R.id.img_camera_2);
        imgCamera2.setOnClickListener(this);
        btnRefer = findViewById(R.id.btn_refer);
        btnRefer.setOnClickListener(this);

        //擅长领域
        clLabel = findViewById(R.id.cl_label);
        clLabel.setOnClickListener(this);
        listSkilled = findViewById(R.id.list_label);
        listSkilled.setLayoutManager(new GridLayoutManager(this, 3));
        skilledAdapter = new LabelAdapter();
        // Taps on individual skill label items are routed through setListener instead, which
        // reopens the same dialog.
        listSkilled.setOnClickListener(this);
        listSkilled.setAdapter(skilledAdapter);

        scrollviewMain = findViewById(R.id.scrollview_main);

        //擅长地区
        tvInforemind = findViewById(R.id.tv_inforemind);

        clRegion = findViewById(R.id.cl_region);
        clRegion.setOnClickListener(this);
        listRegion = findViewById(R.id.list_region);
        listRegion.setLayoutManager(new GridLayoutManager(this, 3));
        regionAdapter = new LabelAdapter();
        listRegion.setOnClickListener(this);
        listRegion.setAdapter(regionAdapter);

        tvChoseBirthday = findViewById(R.id.tv_chose_birthday);
        tvChoseBirthday.setOnClickListener(this);
        tvChoseSite = findViewById(R.id.tv_chose_site);
        tvChoseSite.setOnClickListener(this);

        listConsultType = findViewById(R.id.list_consult_type);
        listConsultType.setLayoutManager(new GridLayoutManager(this, 3));
        consultTypeAdapter = new LabelSelectAdapter();
        listConsultType.setAdapter(consultTypeAdapter);

        editDetailSite = findViewById(R.id.edit_detail_site);

        tvChoseConsultSite = findViewById(R.id.tv_chose_consult_site);
        tvChoseConsultSite.setOnClickListener(this);
        editOfflinePrice = findViewById(R.id.edit_offline_price);
        editVoicePrice = findViewById(R.id.edit_voice_price);

    }

    @Override
    protected void initData() {
        SkilledfieldList = new ArrayList<>();
        regionList = new ArrayList<>();

        // This bean supplies every choice list (sex, qualification, skill, region, mode) that the
        // onClick branches dereference later.
        mRegisteredBeforeBean = (RegisteredBeforeBean) getIntent().getSerializableExtra("info");
        JingxiangChannel = getIntent().getStringExtra("JingxiangChannel");
        YumiChannel = getIntent().getStringExtra("YumiChannel");
        registeredPresenter = new RegisteredPresenter(this, this);

        tvInforemind.setText(mRegisteredBeforeBean.getInfoRemind());
        if (JingxiangChannel.isEmpty()) {
            clRegion.setVisibility(View.GONE);
        } else {
            clRegion.setVisibility(View.VISIBLE);
        }

        // The adapter holds all offered modes; submit checks its selected subset and sends its
        // full data under "ModeList".
        consultTypeAdapter.setList(mRegisteredBeforeBean.getModeList());


    }

    @Override
    protected void setListener() {
        skilledAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Routes an item tap into the same onClick branch as tapping the label block, so
                // both open the skill dialog.
                clLabel.performClick();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cl_label://擅长领域
                if (skilledDialog == null) {
                    skilledDialog = new LabelDialog(this, mRegisteredBeforeBean.getSkilledfieldList());
                }
                skilledDialog.setOnChooseClick(new LabelDialog.OnChooseClick() {
                    @Override
                    public void onChoose(List<LabelItemBean> list) {
                        SkilledfieldList = list;
                        skilledAdapter.setList(SkilledfieldList);
                        // Posting defers the scroll until after the current callback finishes, so
                        // it acts on the content updated by setList.
                        scrollviewMain.post(new Runnable() {
                            @Override
                            public void run() {
                                scrollviewMain.fullScroll(ScrollView.FOCUS_DOWN);
                            }
                        });
                    }
                });
                skilledDialog.show();

                break;
            case R.id.img_camera_1:
                // Single-image gallery with asynchronous compression at quality 70. The path
                // chosen is the compressed path when compression ran, otherwise the Android Q copy
                // path when it is non-empty, otherwise the real path.
                PictureSelector.create(RegisterMessageActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .selectionMode(PictureConfig.SINGLE)
                        .compress(true)// 是否压缩 true or false
                        .compressQuality(70)// 图片压缩后输出质量 0~ 100
                        .synOrAsy(true)//同步false或异步true 压缩
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                // 结果回调
                                if (result.get(0).isCompressed()) {
                                    img1 = result.get(0).getCompressPath();
                                } else {
                                    if (!TextUtils.isEmpty(result.get(0).getAndroidQToPath())) {
                                        //Android Q版本特有返回的字段
                                        img1 = result.get(0).getAndroidQToPath();
                                    } else {
                                        img1 = result.get(0).getRealPath();
                                    }
                                }
                                // The chosen path is shown directly as a URI here and later
                                // wrapped in a File for upload.
                                imgCamera1.setImageURI(Uri.parse(img1));
                            }

                            @Override
                            public void onCancel() {
                                // 取消
                            }
                        });

                break;
            case R.id.img_camera_2:
                // Same flow as the first image, writing img2 and showing it in imgCamera2.
                PictureSelector.create(RegisterMessageActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .selectionMode(PictureConfig.SINGLE)
                        .compress(true)// 是否压缩 true or false
                        .compressQuality(70)// 图片压缩后输出质量 0~ 100
                        .synOrAsy(true)//同步false或异步true 压缩
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                // 结果回调
                                if (result.get(0).isCompressed()) {
                                    img2 = result.get(0).getCompressPath();
                                } else {
                                    if (!TextUtils.isEmpty(result.get(0).getAndroidQToPath())) {
                                        //Android Q版本特有返回的字段
                                        img2 = result.get(0).getAndroidQToPath();
                                    } else {
                                        img2 = result.get(0).getRealPath();
                                    }
                                }
                                imgCamera2.setImageURI(Uri.parse(img2));
                            }

                            @Override
                            public void onCancel() {
                                // 取消
                            }
                        });
                break;
            case R.id.cl_region://擅长地区
                // Same lazy create-and-reuse pattern as the skill dialog, fed from the bean's
                // region list.
                if (regionDialog == null) {
                    regionDialog = new LabelDialog(this, mRegisteredBeforeBean.getRegionList());
                }
                regionDialog.setOnChooseClick(new LabelDialog.OnChooseClick() {
                    @Override
                    public void onChoose(List<LabelItemBean> list) {
                        regionList = list;
                        regionAdapter.setList(regionList);
                        scrollviewMain.post(new Runnable() {
                            @Override
                            public void run() {
                                scrollviewMain.fullScroll(ScrollView.FOCUS_DOWN);
                            }
                        });
                    }
                });
                regionDialog.show();
                break;
            case R.id.tv_chose_sex:
                // Titles are copied in list order, so a dialog position indexes both items and
                // getSexList. For example, position 1 shows the second title and takes the second
                // item's id.
                String[] items = new String[mRegisteredBeforeBean.getSexList().size()];
                for (int i = 0; i < mRegisteredBeforeBean.getSexList().size(); i++) {
                    items[i] = mRegisteredBeforeBean.getSexList().get(i).getTitle();
                }
                listSexDialog = new ListDialog(this);
                listSexDialog.setOnDialogClick(new ListDialog.OnDialogClick() {
                    @Override
                    public void onClickItem(int position) {
                        tvChoseSex.setText(items[position]);
                        seletectSexPosition = position;
                        sexID = Integer.parseInt(mRegisteredBeforeBean.getSexList().get(position).getId());
                    }
                });
                listSexDialog.show(items, seletectSexPosition);
                break;
            case R.id.tv_certification_name://资质
                // Only the qualification title text is submitted; the position is kept solely to
                // preselect it when the dialog reopens.
                String[] itemsQualification = new String[mRegisteredBeforeBean.getQualificationList().size()];
                for (int i = 0; i < mRegisteredBeforeBean.getQualificationList().size(); i++) {
                    itemsQualification[i] = mRegisteredBeforeBean.getQualificationList().get(i).getTitle();
                }
                listQualificationDialog = new ListDialog(this);
                listQualificationDialog.setOnDialogClick(new ListDialog.OnDialogClick() {
                    @Override
                    public void onClickItem(int position) {
                        tvCertificationName.setText(itemsQualification[position]);
                        seletectQualificationPosition = position;
                    }
                });
                listQualificationDialog.show(itemsQualification, seletectQualificationPosition);
                break;

            case R.id.btn_refer://提交
                // Each check, taken in order, shows a toast and returns on the first failure. The
                // phone must be exactly 11 characters, so a 10-digit "1380013800" is rejected.
                if (editPhone.getText().toString().length() != 11) {
                    ToastUtils.showShort("请填写正确的手机号");
                    return;
                }
                if (editPhone.getText().toString().isEmpty()) {
                    ToastUtils.showShort("请填写手机号码 ");
                    return;
                }
                if (editName.getText().toString().isEmpty()) {
                    ToastUtils.showShort("请填写姓名");
                    return;
                }
                if (tvChoseSex.getText().toString().isEmpty()) {
                    ToastUtils.showShort("请选择性别");
                    return;
                }
                if (consultTypeAdapter.getSeletectLabelList().size() == 0) {
                    ToastUtils.showShort("请选择咨询方式");
                    return;
                }
                if (tvCertificationName.getText().toString().isEmpty()) {
                    ToastUtils.showShort("请选择资质");
                    return;
                }
                // Both certificate images are required; after this check img1 and img2 are both
                // non-empty.
                if (img1.isEmpty() || img2.isEmpty()) {
                    ToastUtils.showShort("请上传证件材料");
                    return;
                }
                if (editOfflinePrice.getText().toString().isEmpty()) {
                    ToastUtils.showShort("请输入您的线下咨询(定金)");
                    return;
                }
                if (editVoicePrice.getText().toString().isEmpty()) {
                    ToastUtils.showShort("请输入您的语音咨询单价");
                    return;
                }
                if (tvChoseBirthday.getText().toString().isEmpty()) {
                    ToastUtils.showShort("请选择生日");
                    return;
                }

                // Sex goes as a string of the numeric id, and Qualification as the displayed
                // title.
                HashMap<String, Object> map = new HashMap<>();
                map.put("Phone", editPhone.getText().toString());
                map.put("Name", editName.getText().toString());
                map.put("Sex", sexID + "");
                map.put("Qualification", tvCertificationName.getText().toString());
                // With an empty YumiChannel only YumiPlatform "2" is sent. With "abc" the map gets
                // YumiPlatform "1" and YumiChannel "abc". The Jingxiang keys below follow the same
                // rule.
                if (YumiChannel.isEmpty()) {
                    map.put("YumiPlatform", "2");
                } else {
                    map.put("YumiPlatform", "1");
                    map.put("YumiChannel", YumiChannel + "");
                }
                if (JingxiangChannel.isEmpty()) {
                    map.put("JingxiangPlatform", "2");
                } else {
                    map.put("JingxiangPlatform", "1");
                    map.put("JingxiangChannel", JingxiangChannel + "");
                }

                // The label lists go into the map as objects, not as JSON text.
                map.put("SkilledfieldList", SkilledfieldList);
                map.put("RegionList", regionList);


                // Given the earlier image check, this list always ends up with two files in the
                // order img1, img2.
                List<File> files = new ArrayList<>();
                if (!img1.isEmpty()) {
                    files.add(new File(img1));
                }
                if (!img2.isEmpty()) {
                    files.add(new File(img2));
                }
                // The same birthday text goes under both keys, in the format DateUtil.getDate
                // produces.
                map.put("brithday", tvChoseBirthday.getText().toString());
                map.put("brithdayIdStr", tvChoseBirthday.getText().toString());
                map.put("address", tvChoseSite.getText().toString());
                Gson gson = new Gson();
                // Serialised with Gson, for example ["P","C","D"] after a pick, or "[]" if the
                // household address picker was never confirmed.
                map.put("addressIdStr", gson.toJson(addressIdStr));
                map.put("offlinePrice", editOfflinePrice.getText().toString());
                map.put("voicePrice", editVoicePrice.getText().toString());

                // The offline address and detail text are not validated and may be sent empty.
                map.put("offlineAddress", tvChoseConsultSite.getText().toString());
                map.put("offlineAddressIdStr", gson.toJson(offlineAddressIdStr));
                map.put("offlineDetailAddress", editDetailSite.getText().toString());
                map.put("ModeList", consultTypeAdapter.getData());

                // The phone number is passed to the presenter separately as well as inside the
                // map.
                registeredPresenter.registered(map, editPhone.getText().toString(), files);
                break;
            case R.id.tv_chose_birthday:
                // The soft keyboard is hidden first so it does not stay up over the picker.
                KeyboardUtils.hideSoftInput(mActivity);
                TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        //选中事件回调
                        tvChoseBirthday.setText(DateUtil.getDate(date));
                    }
                }).setType(new boolean[]{true, true, true, false, false, false}).build();
                pvTime.setTitleText("选取日期");
                pvTime.show();
                break;
            case R.id.tv_chose_site://户籍
                KeyboardUtils.hideSoftInput(mActivity);
                // Both address rows share one picker method; the target list is cleared and
                // refilled in place, so the field keeps the same list object.
                showDistrictPickerView(tvChoseSite, addressIdStr);
                break;
            case R.id.tv_chose_consult_site:
                KeyboardUtils.hideSoftInput(mActivity);
                showDistrictPickerView(tvChoseConsultSite, offlineAddressIdStr);
                break;

        }
    }


    @Override
    public void registeredSuccess(BaseEntity entity) {
        ToastUtils.showLong(entity.getErrMsg());
        Intent intent = new Intent(mActivity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void registeredInfoSuccess(RegisteredBeforeBean registeredBeforeBean) {

    }

    @Override
    public void terraceAuthenticationSuccess(BaseEntity baseEntity) {
        ToastUtils.showLong(baseEntity.getErrMsg());
        finish();
    }

    /**
     * Builds a three-level picker over the current field lists. On confirm it writes
     * province+city+area into textView and replaces the list's contents with [province, city,
     * area]. For example, picking (0,1,2) gives province 0, its city 1, and that city's district
     * 2.
     */
    private void showDistrictPickerView(TextView textView, List<String> list) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String province = "";
                String city = "";
                String area = "";
                // Each part falls back to "" when the lists are still empty, so a pick made before
                // parsing finishes yields empty text and three empty entries.
                if (optionsDistrict1Items.size() > 0) {
                    province = optionsDistrict1Items.get(options1).getPickerViewText();
                }
                if (optionsDistrict2Items.size() > 0
                        && optionsDistrict2Items.get(options1).size() > 0) {
                    city = optionsDistrict2Items.get(options1).get(options2);
                }

                if (optionsDistrict2Items.size() > 0
                        && optionsDistrict3Items.get(options1).size() > 0
                        && optionsDistrict3Items.get(options1).get(options2).size() > 0) {
                    area = optionsDistrict3Items.get(options1).get(options2).get(options3);
                }
                textView.setText(province + city + area);
                list.clear();
                list.add(province);//省
                list.add(city);//市
                list.add(area);//区
            }

        }).setTitleText("选择地址").build();
        // The picker captures the lists as they are when it opens; a later swap by initJsonData
        // does not change an already-open picker.
        pvOptions.setPicker(optionsDistrict1Items, optionsDistrict2Items, optionsDistrict3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Pads missing levels so every province has at least one city and every city has at least one
     * district. A province with no cities gets cities [""] and districts [[""]], and a city with a
     * null or empty district list gets [""], so picker indices 0,0,0 always resolve.
     */
    private void initJsonData() {//解析数据
        String JsonData = new GetJsonDataUtil().getJson(this, "BRCity.json");//获取assets目录下的json文件数据

        ArrayList<JsonCityBean> jsonCityBeans = parseData(JsonData);//用Gson 转成实体
        ArrayList<ArrayList<String>> district2Items = new ArrayList<>();
        ArrayList<ArrayList<ArrayList<String>>> district3Items = new ArrayList<>();

        for (int i = 0; i < jsonCityBeans.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < jsonCityBeans.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                // A null city name is stored as "" so the city list keeps the same length and
                // order as the source city list.
                if (jsonCityBeans.get(i).getCityList().size() != 0 && jsonCityBeans.get(i).getCityList().get(c).getName() != null) {
                    String CityName = jsonCityBeans.get(i).getCityList().get(c).getName();
                    CityList.add(CityName);//添加城市
                } else {//城市名为空
                    CityList.add("");
                }


                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                //如果无地区数据，添加空字符串，防止数组越界
                if (jsonCityBeans.get(i).getCityList().get(c).getAreaList() != null
                        && jsonCityBeans.get(i).getCityList().get(c).getAreaList().size() != 0) {
                    for (JsonCityBean.CityListBean.AreaListBean areaListBean : jsonCityBeans.get(i).getCityList().get(c).getAreaList()) {
                        City_AreaList.add(areaListBean.getName());//区域的名称
                    }
                } else {
                    City_AreaList.add("");
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            // Handles the case where the inner loop never ran, keeping district2Items and
            // district3Items the same length as jsonCityBeans.
            if (jsonCityBeans.get(i).getCityList().size() == 0) {//如果该省份城市列表为空
                CityList.add("");
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                City_AreaList.add("");
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            district2Items.add(CityList);

            /**
             * 添加地区数据
             */
            district3Items.add(Province_AreaList);
        }
        // Handed to the UI thread whole, so a picker opened meanwhile reads no half-built lists.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                optionsDistrict1Items = jsonCityBeans;
                optionsDistrict2Items = district2Items;
                optionsDistrict3Items = district3Items;
            }
        });
    }

    /**
     * Reads the text as a JSON array and maps each object through Gson. Any exception is printed
     * and stops the loop, so the method returns the entries parsed before the failure, or an empty
     * list if none were parsed.
     */
    public ArrayList<JsonCityBean> parseData(String result) {//Gson 解析
        ArrayList<JsonCityBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // Each element is turned back into JSON text so Gson can map it onto JsonCityBean
                // with its nested city and district lists.
                JsonCityBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonCityBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }


}
