/*
 * Keeps one boolean, isLogin, in the private borrowdata preferences: setState writes false and
 * getState reads it back.
 */
package com.sydador.peas.peasmoney;

import android.content.Context;
import android.content.SharedPreferences;

public class IsLoginSet {
    Context context;
    public IsLoginSet(Context context){
        this.context = context;

    }

    public void setState(){
        SharedPreferences sp
                = context.getSharedPreferences("borrowdata", Context.MODE_PRIVATE);
        // 让setting处于编辑状态
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("isLogin", false);
        // commit writes synchronously before returning.
        editor.commit();
    }

    public boolean getState(){
        SharedPreferences sp
                = context.getSharedPreferences("borrowdata", Context.MODE_PRIVATE);
        // Returns true until setState has run on this device.
        return sp.getBoolean("isLogin", true);
    }
}
