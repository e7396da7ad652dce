/*
 * Shows one loan product's details, lets the user pick a loan term, and sends an application for
 * it. The product id comes from the launching intent. onCreate binds the views, then starts an
 * asynchronous GET whose callback parses the response and fills both the screen and the fields
 * loanName, loantime, loanLimitArr, pid and url. The term picker, the submit button and the
 * background applyRun all read those fields later, so they see null until the response has been
 * handled. Opening the picker dims the window with setBackgrroud(0.5f), and each way of closing it
 * calls setBackgrroud(1f) again.
 */
package com.sydador.peas.peasmoney;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sydador.peas.peasmoney.dialog.LoanLimit_dialog;
import com.sydador.peas.peasmoney.glide.GlideImgManager;
import com.sydador.peas.peasmoney.jsonparse.JSONObject;
import com.sydador.peas.peasmoney.jsonparse.ReflectUtil;
import com.sydador.peas.peasmoney.model.ProductDialogItem;
import com.sydador.peas.peasmoney.model.ProductInfo;
import com.sydador.peas.peasmoney.model.ProductList;
import com.sydador.peas.peasmoney.okhttp.LoadingDialogCallback;
import com.sydador.peas.peasmoney.utils.Api;
import com.sydador.peas.peasmoney.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * 产品详情界面
 */
public class ProductDetailActivity extends BaseActivity {

    /**
     * Created again on every submit click; its getState result decides whether the user is sent to
     * log in instead of applying.
     */
    private IsLoginSet isLoginSet;
    private boolean needLogin;

