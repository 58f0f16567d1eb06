/*
 * Lets the user pick a new head icon and submit it together with the counselor's existing profile.
 * On start, the current icon from the "ICON_URL" extra is shown as a circle, the profile comes
 * from the "data" extra, and its sex text is turned into a number code. Tapping the image opens a
 * single-image picker. The picked file path goes into iconPath and is previewed. Tapping the
 * submit view sends every profile field as stored, plus the new icon file, through the presenter.
 * On success the path is returned to the caller and the screen closes.
 */
package com.jalrevo.counselor.ui.me.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.basemodule.util.ToastUtils;
import com.library.basemodule.util.glide.GlideUtils;
import com.library.basemodule.widget.TitleBarLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.jalrevo.counselor.R;
import com.jalrevo.counselor.base.BaseActivity;
import com.jalrevo.counselor.bean.CounselorInfoBean;
import com.jalrevo.counselor.bean.MeInfoBean;
import com.jalrevo.counselor.mvp.contract.CounselorInfoContract;
import com.jalrevo.counselor.mvp.presenter.CounselorInfoPresenter;
import com.jalrevo.counselor.utils.GlideEngine;

import java.io.File;
import java.util.List;

public class HeadIconModifyActivity extends BaseActivity implements View.OnClickListener, CounselorInfoContract.View {

    private TitleBarLayout titleBar;
    private ImageView imgIcon;
    private TextView tvRefer;
    /**
     * Local path of the picked image; it stays null until the picker returns a result, and while
     * null the submit is refused.
     */
    private String iconPath;

    private CounselorInfoPresenter CounselorInfoPresenter;
    private MeInfoBean data;
    /**
     * Sex code sent with the upload: 1 or 2 as mapped in initData, or 0 when the stored text
     * matches neither value.
     */
    private int sex;

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.title_bar);
        imgIcon = findViewById(R.id.img_icon);
        // Shows the icon the caller already has, so the screen has a preview before anything is
        // picked.
        GlideUtils.intoCircle(imgIcon,getIntent().getStringExtra("ICON_URL"));
        imgIcon.setOnClickListener(this);
        tvRefer = findViewById(R.id.tv_refer);
        tvRefer.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The "data" extra is required: every field sent on submit is read from this object.
        data =  (MeInfoBean) getIntent().getSerializableExtra("data");
        // Only the exact strings "男" and "女" map to a code; any other text leaves sex at its
        // default 0.
        if (data.getCounselorInfo().getSex().equals("男")){
            sex = 1;
        }else if (data.getCounselorInfo().getSex().equals("女")){
            sex = 2;
        }

        // The presenter is given this activity as its view, so a successful upload comes back
        // through CounselorInfoSuccess.
        CounselorInfoPresenter = new CounselorInfoPresenter(HeadIconModifyActivity.this,this);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_head_icon_modify;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_icon:
                // The picker is set up for one image, cropped to a 1:1 square and compressed at
                // quality 70.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                        .selectionMode(PictureConfig.SINGLE)// 单选
                        .enableCrop(true)
                        .compress(true)
                        .compressQuality(70)
                        .synOrAsy(true)
                        .withAspectRatio(1,1)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                // Single mode means only the first item is read; the compressed
                                // file is preferred when compression ran, otherwise the real path
                                // is used.
                                if (result.get(0).isCompressed()){
                                    iconPath = result.get(0).getCompressPath();
                                }else {
                                    iconPath = result.get(0).getRealPath();
                                }
                                GlideUtils.intoCircle(imgIcon,iconPath);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                break;
            case R.id.tv_refer:
                // Submitting without a picked image only shows a toast and sends nothing.
                if (iconPath == null || iconPath.isEmpty()){
                    ToastUtils.showShort("请选择头像");
                    return;
                }
                // The profile is resubmitted unchanged from the "data" extra, with sex replaced by
                // its numeric code and the icon replaced by the picked file.
                CounselorInfoPresenter.CounselorInfo(data.getCounselorInfo().getPhone(),
                        data.getCounselorInfo().getName(),
                        sex,
                        data.getCounselorInfo().getQualification(),
                        data.getCounselorInfo().getIntroduction(),
                        data.getCounselorInfo().getSkilledfield(),
                        data.getCounselorInfo().getRegionList(),
                        data.getCounselorInfo().getIsTerrace(),
                        data.getCounselorInfo().getBrithday(),
                        data.getCounselorInfo().getAddress(),
                        data.getCounselorInfo().getAddressIdStr(),
                        data.getCounselorInfo().getOfflinePrice(),
                        data.getCounselorInfo().getVoicePrice(),
                        data.getCounselorInfo().getOfflineAddress(),
                        data.getCounselorInfo().getOfflineAddressIdStr(),
                        data.getCounselorInfo().getOfflineDetailAddress(),
                        data.getCounselorInfo().getModeList(),
                        new File(iconPath));
                break;
            default:
                break;
        }
    }

    @Override
    public void CounselorInfoSuccess(CounselorInfoBean data) {
        // The caller gets the path once the server has saved the new icon.
        Intent intent = new Intent();
        intent.putExtra("iconPath",iconPath);
        // The caller can tell this result apart by MeInfoActivity.IMG_RESULT and read the new
        // local path from the "iconPath" extra.
        setResult(MeInfoActivity.IMG_RESULT,intent);
        finish();
    }
}
