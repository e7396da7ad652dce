/*
 * Home screen fragment: a pull-to-refresh, paged product list whose header holds an auto-advancing
 * banner pager, a category grid and up to two recommended product cards. A refresh, which is also
 * how the first data is loaded, resets paging and sends four separate requests, one for each
 * section; loading more asks for the next page and appends it. Between onStart and onStop a
 * background task advances a shared banner index every 3 seconds and posts message 0 to mHandler,
 * which moves the ViewPager on the handler's thread. A scroll listener fades the status bar colour
 * in across the banner height, and all requests tagged with this fragment are cancelled in
 * onDestroyView.
 */
package com.sydador.peas.peasmoney.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.sydador.peas.peasmoney.MyApplication;
import com.sydador.peas.peasmoney.ProductDetailActivity;
import com.sydador.peas.peasmoney.ProductListActivity;
import com.sydador.peas.peasmoney.R;
import com.sydador.peas.peasmoney.adapter.ProductListAdapter;
import com.sydador.peas.peasmoney.adapter.SortListAdapter;
import com.sydador.peas.peasmoney.glide.GlideImgManager;
import com.sydador.peas.peasmoney.jsonparse.JSONObject;
import com.sydador.peas.peasmoney.jsonparse.ReflectUtil;
import com.sydador.peas.peasmoney.model.BannerInfo;
import com.sydador.peas.peasmoney.model.BannerList;
import com.sydador.peas.peasmoney.model.ProductInfo;
import com.sydador.peas.peasmoney.model.ProductList;
import com.sydador.peas.peasmoney.model.SortInfo;
import com.sydador.peas.peasmoney.model.SortList;
import com.sydador.peas.peasmoney.okhttp.CallBackUtil;
import com.sydador.peas.peasmoney.okhttp.LoadingDialogCallback;
import com.sydador.peas.peasmoney.okhttp.OkhttpUtil;
import com.sydador.peas.peasmoney.utils.Api;
import com.sydador.peas.peasmoney.utils.Utils;
import com.sydador.peas.peasmoney.view.GridViewForScrollView;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 首页
 */
public class HomeFragment extends Fragment {
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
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
    private ProductListAdapter productListAdapter;
    private SortListAdapter sortListAdapter;
    /**
     * Latest parsed product page; doRequest resets it to null when parsing fails.
     */
    private ProductList productList;
    /**
     * Last parsed banner response; the banner click listener and initBannerPoints index its data
     * by the same positions as bannerImages.
     */
    private BannerList bannerList;
    /**
     * The recommended-card click listeners read this at click time, so a later successful response
     * changes what an existing card opens.
     */
    private ProductList recommendProductList;
    /**
     * One normalised image URL per banner entry; its size is the pager's page count and the
     * modulus for auto-advance.
     */
    private List<String> bannerImages = new ArrayList<>();
    @BindView(R.id.home_pager_recyclerview)
    LRecyclerView mRecyclerView;

    private ViewPager mViewPager;
    private LinearLayout pointGroup;
    private PagerAdapter mAdapter;                         //创建PagerAdapter的实例
    private FrameLayout bannerFrameLayout;

    /**
     * Page sent with the next product request: 1 after a refresh, incremented for each load-more.
     */
    public int pageNum = 1;
    public int pageSize = 13;
    /**
     * Index of the indicator point that is currently enabled; onPageSelected disables it when
     * another page is chosen.
     */
    private int lastPosition = 0;//上一次滚动到的位置
    /**
     * Written by ViewPageTask on the executor thread and read by mHandler when it moves the pager.
     */
    private int currentPosition = 0;//当前的位置
    /**
     * Pixel height computed by setBannerImageView; it is the scroll distance over which the status
     * bar fades in.
     */
    private int bannerHeight; //banner图的高度

