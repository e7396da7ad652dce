/*
 * Hosts the main screen: a bottom bar of three tabs above one frame container. Each tab's fragment
 * is created the first time it is chosen, added to that container, and after that only hidden or
 * shown. onCreate binds the views and opens tab 0. Each bar click goes through onClick to
 * setChioceItem, which recolours the bar through show and then, in one transaction, hides every
 * fragment created so far before adding or showing the chosen one. The third tab reads a stored
 * login state and shows either a login fragment or a personal fragment, and it switches to the
 * latter when login succeeds.
 */
package com.sydador.peas.peasmoney;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sydador.peas.peasmoney.fragment.HomeFragment;
import com.sydador.peas.peasmoney.fragment.LoanFragment;
import com.sydador.peas.peasmoney.fragment.LoginFragment;
import com.sydador.peas.peasmoney.fragment.SelfFragment;
import com.sydador.peas.peasmoney.listener.LoginSuccessListener;
import com.umeng.analytics.MobclickAgent;

public class MainActivity extends MainBaseActivity {
    /**
     * Starting tab index passed to setChioceItem in onCreate; 0 opens the home tab.
     */
    private int CURTAB = 0;
    /**
     * Result of the latest login-state check, read again on every selection of tab 2; true means
     * the login fragment is shown.
     */
    private boolean needLogin;
    /**
     * The four fragments stay null until first selected; once created they are reused, so each is
     * added to the container only once.
     */
    private HomeFragment homeFragment;
    private LoanFragment loanFragment;
    private SelfFragment selfFragment;
    private LoginFragment loginFragment;
    private IsLoginSet isLoginSet;
    private FragmentManager fragmentManager;
    @BindView(R.id.bottom_home_imv)
    ImageView bottomHomeImv;
    @BindView(R.id.bottom_home_tv)
    TextView bottomHomeTv;
    @BindView(R.id.bottom_home)
    LinearLayout bottomHome;
    @BindView(R.id.bottom_loan_imv)
    ImageView bottomLoanImv;
    @BindView(R.id.bottom_loan_tv)
    TextView bottomLoanTv;
    @BindView(R.id.bottom_loan)
    LinearLayout bottomLoan;
    @BindView(R.id.bottom_personal_imv)
    ImageView bottomPersonalImv;
    @BindView(R.id.bottom_personal_tv)
    TextView bottomPersonalTv;
    @BindView(R.id.bottom_personal)
    LinearLayout bottomPersonal;
    @BindView(R.id.home_pager)
    FrameLayout homePager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Binding must follow setContentView, because the bound views are looked up in the layout
        // just set; fragmentManager must be set before setChioceItem uses it.
        ButterKnife.bind(this);
        fragmentManager = getFragmentManager();
        setChioceItem(CURTAB);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.bottom_home, R.id.bottom_loan, R.id.bottom_personal})
    public void onClick(View view) {
        // Each of the three bar ids maps to the tab index that setChioceItem expects; any other id
        // does nothing.
        switch (view.getId()) {
            case R.id.bottom_home:
                setChioceItem(0);
                break;
            case R.id.bottom_loan:
                setChioceItem(1);
                break;
            case R.id.bottom_personal:
                setChioceItem(2);
                break;
        }
    }

    /**
     * Gives the tab at position the selected icon and text colour and gives the other two the
     * normal ones; position 1, for example, highlights the loan tab and greys home and personal,
     * while a position outside 0 to 2 leaves all three normal.
     */
    private void show(int position) {
        /* 设置底部的导航颜色 */
        bottomHomeImv.setImageResource(position == 0 ? R.drawable.bottom_home_icon_selected : R.drawable.bottom_home_icon_normal);
        bottomHomeTv.setTextColor(getResources().getColor(position == 0 ? R.color.bottom_bar_textcolor_selected : R.color.bottom_bar_textcolor_normal));

        bottomLoanImv.setImageResource(position == 1 ? R.drawable.bottom_loan_icon_selected : R.drawable.bottom_loan_icon_normal);
        bottomLoanTv.setTextColor(getResources().getColor(position == 1 ? R.color.bottom_bar_textcolor_selected : R.color.bottom_bar_textcolor_normal));

        bottomPersonalImv.setImageResource(position == 2 ? R.drawable.bottom_personal_icon_selected : R.drawable.bottom_personal_icon_normal);
        bottomPersonalTv.setTextColor(getResources().getColor(position == 2 ? R.color.bottom_bar_textcolor_selected : R.color.bottom_bar_textcolor_normal));
    }

    /**
     * Index 0 to 2 selects home, loan or personal; any other value hides every fragment and shows
     * none.
     */
    public void setChioceItem(int index) {
        show(index);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Hiding everything first keeps at most one fragment visible, since the branches below
        // only add or show the chosen one.
        hideFragments(ft);
        switch (index) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    ft.add(R.id.home_pager, homeFragment);
                } else {
                    ft.show(homeFragment);
                }
                break;
            case 1:
                if (loanFragment == null) {
                    loanFragment = new LoanFragment();
                    ft.add(R.id.home_pager, loanFragment);
                } else {
                    ft.show(loanFragment);
                }
                break;
            case 2:
                // 根据登录状态决定显示 LoginFragment 还是 SelfFragment
                isLoginSet = new IsLoginSet(this);
                // A new IsLoginSet is built on each visit, so the state is read again every time
                // this tab is chosen rather than kept from before.
                needLogin = isLoginSet.getState();
                if (needLogin) {
                    if (loginFragment == null) {
                        loginFragment = new LoginFragment();
                        // The listener is attached only when the login fragment is first created,
                        // and it works on this activity's fragment fields.
                        loginFragment.setOnLoginSuccessListener(new LoginSuccessListener() {
                            @Override
                            public void successed() {
                                //登录成功后，隐藏登录页面，显示个人中心页面
                                FragmentManager loginFm = getFragmentManager();
                                FragmentTransaction loginFt = loginFm.beginTransaction();
                                // The LoginFragment is hidden whether the SelfFragment is added
                                // now or already exists and is shown again.
                                loginFt.hide(loginFragment);
                                if (selfFragment == null) {
                                    selfFragment = new SelfFragment();
                                    loginFt.add(R.id.home_pager, selfFragment);
                                } else {
                                    loginFt.show(selfFragment);
                                }
                                // commitAllowingStateLoss lets the switch go through even if it
                                // runs after the activity's state has been saved, where commit
                                // would throw; the cost is that the change can be lost when that
                                // state is restored.
                                loginFt.commitAllowingStateLoss();
                            }
                        });
                        ft.add(R.id.home_pager, loginFragment);
                    } else {
                        ft.show(loginFragment);
                    }
                } else {
                    // 更新登录状态
                    isLoginSet.setState();
                    if (selfFragment == null) {
                        selfFragment = new SelfFragment();
                        ft.add(R.id.home_pager, selfFragment);
                    } else {
                        ft.show(selfFragment);
                    }
                }
                break;
        }
        // commit only schedules the transaction; the fragments change on a later pass of the main
        // thread.
        ft.commit();
    }

    //隐藏那些所有Fragment
    private void hideFragments(FragmentTransaction fragmentTransaction) {
        // The null checks are needed because fragments not yet selected have never been created.
        if (homeFragment != null) {
            fragmentTransaction.hide(homeFragment);
        }
        if (loanFragment != null) {
            fragmentTransaction.hide(loanFragment);
        }
        if (selfFragment != null) {
            fragmentTransaction.hide(selfFragment);
        }
        if (loginFragment != null) {
            fragmentTransaction.hide(loginFragment);
        }

    }

    /**
     * Time in milliseconds of the last back press that showed the exit hint; 0 means none yet.
     */
    private long time = 0;

    @Override
    public void onBackPressed() {
        long temp = System.currentTimeMillis();
        // Two presses within 2000 ms exit: a press at 10000 shows the hint and stores 10000, a
        // press at 11500 (1500 later) exits, and a press at 12500 (2500 later) shows the hint
        // again and stores 12500.
        if (time == 0 || temp - time > 2000) {
            time = temp;
            Toast.makeText(this, "再点击一次退出", Toast.LENGTH_LONG).show();
        } else {
            // Back never reaches super here, so leaving goes through MyApplication's exit instead
            // of the default finish.
            MyApplication.getInstance().exit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the call in onPause so MobclickAgent sees each resume matched by a pause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
