/*
 * Logs a viewer into a live room. It copies the user id, room id, nickname and password from the
 * bean into a LoginInfo, registers it with the DWLive singleton, then starts login.
 */
package zalnoza.com.cclivelib;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;

public class CCLiveUtils {
    public  static  final  void login(CCLoginBean ccLoginBean , DWLiveLoginListener dwLiveLoginListener) {
        try {
            LoginInfo loginInfo = new LoginInfo();
            loginInfo.setUserId(ccLoginBean.getUserId());
            loginInfo.setRoomId(ccLoginBean.getRoomId());
            loginInfo.setViewerName(ccLoginBean.getNickName());
            loginInfo.setViewerToken(ccLoginBean.getPwd());

            // The listener and LoginInfo are set before startLogin.
            DWLive.getInstance().setDWLiveLoginParams(dwLiveLoginListener, loginInfo);
            //开始登录
            DWLive.getInstance().startLogin();
        }catch (Exception e){
            dwLiveLoginListener.onException(new DWLiveException(e.getMessage()));
        }
    }
}