    private GridViewForScrollView classflyGridview; //分类gridview
    private TextView hotTitleTv;                    //热门理财标题textview
    private View mView;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private CardView firstCardView, secondCardView;            //推荐产品卡片一、二
    private ImageView firstRecommendIv, secondRecommendIv;      //推荐产品图片一、二
    private TextView firstRecommendTitleTv, secondRecommendTitleTv;    //推荐产品标题一、二
    private TextView firstRecommendScopeTv, secondRecommendScopeTv;    //推荐产品额度一、二
    private TextView firstRecommendRateTv, secondRecommendRateTv;      //推荐产品利率一、二
    private RelativeLayout firstRecommendRl, secondRecommendRl;        //推荐产品一、二
    private LinearLayout cardViewLl;           //推荐卡片布局

    private SortList sortList;
    /**
     * Grid items, built from category entries 1 to 5 of the latest successful response.
     */
    private List<SortInfo> sList;
    private ImmersionBar mImmersionBar;  //沉浸式状态栏
    /**
     * Created in onStart and shut down and cleared in onStop, so auto-advance runs only while the
     * fragment is started.
     */
    private ScheduledExecutorService scheduledExecutorService; //播放图片services

    /**
     * 接收轮播任务发来的消息，在主线程切换banner页
     */
    private android.os.Handler mHandler = new android.os.Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // A no-argument Handler uses the Looper of the thread that constructs the fragment.
            // Message 0, the only one sent, comes from ViewPageTask.
            switch (msg.what) {
                case 0:
                    // Because the task wraps the index, a three-banner pager cycles through 1, 2,
                    // 0, 1 and so on.
                    mViewPager.setCurrentItem(currentPosition);//更新界面
                    Log.v("@@@@@@", "currentPosition22 = " + currentPosition);
                    break;
                default:
                    break;
            }

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must happen before initView, which uses the bound title layout and recycler
        // view.
        unbinder = ButterKnife.bind(this, mView);
        initView();
        return mView;
    }

    private void initView() {
        commonTitleLayoutId.setVisibility(View.GONE);
        productListAdapter = new ProductListAdapter(getActivity());
        // The wrapper adds header and footer rows around the product adapter; the header is
        // attached below with addHeaderView.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(productListAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setRefreshProgressStyle(23);//设置下拉刷新Progress的样式
        mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);  //设置下拉刷新箭头
        mRecyclerView.setLoadingMoreProgressStyle(22);  //设置上拉刷新Progress的样式
        // The parent is passed only so layout params can be resolved; attachToRoot is false
        // because the header is added as a list row instead.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.home_page_header, (ViewGroup) mView.findViewById(android.R.id.content), false);
        classflyGridview = (GridViewForScrollView) header.findViewById(R.id.classfly_gridview);
        hotTitleTv = (TextView) header.findViewById(R.id.hot_tv);

        classflyGridview.setFocusable(false);
        //HearderView中实例化ViewPager
        pointGroup = (LinearLayout) header.findViewById(R.id.point_group);
        mViewPager = (ViewPager) header.findViewById(R.id.id_viewpager);
        bannerFrameLayout = (FrameLayout) header.findViewById(R.id.banner_fl);
        // With a denominator of 4 the banner gets a quarter of the screen height, for example 1920
        // px gives 480 px, and that value is kept for the status-bar fade.
        bannerHeight = setBannerImageView(bannerFrameLayout, 4);

        //实例化推荐产品
        //第一个推荐产品
        firstRecommendIv = (ImageView) header.findViewById(R.id.recommend_item_product_icon_first);
        firstRecommendTitleTv = (TextView) header.findViewById(R.id.recommend_title_first);
        firstRecommendScopeTv = (TextView) header.findViewById(R.id.recommend_scope_first);
        firstRecommendRateTv = (TextView) header.findViewById(R.id.recommend_rate_first);
        firstRecommendRl = (RelativeLayout) header.findViewById(R.id.recommend_item_rl_first);
        firstCardView = (CardView) header.findViewById(R.id.card_view_first);
        //第二个推荐产品
        secondRecommendIv = (ImageView) header.findViewById(R.id.recommend_item_product_icon_second);
        secondRecommendTitleTv = (TextView) header.findViewById(R.id.recommend_title_second);
        secondRecommendScopeTv = (TextView) header.findViewById(R.id.recommend_scope_second);
        secondRecommendRateTv = (TextView) header.findViewById(R.id.recommend_rate_second);
        secondRecommendRl = (RelativeLayout) header.findViewById(R.id.recommend_item_rl_second);
        secondCardView = (CardView) header.findViewById(R.id.card_view_second);

        cardViewLl = (LinearLayout) header.findViewById(R.id.card_view_ll);

        //实例化沉浸式状态栏
        mImmersionBar = ImmersionBar.with(getActivity());

        mLRecyclerViewAdapter.addHeaderView(header);

        //设置下拉刷新监听
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1; isRefresh true makes doRequest clear the list
                // before adding, and the other three calls reload the banner, categories and
                // recommendations.
                pageNum = 1;
                doRequest(pageNum, true);
                requestBannerList();
                initSort();
                doRecommendRequest();
            }
        });
        //设置上拉刷新监听
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number is advanced before the request is sent, and the request's
                // outcome does not change it.
                pageNum++;
                doRequest(pageNum, false);
            }
        });
        //设置滑动监听控制状态栏颜色
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running sum of vertical deltas, used as the scroll offset from the top of the list.
            private int totalDy = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalDy += dy;
                // alpha goes from 0 at the top to 1 at the bottom of the banner; for example, a
                // 480 px banner scrolled 120 px gives 0.25. Past the banner the colour is fully
                // opaque.
                if (totalDy <= bannerHeight) {
                    float alpha = (float) totalDy / (float) bannerHeight;
                    Log.v("&&&&&&", "这是方法：" + ColorUtils.blendARGB(0, ContextCompat.getColor(getActivity(), R.color.pager_title_color), alpha));
                    Log.v("&&&&&&", "这是资源：" + R.color.pager_title_color);
                    // The fraction is passed as alpha along with the transparent and title
                    // colours, and init applies the new settings.
                    mImmersionBar.statusBarColor(R.color.color_transparent, R.color.pager_title_color, alpha).init();
                } else {
                    mImmersionBar.statusBarColor(R.color.pager_title_color, 1f).init();
                }

            }
        });
        //设置头部加载颜色
        mRecyclerView.setHeaderViewColor(R.color.dark, R.color.dark, android.R.color.white);
        //设置底部加载颜色
        mRecyclerView.setFooterViewColor(R.color.dark, R.color.dark, android.R.color.white);
        //设置底部加载文字提示
        mRecyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");

        // Starts a refresh in code, which runs the refresh listener above; this is what loads the
        // first data.
        mRecyclerView.refresh();

        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The click position is used directly as an index into the product adapter's data
                // list.
                ProductInfo info = productListAdapter.getDataList().get(position);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // ProductDetailActivity receives the product's id and name as the "id" and "title"
                // extras.
                bundle.putString("id", info.getId());
                bundle.putString("title", info.getLoaname());
                intent.setClass(getActivity(), ProductDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });


    }

    private void initSort() {
        // sList is replaced only when a new category list arrives, so until then the grid click
        // handler reads the list that the grid shows.
        Map<String, String> params = new HashMap<>();
        // The "form" value is the same fixed string that every request in this class sends; pid 0
        // asks for the category list.
        params.put("form", "lbwdyyb");
        params.put("pid", ("" + 0));
        OkhttpUtil.okHttpGet(this, "https://www.loan-api.example/api/shuing/menulist", params, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, final Exception e) {
                // When the request fails, the category grid is hidden.
                classflyGridview.setVisibility(View.GONE);
                Log.v("OkHttp请求失败=", "" + e);
            }

            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                // The null check below covers a response that Gson parses to null, such as an
                // empty body.
                sortList = gson.fromJson(response, SortList.class);
                if (null != sortList) {
                    // Only a success status shows the grid. Statuses 400, 403 and 401 hide it, and
                    // any other status leaves its visibility unchanged.
                    if (sortList.getStatus() == Api.SUCCESS) {
                        classflyGridview.setVisibility(View.VISIBLE);
                        sortListAdapter = new SortListAdapter(getActivity());
                        List<SortInfo> sInfo = sortList.getData();
                        // More than 7 entries gives 5 columns; otherwise the count is size minus
                        // 2. For example, 7 entries give 5 columns for the 5 grid items, and 6
                        // entries give 4 columns.
                        if (sortList.getData().size() > 7) {
                            classflyGridview.setNumColumns(5);
                        } else {
                            classflyGridview.setNumColumns(sortList.getData().size() - 2);
                        }

                        // The first entry only supplies the heading of the hot section; it is
                        // never shown in the grid.
                        hotTitleTv.setText(sInfo.isEmpty() ? "" : sInfo.get(0).getTitle());
                        // Entries 1 to 5, as many as there are, fill the grid.
                        sList = new ArrayList<>();
                        for (int i = 1; i < 6 && i < sInfo.size(); i++) {
                            sList.add(new SortInfo(sInfo.get(i).getId(), sInfo.get(i).getTitle(), sInfo.get(i).getUploads()));
                        }
                        classflyGridview.setAdapter(sortListAdapter);
                        sortListAdapter.setItems(sList);
                        // The listener reads sList when it is clicked, so the grid position maps
                        // to the entry at that index in the current list.
                        classflyGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putString("id", sList.get(position).getId());
                                bundle.putString("title", sList.get(position).getTitle());
                                intent.setClass(getActivity(), ProductListActivity.class);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                        Log.v("@@@", "abtainMenuList -----200");
                    } else if (sortList.getStatus() == 400) {
                        classflyGridview.setVisibility(View.GONE);
                        Log.v("@@@", "abtainMenuList -----400");
                        Log.v("******", "产品列表" + sortList.getMessage());
                    } else if (sortList.getStatus() == 403) {
                        classflyGridview.setVisibility(View.GONE);
                        Log.v("******", "产品列表" + sortList.getMessage());
                    } else if (sortList.getStatus() == 401) {
                        classflyGridview.setVisibility(View.GONE);
                        Log.v("******", "产品列表" + sortList.getMessage());
                    }
                } else {
                    classflyGridview.setVisibility(View.GONE);
                }
            }
        });
    }

    //今日推荐
    private void doRecommendRequest() {
        // Today's recommendations fill the two header cards.
        OkGo.get("https://www.loan-api.example/api/shuing/todays")
                .tag(this)
                .params("form", "lbwdyyb")
                .execute(new LoadingDialogCallback(getActivity()) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // If parsing throws, the card row is hidden, but recommendProductList
                            // keeps its earlier value, which the check below then evaluates.
                            recommendProductList = ReflectUtil.copy(
                                    ProductList.class, new JSONObject(s));
                        } catch (Exception e) {
                            cardViewLl.setVisibility(View.GONE);
                            e.printStackTrace();
                        }
                        if (null != recommendProductList) {
                            int result = recommendProductList.getStatus();
                            if (Api.SUCCESS == result) {
                                cardViewLl.setVisibility(View.VISIBLE);
                                String[] url = new String[recommendProductList.getData().size()];
                                for (int i = 0; i < recommendProductList.getData().size(); i++) {
                                    url[i] = recommendProductList.getData().get(i).getUpload();
                                    if (!"".equals(url[i]) && url[i] != null) {
                                        if (!(url[i].substring(0, 4).equals("http"))) {
                                            StringBuffer sb = new StringBuffer(url[i]);
                                            sb.insert(0, "http://");
                                            url[i] = sb.toString();
                                        }
                                    } else {
                                        url[i] = "";
                                    }
                                }
                                //设置推荐列表
                                if (recommendProductList.getData().size() >= 2) {
                                    // The second card is made visible again because a previous
                                    // one-item response may have hidden it.
                                    secondCardView.setVisibility(View.VISIBLE);
                                    //推荐第一个
                                    GlideImgManager.loadImage(getActivity(), url[0], firstRecommendIv);
                                    firstRecommendTitleTv.setText(recommendProductList.getData().get(0).getLoaname());
                                    firstRecommendScopeTv.setText(recommendProductList.getData().get(0).getScope());
                                    firstRecommendRateTv.setText(recommendProductList.getData().get(0).getLoanrate());
                                    //推荐第二个
                                    GlideImgManager.loadImage(getActivity(), url[1], secondRecommendIv);
                                    secondRecommendTitleTv.setText(recommendProductList.getData().get(1).getLoaname());
                                    secondRecommendScopeTv.setText(recommendProductList.getData().get(1).getScope());
                                    secondRecommendRateTv.setText(recommendProductList.getData().get(1).getLoanrate());

                                    //点击产品跳转产品界面
                                    firstRecommendRl.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent intent = new Intent();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("id", recommendProductList.getData().get(0).getId());
                                            bundle.putString("title", recommendProductList.getData().get(0).getLoaname());
                                            intent.setClass(getActivity(), ProductDetailActivity.class);
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }
                                    });
                                    secondRecommendRl.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent intent = new Intent();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("id", recommendProductList.getData().get(1).getId());
                                            bundle.putString("title", recommendProductList.getData().get(1).getLoaname());
                                            intent.setClass(getActivity(), ProductDetailActivity.class);
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }
                                    });
                                } else if (recommendProductList.getData().size() == 1) {
                                    secondCardView.setVisibility(View.GONE);
                                    GlideImgManager.loadImage(getActivity(), url[0], firstRecommendIv);
                                    firstRecommendTitleTv.setText(recommendProductList.getData().get(0).getLoaname());
                                    firstRecommendScopeTv.setText(recommendProductList.getData().get(0).getScope());
                                    firstRecommendRateTv.setText(recommendProductList.getData().get(0).getLoanrate());
                                    firstRecommendRl.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent intent = new Intent();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("id", recommendProductList.getData().get(0).getId());
                                            bundle.putString("title", recommendProductList.getData().get(0).getLoaname());
                                            intent.setClass(getActivity(), ProductDetailActivity.class);
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }
                                    });
                                } else if (recommendProductList.getData().size() < 1) {
                                    cardViewLl.setVisibility(View.GONE);
                                }
                            } else {
                                cardViewLl.setVisibility(View.GONE);
                                Log.v("******", "推荐产品没数据" + recommendProductList.getMessage());
                            }
                        } else {
                            cardViewLl.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On a request error, the card row is hidden before the result toast is
                        // shown.
                        cardViewLl.setVisibility(View.GONE);

                        MyApplication.showResultToast(getActivity(), call, e);
                    }
                });
    }

    //请求产品列表（下拉刷新、上拉加载）
    private void doRequest(final int page, final boolean isRefresh) {

        // Requests product list pid 1 at the given page; the callbacks use isRefresh to tell a
        // refresh from a load-more.
        OkGo.get("https://www.loan-api.example/api/product/index")
                .tag(this)
                .params("pid", "" + 1)
                .params("page", "" + page)
                .params("form", "lbwdyyb")
                .execute(new LoadingDialogCallback(getActivity()) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // 请求接口成功，拿到JSON
                        if (isRefresh) {
                            mRecyclerView.refreshComplete();
                        } else {
                            mRecyclerView.setNoMore(false);
                        }
                        try {
                            // If parsing throws, productList is cleared, so the old data is not
                            // added again.
                            productList = ReflectUtil.copy(
                                    ProductList.class, new JSONObject(s));
                        } catch (Exception e) {
                            productList = null;
                            e.printStackTrace();
                        }
                        if (null != productList) {
                            int result = productList.getStatus();
                            if (Api.SUCCESS == result) {
                                productList.getData().size();
                                // On a refresh page 1 replaces the list; on a load-more the new
                                // page is appended after the existing items.
                                if (isRefresh) {
                                    productListAdapter.clear();
                                }
                                productListAdapter.addAll(productList.getData());
                            } else {
                                // Any non-success status marks the list as having no more items,
                                // so the footer shows its end hint; this applies to refreshes as
                                // well.
                                mRecyclerView.setNoMore(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On a network error, a refresh only stops its spinner, while a load-more
                        // marks the list as having no more items.
                        if (isRefresh) {
                            mRecyclerView.refreshComplete();
                        } else {
                            mRecyclerView.setNoMore(true);
                        }
                        MyApplication.showResultToast(getActivity(), call, e);
                    }
                });
    }

    //请求banner图
    private void requestBannerList() {

        // The banner response can arrive from OkGo's cache and again from the network; both paths
        // go through the same parser.
        OkGo.get("https://www.loan-api.example/api/shuing")
                .tag(this)
                .params("form", "lbwdyyb")
                .execute(new LoadingDialogCallback(getActivity()) {
                    @Override
                    public void onCacheSuccess(String s, Call call) {
                        super.onCacheSuccess(s, call);
                        // A cached response is rendered immediately by the same parsing used for
                        // the network response.
                        analysisIndexBannerRequest(s);
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        analysisIndexBannerRequest(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        bannerFrameLayout.setVisibility(View.GONE);

                        MyApplication.showResultToast(getActivity(), call, e);
                    }
                });
    }

    /**
     * Parses the banner response, normalises each image URL in the same way as the
     * recommendations, then rebuilds the indicator points and the pager. A parse exception hides
     * the banner, but bannerList keeps its previous value for the check that follows.
     */
    private void analysisIndexBannerRequest(String s) {
        try {
            bannerList = ReflectUtil.copy(
                    BannerList.class, new JSONObject(s)
            );
        } catch (Exception e) {
            bannerFrameLayout.setVisibility(View.GONE);
            e.printStackTrace();
        }
        if (null != bannerList) {
            int result = bannerList.getStatus();
            if (Api.SUCCESS == result) {
                bannerFrameLayout.setVisibility(View.VISIBLE);
                // The list is rebuilt from scratch, so its positions line up with
                // bannerList.getData(), which the click listener indexes.
                bannerImages.clear();
                for (BannerInfo bInfo : bannerList.getData()) {
                    String url = bInfo.getPath().toString();
                    if (!"".equals(url) && url != null) {
                        if (!(url.substring(0, 4).equals("http"))) {
                            StringBuffer sb = new StringBuffer(url);
                            sb.insert(0, "http://");
                            url = sb.toString();
                        }
                    } else {
                        url = "";
                    }
                    bannerImages.add(url);
                }
                // The points are built first because initBannerPoints resets lastPosition to 0,
                // matching the first page of the adapter that is created next.
                initBannerPoints();
                initBanner();

            } else {
                bannerFrameLayout.setVisibility(View.GONE);
                Log.v("******", "banner没数据" + bannerList.getMessage());
            }
        } else {
            bannerFrameLayout.setVisibility(View.GONE);
        }
    }

    private void initBanner() {


        // Pages are spaced 10 px apart, and up to 3 pages on each side are kept attached.
        mViewPager.setPageMargin(10);
        mViewPager.setOffscreenPageLimit(3);

        // Each successful parse installs a new adapter, which is also stored in mAdapter.
        mViewPager.setAdapter(mAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return bannerImages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                // Each page object is the ImageView itself, returned by instantiateItem.
                return view == o;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {

                // A new ImageView is built for every instantiated page, stretched to fill the
                // page, with a rounded-corner image loaded into it.
                ImageView view = new ImageView(getActivity());
                view.setScaleType(ImageView.ScaleType.FIT_XY);
                GlideImgManager.loadRoundCornerImage(getActivity(), bannerImages.get(position), view);
                container.addView(view);//添加到ViewGroup
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // A banner tap sends the entry's url field as the "id" extra and sends no
                        // title.
                        bundle.putString("id", bannerList.getData().get(position).getUrl());
                        intent.setClass(getActivity(), ProductDetailActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);

                    }
                });
                return view;
            }
        });

        // This setter keeps a single listener, so a later call from initBanner replaces the
        // previous one.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {//设置ViewPager页面滑动监听事件
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {//当前滑动到的页面position
                // The new page's point is enabled and the previous one disabled; points exist only
                // when there is more than one banner.
                pointGroup.getChildAt(position).setEnabled(true);//设置页面滑动到的点为高亮，即白色
                pointGroup.getChildAt(lastPosition).setEnabled(false);//设置上一个点为暗色
                lastPosition = position;//将此时滑动到的页面设置为第一次的上一个页面

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Clears the indicator row and, only for two or more banners, adds one point per banner with
     * the first point enabled. Each point except the last gets a 10 px right margin.
     */
    private void initBannerPoints() {
        pointGroup.removeAllViews();//移除所有点的内容，避免重复
        lastPosition = 0;
        if (bannerList.getData().size() > 1) {
            for (int i = 0; i < bannerList.getData().size(); i++) {
                ImageView point = new ImageView(getActivity());//动态加载指示点点的数量
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);//设置大小
                if (i != bannerList.getData().size() - 1) {//最后一个点不设置右边距
                    params.rightMargin = 10;
                }
                point.setLayoutParams(params);
                point.setBackgroundResource(R.drawable.point_bg);//设置背景
                if (i == 0) {
                    point.setEnabled(true);//初始化第一个点为高亮的白色点
                } else {
                    point.setEnabled(false);//其余为暗色

                }
                pointGroup.addView(point);//添加
            }
        }
    }

    /**
     * 当Activity可见时，启动轮播
     */
    @Override
    public void onStart() {//当app可见时启动轮询播放
        super.onStart();
        // A fresh executor is created on every start. The first run comes after 3 seconds, and
        // each later run starts 3 seconds after the previous one finishes.
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        //每 3 秒钟执行一次 ViewPageTask<自定义任务>
        scheduledExecutorService.scheduleWithFixedDelay(new ViewPageTask(), 3, 3, TimeUnit.SECONDS);

    }

    /**
     * 当Activity不可见时，停止播放
     */
    @Override
    public void onStop() {
        super.onStop();
        if (scheduledExecutorService != null) {
            // Shutting down stops future runs, and clearing the field lets the next onStart create
            // a new executor.
            scheduledExecutorService.shutdown();
            scheduledExecutorService = null;
        }
    }

    /*****************************************************************************************
     *
     *
     自定义的Task任务
     功能即：通过设置ViewPager的当前item播放效果
     在更改当前item后，也要注意同时更改自定义指示器的状态
     */
    private class ViewPageTask implements Runnable {

        @Override
        public void run() {
            // With no banners there is nothing to advance, and returning early avoids a modulo by
            // zero below.
            if (bannerImages.isEmpty()) {
                return;
            }
            // The index advances and wraps, so with 4 banners 3 becomes 0. The counter is kept
            // separately from manual swipes, which do not change it.
            currentPosition = (currentPosition + 1) % bannerImages.size();//当前位置进行设置
            //由于把更改UI的任务交给主线程，所以在此更改当前item的指令不会立即执行
            Log.v("@@@@@@", "currentPosition11 = " + currentPosition);
            // Only a message is sent from this thread; the handler changes the ViewPager's page.
            mHandler.sendEmptyMessage(0);//向handler发送消息，告诉主线程来更新UI。
        }
    }


    /**
     * Sets the layout's height to the screen height divided by number, for example 1920 / 4 = 480,
     * and returns that height at once; it returns 0 when there is no activity. The params object
     * is the layout's own params, and setLayoutParams is applied on the next global layout so the
     * change is laid out.
     */
    private int setBannerImageView(final FrameLayout layout, int number) {
        int height = 0;
        if (getActivity() != null) {
            int screenHeight = Utils.getScreenH(getActivity());
            Log.v("++++++", "screenHeight = " + screenHeight);
            final ViewGroup.LayoutParams p = layout.getLayoutParams();
            p.height = screenHeight * 1 / number;
            Log.v("++++++", "p.height = " + p.height);
            layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    layout.setLayoutParams(p);
                    // Removing the listener makes it run only once instead of on every layout
                    // pass.
                    layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
            height = p.height;
        }
        return height;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The requests still in flight are cancelled and the view bindings released here.
        OkGo.getInstance().cancelTag(this);
        // Unbinding happens after the cancel, so cancelled requests cannot reach callbacks that
        // use the released bindings.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page statistics are recorded under this fragment's class name.
        MobclickAgent.onPageStart(getClass().getName()); //统计页面
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //在每次点击本界面的fragment时都会执行的方法
        if (!hidden && mImmersionBar != null) {
            mImmersionBar.init();   //初始化，每次界面切换时设置状态栏
        }
    }

}
