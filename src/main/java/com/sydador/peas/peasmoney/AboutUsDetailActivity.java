package com.sydador.peas.peasmoney;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydador.peas.peasmoney.glide.GlideImgManager;
import com.sydador.peas.peasmoney.utils.Api;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class AboutUsDetailActivity extends BaseActivity {

    /**
     * Written by getAboutUs on the worker thread and read by the Runnable it then posts to the
     * main thread.
     */
    private String path = null;
    String title = null;
    String content = null;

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
    @BindView(R.id.about_us_app_logo)
    ImageView aboutUsAppLogo;
    @BindView(R.id.about_us_app_name)
    TextView aboutUsAppName;
    @BindView(R.id.about_us_app_message)
    TextView aboutUsAppMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us_detail);
        ButterKnife.bind(this);
        initView();
        // Network I/O cannot run on the main thread, so the fetch goes to a new thread; it starts
        // after initView, once the views are bound.
        new Thread(abtainAboutUsRun).start();
    }

    public void initView() {
        titleTv.setText(R.string.about_us_title);
        // INVISIBLE hides the right button but keeps its space in the header.
        layoutRight.setVisibility(View.INVISIBLE);
        layoutBack.setOnClickListener(mGoBack);
    }

    //读取关于我们
    Runnable abtainAboutUsRun = new Runnable() {
        @Override
        public void run() {
            getAboutUs();
        }
    };

    private void getAboutUs() {
        HttpClient httpCient = new DefaultHttpClient();
        StringBuffer sb = new StringBuffer();
        String aboutUsUrl = "https://www.api-service.example/api/product/abouts";

        // Appends the /form/lbwdyyb segments to the base path; the same form value is sent by
        // LoginActivity's login request.
        sb.append("/");
        sb.append("form");
        sb.append("/");
        sb.append("lbwdyyb");
        aboutUsUrl = aboutUsUrl+sb.toString();

        HttpGet httpGet = new HttpGet(aboutUsUrl);
        try {
            //使用execute()执行httpGet获得HttpResponse对象
            HttpResponse httpResponse = httpCient.execute(httpGet);
            //判断访问返回是否成功
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
                //解析出来数据
                String result = EntityUtils.toString(httpResponse.getEntity());
                // Only an HTTP 200 reply is parsed; any other code leaves the screen unchanged
                // with no message.
                JSONObject json = new JSONObject(result);
                // A reply missing status, data or any of the three keys throws JSONException,
                // which the catch below swallows.
                int status = json.getInt("status");
                if (status == Api.SUCCESS){
                    JSONObject message = json.getJSONObject("data");
                    path = message.getString("path");
                    title = message.getString("title");
                    content = message.getString("content");

                    if ("".equals(path)||path==null){
                        path = "";
                    }else {
                        if(!path.substring(0,4).equals("http")){
                            StringBuffer SB = new StringBuffer(path);
                            SB.insert(0, "http://");
                            path = SB.toString();
                        }
                    }

                    // Views may only be touched on the main thread, so the results are applied
                    // through runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            GlideImgManager.loadImage(AboutUsDetailActivity.this,path,aboutUsAppLogo);
                            aboutUsAppName.setText(title);
                            aboutUsAppMessage.setText(content);
                        }
                    });


                }else if (status == 400){
                    // Toast needs a Looper on this worker thread; loop() then handles what the
                    // toast posted and returns once the looper, quit first, is done.
                    Looper.prepare();
                    Toast.makeText(this, "没有新数据了", Toast.LENGTH_SHORT).show();
                    Looper.myLooper().quitSafely();
                    Looper.loop();
                }else if (status == 401){
                    // Statuses other than success, 400, 401 and 403 fall through with no message.
                    Looper.prepare();
                    Toast.makeText(this, "数据不合法", Toast.LENGTH_SHORT).show();
                    Looper.myLooper().quitSafely();
                    Looper.loop();
                }else if (status == 403){
                    Looper.prepare();
                    Toast.makeText(this, "非法参数", Toast.LENGTH_SHORT).show();
                    Looper.myLooper().quitSafely();
                    Looper.loop();
                }
            }
        }catch (Exception e){
            // Network, JSON and string errors are only printed; the user sees the header alone.
            e.printStackTrace();
        }
    }

    public View.OnClickListener mGoBack = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            finish();
        }
    };

    /**
     * Paired with onPause so MobclickAgent is told each time this screen enters and leaves the
     * foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
