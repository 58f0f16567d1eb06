/*
 * Submits a counselor's profile, optionally with a new head image, as one multipart request. Each
 * text field becomes a text/plain part, and Gson turns the three label lists into JSON strings
 * first. If an image is given, it is added as an image part under a key that also carries its file
 * name. The parts map is handed to the CounselorInfo service, and the returned CounselorInfoBean
 * goes to the view.
 */
package com.jalrevo.counselor.mvp.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.library.basemodule.mvp.BasePresenter;
import com.library.basemodule.net.RxHelper;
import com.jalrevo.counselor.api.AppHttpUtils;
import com.jalrevo.counselor.api.BaseObserver;
import com.jalrevo.counselor.bean.CounselorInfoBean;
import com.jalrevo.counselor.bean.LabelItemBean;
import com.jalrevo.counselor.mvp.contract.CounselorInfoContract;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CounselorInfoPresenter extends BasePresenter<CounselorInfoContract.View> implements CounselorInfoContract.Presenter {

    public CounselorInfoPresenter(CounselorInfoContract.View view, Activity activity) {
        super(view, activity);
    }

    @Override
    public void CounselorInfo(String Phone,
                              String Name,
                              int Sex,
                              String Qualification,
                              String Introduction,
                              List<LabelItemBean> SkilledFieldList,
                              List<LabelItemBean> RegionList,
                              String IsTerrace,
                              String brithday,
                              String address,
                              String addressIdStr,
                              String offlinePrice,
                              String voicePrice,
                              String offlineAddress,
                              String offlineAddressIdStr,
                              String offlineDetailAddress,
                              List<LabelItemBean>  ModeList,
                              File headImg) {
        // Keys are the part names the server receives, so their spelling and case are kept
        // exactly; for example, the skills list is sent under SkilledfieldList with a lower-case
        // f.
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("Phone", convertToRequestBody(Phone));
        params.put("Name", convertToRequestBody(Name));
        // Sex is converted to its decimal text, so 1 becomes the part body 1.
        params.put("Sex", convertToRequestBody(String.valueOf(Sex)));
        params.put("Qualification", convertToRequestBody(Qualification));
        params.put("Introduction", convertToRequestBody(Introduction));
        Gson gson = new Gson();
        // Gson writes each list as a JSON array of its beans' fields; a null list becomes the text
        // null rather than an empty array.
        params.put("SkilledfieldList", convertToRequestBody(gson.toJson(SkilledFieldList)));
        params.put("RegionList", convertToRequestBody(gson.toJson(RegionList)));
        params.put("IsTerrace",convertToRequestBody(IsTerrace));
        params.put("brithday",convertToRequestBody(brithday));
        params.put("brithdayIdStr",convertToRequestBody(brithday));
        params.put("address",convertToRequestBody(address));
        params.put("addressIdStr",convertToRequestBody(addressIdStr));
        params.put("offlinePrice",convertToRequestBody(offlinePrice));
        params.put("voicePrice",convertToRequestBody(voicePrice));
        params.put("offlineAddress",convertToRequestBody(offlineAddress));
        params.put("offlineAddressIdStr",convertToRequestBody(offlineAddressIdStr));
        params.put("offlineDetailAddress",convertToRequestBody(offlineDetailAddress));
        params.put("ModeList",convertToRequestBody(gson.toJson(ModeList)));
        if (null != headImg) {
            // When the key is written inside the quoted part name, its embedded quotes close that
            // name and add a filename attribute; for avatar.jpg the key becomes uploadFile";
            // filename="avatar.jpg. Without a headImg, no file part is sent.
            params.put("uploadFile\"; filename=\"" + headImg.getName(), RequestBody.create(MediaType.parse("image/*"), headImg));
        }
        AppHttpUtils.getApiService().CounselorInfo(params)
                .compose(RxHelper.ioMain())
                .subscribe(new BaseObserver<CounselorInfoBean>(activityRef.get()) {
                    @Override
                    public void onSuccess(CounselorInfoBean counselorInfoBean) {
                        getView().CounselorInfoSuccess(counselorInfoBean);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        getView().loadFailure(errorCode, errorMsg,"");
                    }
                });
    }

    /**
     * Wraps a string as a text/plain part body. RequestBody.create reads the string's bytes, so
     * every string field passed to CounselorInfo must be non-null.
     */
    private static RequestBody convertToRequestBody(String param) {
        return RequestBody.create(MediaType.parse("text/plain"), param);
    }
}
