/*
 * Reads the user id stored under SP_USERID in the "SP_NAME_USER" store; -1 means no user is logged
 * in.
 */
package com.bellanix.agentliveapp.utils;

import android.content.Context;

import com.bellanix.agentliveapp.project.person.activity.LoginActivity;

public class UserUtils {

    public static int getUserId(){
       return SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID",-1);
    }
    /**
     * Unlike the no-argument version, this one also opens the login screen when no user is found.
     */
    public static boolean isLogin(Context mContext){
        if (getUserId()==-1){//未登陆
            LoginActivity.toThis(mContext);
            return  false;
        }
        return true;
    }
    public static boolean isLogin(){
       if(getUserId()==-1){//未登陆
            return false;
       }
       return true;
    }

}
