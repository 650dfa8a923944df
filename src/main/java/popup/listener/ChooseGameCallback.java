/*
 * OkHttp callback for the game-list request of a ChooseGamePopUp. It parses the response body as
 * JSON into a Result wrapping GameInfoDataBean. It then hands that result to a ResultRunnable on
 * the popup's UI thread.
 */
package popup.listener;

import com.lorrotra.h5gamespeed.bean.GameInfoDataBean;
import com.lorrotra.h5gamespeed.bean.Result;
import com.lorrotra.h5gamespeed.popup.ChooseGamePopUp;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import web.ResultRunnable;

import java.io.IOException;

import razerdp.basepopup.BasePopupWindow;

import com.blankj.utilcode.util.GsonUtils;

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
        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            // This reads and consumes the body once, on the thread that delivered the callback.
            String itemInfo = responseBody.string();
            if (itemInfo != null) {
                // Gson gets the full parameterized type Result<GameInfoDataBean>, so the generic
                // payload is built as GameInfoDataBean rather than a generic map.
                Result<GameInfoDataBean> result = GsonUtils.fromJson(itemInfo, GsonUtils.getType(Result.class,
                        GsonUtils.getType(GameInfoDataBean.class)));
                // 在主线程处理结果
                wp.getContext().runOnUiThread(new ResultRunnable(result, wp, 2));
            }
        }
    }
}
