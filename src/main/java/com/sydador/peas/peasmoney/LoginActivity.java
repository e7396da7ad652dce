/*
 * Logs a user in with a phone number and an SMS code. The code button reads the number and the
 * device id, checks the number and posts both from a worker thread; a success reply starts a
 * once-a-second countdown on the main thread that blocks new requests until it ends. The login
 * button saves the number to the borrowdata preferences, then posts number, device id, code and
 * form from another worker; on success the reply's uID is stored, IsLoginSet clears its flag and
 * the screen closes. mobile, regcode and code are set on the main thread before each worker starts
 * and are read by it.
 */
package com.sydador.peas.peasmoney;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydador.peas.peasmoney.utils.Api;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    /**
     * 60 also means idle: the code button only sends while the value is 60, and the handler puts
     * it back to 60 when the countdown ends.
     */
    private int countSeconds = 60;//倒计时秒数
    private String mobile;
    private String regcode;
    private String code;
    private String uID;
    private Context mContext;
    private IsLoginSet isLoginSet;

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.layout_back)
    LinearLayout layoutBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.layout_right)
    LinearLayout layoutRight;
    @BindView(R.id.common_title_layout_id)
    RelativeLayout commonTitleLayoutId;
    @BindView(R.id.et_phone_ac)
    EditText etPhoneAc;
    @BindView(R.id.et_verification_code_ac)
    EditText etVerificationCodeAc;
    @BindView(R.id.ver_btn_ac)
    TextView verBtnAc;
    @BindView(R.id.login_btn_ac)
    Button loginBtnAc;

    /**
     * Created on the main thread, so its messages run there and may change the button text. Each
     * message takes one second off and schedules the next; trace: 60 shows 59, and so on until 1
     * shows 0, and the message after that resets to 60 and the label, about 60 seconds after the
     * first.
     */
    private Handler mCountHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (countSeconds > 0) {
                --countSeconds;
                verBtnAc.setText(countSeconds + "后重新获取");
                mCountHandler.sendEmptyMessageDelayed(0, 1000);
            }else {
                //若倒计时秒数已为0则将验证码获取键重新显示为获取验证码
                countSeconds = 60;//注意这里需要重新设置一下，否则以后就一直是0了
                verBtnAc.setText("获取验证码");
               }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initView();
        onClickEven();
    }

    public void initView() {
        titleTv.setText(R.string.loading_title);
        layoutRight.setVisibility(View.INVISIBLE);
    }

    private void onClickEven(){
        verBtnAc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                //判断距上次点击获取验证码按钮已经过了多久，如果少于60秒则提示用户并直接返回，不进入下面的逻辑
                if (countSeconds==60){
                    // countSeconds stays 60 until a success reply starts the countdown, so taps
                    // while a request is still pending also get here.
                    mobile = etPhoneAc.getText().toString() ;
                    Log.e("tag","mobile=="+mobile);
                    TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE); //当前手机的IMEI码也即进入是个设备的regcode
                    // getDeviceId may return null; receiveVerCode then skips the request without
                    // any message.
                    regcode = tm.getDeviceId();
                    // checkMobile shows its own toast when the number is empty or not 11
                    // characters long.
                    boolean isValidMobile = checkMobile(mobile);
                    if (isValidMobile) {
                        Thread t = new Thread(reveiveVerCodeRun);
                        t.start();
                    }
                } else {
                    Toast.makeText(LoginActivity.this, "请1分钟之后再发送", Toast.LENGTH_SHORT).show();
                }
            }
        });

        loginBtnAc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE); //当前手机的IMEI码也即进入是个设备的regcode
                // The device id and inputs are read again here because login may be pressed
                // without first asking for a code.
                regcode = tm.getDeviceId();
                mobile = etPhoneAc.getText().toString();
                code = etVerificationCodeAc.getText().toString();
                // An empty or invalid number toasts and stops here, before anything is saved or sent.
                if (!checkMobile(mobile)) {
                    return;
                }

                // The number is stored before the request runs, so it stays saved even if the
                // login then fails.
                SharedPreferences sharedpreferences = getSharedPreferences("borrowdata", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("mobile", mobile);
                editor.commit();

                    // loginRun reads the mobile, regcode and code fields just set on this thread.
                    Thread t = new Thread(loginRun);
                    t.start();
            }
        });

        layoutBack.setOnClickListener(mGoBack);
    }
    //读取验证码
    Runnable reveiveVerCodeRun = new Runnable() {

        @Override
        public void run() {
            // Looper.prepare lets the toasts inside the request work on this thread; loop() then
            // handles what they posted and returns, so the thread ends.
            Looper.prepare();
            // The return value is not used here; success shows up only as the countdown started
            // inside receiveVerCode.
            receiveVerCode(mobile, regcode, "https://www.api-service.example/api/user/getcode");
            Looper.myLooper().quitSafely();
            Looper.loop();

        }

    };

    //登录线程
    Runnable loginRun = new Runnable() {
        @Override
        public void run() {
            Looper.prepare();
            // Prepared the same way as the code request, so the toasts in LoginRequest can be
            // shown from this worker.
            LoginRequest(mobile, regcode, code, "https://www.api-service.example/api/user/register");
            Looper.myLooper().quitSafely();
            Looper.loop();
        }
    };

    // 验证手机号码
    private boolean checkMobile(String mobile) {

        // Only emptiness and a length of exactly 11 characters are checked; digits are not, so
        // "1234567890a" passes.
        if ("".equals(mobile)) {
            Log.v("==", "mobile=" + mobile);
            Toast.makeText(LoginActivity.this, "请输入手机号", Toast.LENGTH_LONG)
                    .show();
            return false;
        }
        else if (mobile.length() == 11) {
            Log.v("==", "输入了正确的手机号");
            return true;
        }
        else {
            Toast.makeText(mContext, "请输入正确的手机号",
                    Toast.LENGTH_LONG).show();
            return false;
        }

    }

    public static  boolean isMobileNO(String tel){
        // Matches an optional 0, 86 or 17951 prefix, then a three-digit block from the listed 13x,
        // 14x, 15x, 17x or 18x ranges, then 8 digits; e.g. "8613812345678" matches, "12812345678"
        // does not.
        Pattern p = Pattern
                .compile("^(0|86|17951)?(13[0-9]|15[012356789]|17[0-9]|18[0-9]|14[0-9])[0-9]{8}$");
        Matcher m = p.matcher(tel);
        System.out.println(m.matches() + "---");
        return m.matches();
    }
    //倒计时
    private void startCountBack() {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                verBtnAc.setText("" + countSeconds);
                mCountHandler.sendEmptyMessage(0);
            }
        });
    }
    //读取短信验证码
    private boolean receiveVerCode(String mobile, String regcode, String connectUrl) {
        boolean isReceiveSucceed = false;
        System.out.println("mobile:"+mobile);
        // A null or empty number or device id returns false with no request and no toast.
        if (mobile != null && !"".equals(mobile) && regcode != null && !"".equals(regcode)){
            HttpPost httpRequest = new HttpPost(connectUrl);
            // Sent as a UTF-8 form body with mobile and regcode fields.
            List params = new ArrayList();
            params.add(new BasicNameValuePair("mobile", mobile));
            params.add(new BasicNameValuePair("regcode",regcode));
            try {
                //发出HTTP request
                httpRequest.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
                HttpResponse httpResponse = new DefaultHttpClient().execute(httpRequest);
                // A non-200 reply shows nothing and returns false.
                if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
                    String result = EntityUtils.toString(httpResponse.getEntity());
                    JSONObject json = new JSONObject(result);
                    int status = json.getInt("status");
                    if (status == Api.SUCCESS){
                        startCountBack();
                        isReceiveSucceed = true;
                    }else if (status == 400){
                        Toast.makeText(this, "获取验证码失败", Toast.LENGTH_SHORT).show();
                    }else if (status == 40002){
                        // The 4000x codes mean different things here than in LoginRequest, where
                        // 40001 is a wrong code and 40002 a number already online.
                        Toast.makeText(this, "该手机号今日短信已达上限", Toast.LENGTH_SHORT).show();
                    }else if (status == 40001){
                        Toast.makeText(this, "该设备今日短信已达上限", Toast.LENGTH_SHORT).show();
                    }else if (status == 40003){
                        Toast.makeText(this, "请一分钟后再发送短信", Toast.LENGTH_SHORT).show();
                    }else if (status == 403){
                        Toast.makeText(this, "非法参数", Toast.LENGTH_SHORT).show();
                    }else if (status == 401){
                        Toast.makeText(this, "数据不合法", Toast.LENGTH_SHORT).show();
                    }
                }

            }catch (Exception e){
                // Any network or JSON failure shows the generic failure toast and returns false.
                e.printStackTrace();
                Toast.makeText(this, "获取验证码失败", Toast.LENGTH_SHORT).show();
            }
        }
        return isReceiveSucceed;
    }
    //登录
    private boolean LoginRequest(String mobile, String regcode, String code, String connectUrl) {
        boolean isReceiveSucceed = false;
        System.out.println("mobile:"+mobile);
        // An empty code, number or device id returns false with no request and no toast.
        if (mobile != null && !"".equals(mobile) && regcode != null && !"".equals(regcode) && code != null && !"".equals(code)){
            HttpPost httpRequest = new HttpPost(connectUrl);
            List params = new ArrayList();
            params.add(new BasicNameValuePair("mobile", mobile));
            params.add(new BasicNameValuePair("regcode",regcode));
            params.add(new BasicNameValuePair("code",code));
            // The same form value appears as a path segment in the about screen's request.
            params.add(new BasicNameValuePair("form","lbwdyyb")); //应用来源
            System.out.print(mobile);
            System.out.print(regcode);
            try {
                //发出HTTP request
                httpRequest.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
                HttpResponse httpResponse = new DefaultHttpClient().execute(httpRequest);
                if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
                    String result = EntityUtils.toString(httpResponse.getEntity());
                    //接收返回回来的JSON数据
                    JSONObject json = new JSONObject(result);
                    // "data" may hold an object string such as {"uID":"42"}, which yields 42
                    // without its quotes, or a plain value used as is. An empty string throws and
                    // falls into the catch.
                    String UID = json.getString("data");
                    //验证返回值是否是json格式，{"uID":"..."} 或是 "..."
                    if (UID.substring(0,1).equals("{")){
                        // Everything between the first colon and the last closing brace is kept,
                        // with all quotes removed.
                        uID = UID.substring(UID.indexOf(":")+1,UID.lastIndexOf("}")).replace("\"", "");
                    }else{
                        uID = UID;
                    }

                    // status is read only after data has been parsed, so a reply without a usable
                    // data value goes to the catch and shows the generic failure toast even when
                    // its status has its own message.
                    int status = json.getInt("status");
                    if (status == Api.SUCCESS){
                        // setState writes isLogin false in the same borrowdata file that then
                        // receives the uID.
                        isLoginSet=new IsLoginSet(this);
                        isLoginSet.setState();
                        //将uID存入sharedpreferences
                        SharedPreferences sharedpreferences = getSharedPreferences("borrowdata", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.putString("uID", uID);
                        editor.commit();

                        // Closes the screen only after the uID commit has finished.
                        finish();
                    }else if (status == 400){
                        Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
                    }else if (status == 40001){
                        Toast.makeText(this, "验证码错误", Toast.LENGTH_SHORT).show();
                    }else if (status == 40002){
                        Toast.makeText(this, "手机已经上线了", Toast.LENGTH_SHORT).show();
                    }else if (status == 403){
                        Toast.makeText(this, "非法参数", Toast.LENGTH_SHORT).show();
                    }else if (status == 401){
                        Toast.makeText(this, "数据不合法", Toast.LENGTH_SHORT).show();
                    }
                }

            }catch (Exception e){
                // Any network, JSON or parsing failure shows the login failure toast.
                e.printStackTrace();
                Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
            }
        }
        return isReceiveSucceed;
    }

    public View.OnClickListener mGoBack = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            finish();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause so MobclickAgent is told when this screen enters and leaves the
        // foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
