package popup.listener;

import com.lorrotra.h5gamespeed.bean.GameInfoDataBean;
import com.lorrotra.h5gamespeed.bean.Result;
import com.lorrotra.h5gamespeed.popup.ChooseGamePopUp;

import http.Call;
import http.Callback;
import http.Response;
import http.ResponseBody;

import web.ResultRunnable;

import java.io.IOException;

import razerdp.basepopup.BasePopupWindow;

import utils.JsonUtils;

public final class ChooseGameCallback implements Callback {
    public final ChooseGamePopUp popup;

    public ChooseGameCallback(ChooseGamePopUp popup) {
        this.popup = popup;
    }

    @Override
    public void onFailure(Call call, IOException e) {
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        BasePopupWindow wp = popup;
        ResponseBody responseBody = response.body;
        if (responseBody != null) {
            String itemInfo = responseBody.string();
            if (itemInfo != null) {
                // Result is nested in a parameterized type so its generic field deserializes as
                // GameInfoDataBean.
                Result<GameInfoDataBean> result = JsonUtils.fromJson(itemInfo, JsonUtils.createParameterizedType(Result.class,
                        JsonUtils.createParameterizedType(GameInfoDataBean.class)));
                // 在主线程处理结果
                wp.d.runOnUiThread(new ResultRunnable(result, wp, 2));
            }
        }
    }
}