    /**
     * Every field annotated with BindView is assigned by ButterKnife.bind in onCreate, so no code
     * may touch these views before that call.
     */
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.layout_right)
    LinearLayout layoutRight;
    @BindView(R.id.layout_back)
    LinearLayout layoutBack;
    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.com_detail_money)
    EditText comDetailMoney;
    @BindView(R.id.img_iv)
    ImageView imgIv;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.select_time_range)
    ImageButton selectTimeRange;
    @BindView(R.id.im_ll)
    RelativeLayout imLl;
    @BindView(R.id.r_layout1)
    RelativeLayout rLayout1;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.com_detail_time)
    EditText comDetailTime;
    @BindView(R.id.common_title_layout_id)
    RelativeLayout commonTitleLayoutId;
    @BindView(R.id.r_layout2)
    LinearLayout rLayout2;
    @BindView(R.id.product_detail_first_part)
    LinearLayout productDetailFirstPart;
    @BindView(R.id.product_detail_product_icon)
    ImageView productDetailProductIcon;
    @BindView(R.id.product_detail_product_title)
    TextView productDetailProductTitle;
    @BindView(R.id.product_detail_product_loan_time)
    TextView productDetailProductLoanTime;
    @BindView(R.id.product_detail_product_limit_layout)
    RelativeLayout productDetailProductLimitLayout;
    @BindView(R.id.product_detail_product_amount_layout)
    RelativeLayout productDetailProductAmountLayout;
    @BindView(R.id.product_detail_second_part)
    LinearLayout productDetailSecondPart;
    @BindView(R.id.product_detail_third_part)
    LinearLayout productDetailThirdPart;
    @BindView(R.id.product_detail_product_scop)
    TextView productDetailProductScop;
    @BindView(R.id.product_detail_product_limits)
    TextView productDetailProductLimits;
    @BindView(R.id.product_loan_rate_tv)
    TextView productLoanRateTv;
    @BindView(R.id.product_detail_product_loan_rate)
    TextView productDetailProductLoanRate;
    @BindView(R.id.product_detail_product_loan_apply)
    TextView productDetailProductLoanApply;
    @BindView(R.id.product_detail_product_loan_information)
    TextView productDetailProductLoanInformation;
    @BindView(R.id.product_detail_center_part)
    ScrollView productDetailCenterPart;
    @BindView(R.id.submit_application)
    Button submitApplication;

    /**
     * Holds the last parsed detail response; it stays null until a response parses, and a later
     * parse failure leaves any earlier value in place.
     */
    private ProductList productList;
    private String loantime;
    private String loanName;
    private String pid;
    /**
     * Comes from the product's comma-separated loanlimit string: all entries but the last are term
     * values and the last is a suffix added to each, so "3,6,M" gives the choices "3M" and "6M".
     * It is null until details arrive, which keeps the term picker from opening.
     */
    private String[] loanLimitArr;
    private ArrayList<ProductDialogItem> arrayList;
    private LoanLimit_dialog menuWindow;
    /**
     * Page address passed to CompanyInfoActivity on submit; it is still null if the user submits
     * before the details have loaded.
     */
    private String url;

    /**
     * Overwritten by applyRun from SharedPreferences each time an application is sent.
     */
    private String mobile, uID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        // ButterKnife注解
        ButterKnife.bind(this);
        // Runs after bind because both initView and the response callback write to bound views.
        initView();
        doProductDetailRequest();
        //借款期限选择器
        imLl.setOnClickListener(new View.OnClickListener() {

            private ListView listView;
            private String[] s;

            @Override
            public void onClick(View view) {
                boolean isKeyboardShowing = isSoftShowing();
                if (isKeyboardShowing) {
                    //关闭软键盘
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                arrayList = new ArrayList<ProductDialogItem>();
                // Before the detail response has arrived the array is null, so a tap on the term
                // area does nothing.
                if (ProductDetailActivity.this.loanLimitArr != null && ProductDetailActivity.this.loanLimitArr.length != 0) {

                    // Stops one entry short because the last entry is the suffix, not a term. The
                    // inner loop writes the same s1 text into every slot of s, so each item ends
                    // up holding entry i plus the suffix.
                    for (int i = 0; i < ProductDetailActivity.this.loanLimitArr.length - 1; i++) {
                        ProductDialogItem styleItem = new ProductDialogItem();
                        StringBuffer s1 = new StringBuffer(ProductDetailActivity.this.loanLimitArr[i]);
                        StringBuffer s2 = new StringBuffer(ProductDetailActivity.this.loanLimitArr[ProductDetailActivity.this.loanLimitArr.length - 1]);
                        s1.append(s2);
                        s = new String[ProductDetailActivity.this.loanLimitArr.length - 1];
                        for (int j = 0; j < ProductDetailActivity.this.loanLimitArr.length - 1; j++) {
                            s[j] = s1.toString();
                            styleItem.loanLimitItem = s[j];

                        }
                        arrayList.add(styleItem);
                    }
                    // A new popup is built on every tap, using the list just rebuilt and
                    // itemsOnClick for its buttons.
                    menuWindow = new LoanLimit_dialog(ProductDetailActivity.this, arrayList, itemsOnClick);
                    listView = (ListView) menuWindow.getContentView().findViewById(R.id.loan_term_list);
                    // Anchored to the bottom centre of the detail_rl view with no offset.
                    menuWindow.showAtLocation(findViewById(R.id.detail_rl), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    //设置背景
                    ProductDetailActivity.this.setBackgrroud(0.5f);
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                            // position indexes loanLimitArr directly because item i was built from
                            // entry i; with "3,6,M", position 1 sets the text to "6M".
                            ProductDetailActivity.this.comDetailTime.setText(loanLimitArr[position] + loanLimitArr[loanLimitArr.length - 1]);
                            menuWindow.dismiss();
                            setBackgrroud(1f);

                        }
                    });

                    // Restores full opacity however the popup closes, not only through the item or
                    // button handlers.
                    menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        // 在dismiss中恢复透明度
                        public void onDismiss() {
                            ProductDetailActivity.this.setBackgrroud(1f);
                        }
                    });
                }
            }
        });

    }

    /**
     * 初始化数据
     */
    private void initView() {
        titleTv.setText(R.string.product_detail_title);
        layoutRight.setVisibility(View.INVISIBLE);
    }

    /**
     * 点击屏幕时恢复背景透明度
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // onTouchEvent only receives touches that no child view consumed, so a tap on empty space
        // resets the alpha even after a dim.
        Log.d("==", "点击了！！！！！！！");
        setBackgrroud(1f);
        return super.onTouchEvent(event);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void setBackgrroud(float bgAlpha) {
        // An alpha of 0.5 makes the whole activity window half transparent while the popup shows,
        // and 1f restores it. FLAG_DIM_BEHIND is added on every call and never cleared.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    @OnClick({R.id.submit_application, R.id.layout_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit_application:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("url", this.url);
                bundle.putString("loanName", loanName);
                // When getState returns true, LoginActivity opens without extras and no
                // application is sent.
                isLoginSet = new IsLoginSet(this);
                needLogin = isLoginSet.getState();
                if (needLogin) {
                    intent.setClass(this, LoginActivity.class);
                } else {
                    // The thread starts just before startActivity, so the POST runs alongside the
                    // screen change and its outcome never affects navigation.
                    new Thread(applyRun).start();
                    intent.setClass(this, CompanyInfoActivity.class);
                    intent.putExtras(bundle);
                }
                startActivity(intent);

                break;

            case R.id.layout_back:
                // Shares the keyboard-hiding and finish logic of mGoBack.
                mGoBack.onClick(view);
                break;
        }

    }

    Runnable applyRun = new Runnable() {
        @Override
        public void run() {
            // Missing keys fall back to the literal strings "defaultmobile" and "defaultuID", and
            // those are sent as they are.
            SharedPreferences mSharedPreferences = getSharedPreferences("borrowdata", Context.MODE_PRIVATE);
            mobile = mSharedPreferences.getString("mobile", "defaultmobile");
            uID = mSharedPreferences.getString("uID", "defaultuID");
            // Reads whatever the fields hold when the thread runs; the term starts as the first
            // choice and the amount as the product amount unless the user edited them.
            String limit_time = comDetailTime.getText().toString();
            String limit_amount = comDetailMoney.getText().toString();
            // The boolean result is discarded; loantime and loanName are whatever the detail
            // response set.
            applyRequest(uID, pid, mobile, loanName, limit_amount, limit_time, loantime);
        }
    };
    /**
     * 获得产品详情的数据
     */
    private void doProductDetailRequest() {
        // Expects an "id" extra; getExtras returns null when the activity is started with no
        // extras at all.
        Bundle bundle = getIntent().getExtras();
        String id = bundle.getString("id");
        // tag(this) marks the request with this activity, so OkGo can cancel it by that tag.
        OkGo.get("https://www.loan-service.example/api/product/details/id")
                .tag(this)
                .params("id", id)
                .execute(new LoadingDialogCallback(this) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject json = new JSONObject(s);
                            // ReflectUtil.copy maps the JSON onto ProductList; any parse exception
                            // is only printed, and the null check below then skips the UI update.
                            productList = ReflectUtil.copy(ProductList.class, json);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (productList != null) {
                            int result = productList.getStatus();
                            //请求成功时才获取数据
                            if (Api.SUCCESS == result) {
                                String str = "";
                                // Only the first entry of the data list is shown.
                                ProductInfo info = productList.getData().get(0);
                                String img_url = info.getUpload();
                                if (!"".equals(img_url) && img_url != null) {
                                    //判断图片是否为网络图片
                                    String img = img_url.substring(0, 4);
                                    if (!img.equals("http")) {
                                        //不为网络，则添加网络路径
                                        StringBuffer stringBuffer = new StringBuffer(img_url);
                                        stringBuffer.insert(0, "http://");
                                        str = stringBuffer.toString();
                                    } else {
                                        //为网络时，直接赋值
                                        str = img_url;
                                    }
                                }
                                //设置顶部图片
                                GlideImgManager.loadRoundCornerImage(ProductDetailActivity.this, str, productDetailProductIcon);
                                //贷款名称
                                loanName = info.getLoaname();
                                productDetailProductTitle.setText(loanName);
                                //到账时间
                                loantime = info.getLoantime();
                                productDetailProductLoanTime.setText("放款时间：" + loantime);
                                //金额
                                comDetailMoney.setText(info.getAmount() + "");
                                //期限
                                loanLimitArr = info.getLoanlimit().split(",");
                                // The initial term is the first entry plus the suffix, so "3,6,M"
                                // shows "3M", the same text as the first picker item.
                                StringBuffer sb = new StringBuffer(loanLimitArr[0]);
                                StringBuffer sbs = new StringBuffer(loanLimitArr[loanLimitArr.length - 1]);
                                sb.append(sbs);
                                String time = sb.toString();
                                comDetailTime.setText(time);
                                //申请条件
                                productDetailProductScop.setText(info.getScope());
                                //贷款额度
                                productDetailProductLimits.setText(info.getLimits());
                                //贷款利率
                                String loanInterestRate = info.getLoanrate();
                                String strBefore = "";
                                String strAfter = "";
                                // For "0.05%day", strBefore is "0.05" and strAfter is "day",
                                // giving the label "day利率(%)". A rate with no "%" shows whole in
                                // the value view under the label "利率(%)". An empty or null rate
                                // leaves both parts "".
                                if (!"".equals(loanInterestRate) && loanInterestRate != null) {
                                    //截取“%”号之前的字符，即去掉除“%”之外的字符；没有“%”时整串即是利率
                                    strBefore = loanInterestRate.contains("%") ? loanInterestRate.substring(0, loanInterestRate.lastIndexOf("%")) : loanInterestRate;
                                    //截取“%”号之后的字符，即去掉除“%”之前的字符
                                    strAfter = loanInterestRate.contains("%") ? loanInterestRate.substring(loanInterestRate.indexOf("%") + 1, loanInterestRate.length()) : "";
                                }
                                productLoanRateTv.setText(strAfter + "利率(%)");
                                productDetailProductLoanRate.setText(strBefore);
                                //申请条件
                                productDetailProductLoanApply.setText(info.getApply());
                                productDetailProductLoanInformation.setText(info.getInformation());
                                // Stored as a string because applyRequest sends every value as a
                                // form parameter.
                                pid = String.valueOf(info.getId());
                                url = info.getUrl();
                            } else {
                                // A non-success status leaves the fields null, so the picker stays
                                // disabled and the message text is shown.
                                ToastUtil.show(ProductDetailActivity.this, productList.getMessage());
                            }
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Only the superclass handling runs, so on a failed request the screen
                        // stays empty and the fields stay null.
                        super.onError(call, response, e);
                    }
                });

    }

    /**
     * 返回事件监听
     */
    public View.OnClickListener mGoBack = new View.OnClickListener() {//返回键
        // Checks first because toggleSoftInput would open the keyboard if it were hidden.
        @Override
        public void onClick(View v) {
            boolean isKeyboardShowing = isSoftShowing();
            if (isKeyboardShowing) {
                //关闭软键盘
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
            finish();
        }

    };

    /**
     * Handed to LoanLimit_dialog for its buttons; both switch branches dismiss the popup and
     * restore the window to full opacity.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            //隐藏弹出窗口
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.anim_cancel:
                    setBackgrroud(1f);
                    break;

                default:
                    setBackgrroud(1f);
                    break;
            }
        }

    };

    /**
     * Sends the application as a blocking form-encoded POST on the calling thread, which is why it
     * runs from applyRun's own thread. The returned flag is false on every path, including a
     * success status.
     */
    private boolean applyRequest(String uid, String pid, String mobile,
                                 String loaname, String aumont, String loanlimit,
                                 String loantime) {
        boolean isReceiveSucceed = false;

        HttpPost httpRequest = new HttpPost("https://www.loan-service.example/api/user/apption");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("uid", uid));
        params.add(new BasicNameValuePair("pid", pid));
        params.add(new BasicNameValuePair("mobile", mobile));
        params.add(new BasicNameValuePair("loaname", loaname));
        params.add(new BasicNameValuePair("aumont", aumont));
        params.add(new BasicNameValuePair("loanlimit", loanlimit));
        params.add(new BasicNameValuePair("loantime", loantime));
        // A fixed "form" value sent with every application.
        params.add(new BasicNameValuePair("form", "lbwdyyb"));
        try {
            httpRequest.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
            //发送请求并等待响应
            HttpClient httpClient = new DefaultHttpClient();
            HttpResponse httpResponse = httpClient.execute(httpRequest);
            //若状态码为200，ok
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                String result = EntityUtils.toString(httpResponse.getEntity());
                JSONObject jsonObject = new JSONObject(result);
                int status = jsonObject.getInt("status");
                // Each listed status only logs a message; statuses not listed here do nothing
                // further.
                if (status == Api.SUCCESS) {
                    System.out.print("成功");
                    Log.v("==", "申请成功");
                } else if (status == 400) {
                    // Looper.loop() returns once the looper, quit first, has handled what is due,
                    // so on these statuses the worker thread still ends.
                    Looper.prepare();
                    Log.v("==", "申请失败");
                    Looper.myLooper().quitSafely();
                    Looper.loop();//循环
                } else if (status == 40001) {
                    Looper.prepare();
                    Log.v("==", "你已经申请过了");
                    Looper.myLooper().quitSafely();
                    Looper.loop();//循环
                } else if (status == 401) {
                    Looper.prepare();
                    Log.v("==", "数据不合法");
                    Looper.myLooper().quitSafely();
                    Looper.loop();//循环
                } else if (status == 403) {
                    Looper.prepare();
                    Log.v("==", "非法参数");
                    Looper.myLooper().quitSafely();
                    Looper.loop();//循环
                }
            }
            // Releases the client's connections; an exception thrown earlier jumps past this line.
            httpClient.getConnectionManager().shutdown();
        } catch (Exception e) {
            // A failed request, a body that is not JSON, or a missing status all end here and the
            // method returns false.
            e.printStackTrace();
        }
        return isReceiveSucceed;
    }


    // 判断键盘是否处于活动状态
    private boolean isSoftShowing() {
        //获取当前屏幕的内容高度
        int screenHeight = getWindow().getDecorView().getHeight();
        //获取View可见区域的bottom
        Rect rect = new Rect();
        // Fills rect with the part of the window not hidden by system UI or the keyboard.
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // With a decor height of 1920, a visible bottom of 1200 and no soft button bar, 1920 -
        // 1200 - 0 = 720, which is not zero, so the keyboard counts as showing. Any nonzero gap
        // counts as showing.
        return screenHeight - rect.bottom - getSoftButtonsBarHeight() != 0;

    }

    /**
     * getRealMetrics exists from API 17, which is the level this annotation names.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private int getSoftButtonsBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        //这个方法获取可能不是真实屏幕的高度
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        //获取当前屏幕的真实高度
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        // A real height of 1920 and a usable height of 1794 give a 126-pixel soft button bar. When
        // the two heights are equal the result is 0.
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // onResume and onPause are paired with the lifecycle so the Umeng analytics agent can time
        // each visit to this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
