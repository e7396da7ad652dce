/*
 * Shows a paged loan product list with pull-to-refresh, load-more and two dropdown filter menus,
 * one by amount and one by sort. Each refresh re-fetches both menu lists and page one of the
 * product list. filterType, selectedAmount and selectedSort decide which of the two list requests
 * later refreshes and load-more pages repeat. Picking a menu item stores its id and switches
 * filterType, so only the latest filter applies. The two open flags and the shared overlay views
 * are kept in step by every handler that opens or closes a menu. Requests are tagged with the
 * fragment so onDestroyView can cancel them before the bound views are released.
 */
package com.sydador.peas.peasmoney.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.sydador.peas.peasmoney.R;
import com.sydador.peas.peasmoney.adapter.FilterAmountAdapter;
import com.sydador.peas.peasmoney.adapter.FilterSortAdapter;
import com.sydador.peas.peasmoney.adapter.ProductListAdapter;
import com.sydador.peas.peasmoney.jsonparse.JSONObject;
import com.sydador.peas.peasmoney.jsonparse.ReflectUtil;
import com.sydador.peas.peasmoney.model.FilterAmountInfo;
import com.sydador.peas.peasmoney.model.FilterAmountList;
import com.sydador.peas.peasmoney.model.FilterSortInfo;
import com.sydador.peas.peasmoney.model.FilterSortList;
import com.sydador.peas.peasmoney.model.ProductInfo;
import com.sydador.peas.peasmoney.model.ProductList;
import com.sydador.peas.peasmoney.okhttp.CallBackUtil;
import com.sydador.peas.peasmoney.okhttp.LoadingDialogCallback;
import com.sydador.peas.peasmoney.okhttp.OkhttpUtil;
import com.sydador.peas.peasmoney.utils.Api;
import com.sydador.peas.peasmoney.view.GridViewForScrollView;
import com.lzy.okgo.OkGo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 类的描述:贷款的Fragment页面
 */
public class LoanFragment extends Fragment {

    /**
     * Root view inflated in onCreateView; ButterKnife binds the fields below against it.
     */
    private View mView;
    /**
     * Last parsed amount menu response, replaced on each successful menu request.
     */
    private FilterAmountList mFilterAmountList;
    /**
     * True while the amount grid is open; each handler that opens one menu clears the other menu's
     * flag, so both are never true together.
     */
    private boolean filterAmountIsShow = false;
    /**
     * True while the sort grid is open, kept in step with filterAmountIsShow by the same handlers.
     */
    private boolean filterSortIsShow = false;
    /**
     * Rows shown in the amount grid; its click listener reads ids and titles from here by grid
     * position.
     */
    private List<FilterAmountInfo> fAmountInfoList;
    /**
     * Rows shown in the sort grid, read by position in the sort grid's click listener.
     */
    private List<FilterSortInfo> fSortInfoList;
    private FilterAmountAdapter mFilterAmountAdapter;
    private FilterSortAdapter mFilterSortAdapter;
    /**
     * Last parsed sort menu response, replaced on each successful sort menu request.
     */
    private FilterSortList mFilterSortList;
    /**
     * Selects which request refresh and load-more repeat: 0 is the unfiltered list, 1 the amount
     * filter in selectedAmount, 2 the sort filter in selectedSort. Choosing one filter switches
     * filterType, so only one filter applies at a time.
     */
    private int filterType = 0;
    /**
     * Amount id sent as "ids" while filterType is 1; the unfiltered request sends 0 in the same
     * parameter.
     */
    private int selectedAmount = 0;
    /**
     * Sort id sent as "pid" while filterType is 2.
     */
    private String selectedSort = "";
    /**
     * Last parsed product page, shared by both list requests; set to null when parsing fails so
     * the status check below is skipped.
     */
    private ProductList productList;
    private ProductListAdapter productListAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * One-based page counter: refresh and menu picks reset it to 1, and load-more raises it before
     * sending, so the second page requested is 2.
     */
    public int pageNum = 1;
    public int pageSize = 12;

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
    @BindView(R.id.fragment_loan_list_recyclerview)
    LRecyclerView fragmentLoanListRecyclerview;
    @BindView(R.id.fragment_loan_transparent_iv)
    ImageView fragmentLoanTransparentIv;
    @BindView(R.id.filter_amount_tv)
    TextView filterAmountTv;
    @BindView(R.id.filter_sort_tv)
    TextView filterSortTv;
    @BindView(R.id.filter_amount_gridview)
    GridViewForScrollView filterAmountGridview;
    @BindView(R.id.filter_sort_gridview)
    GridViewForScrollView filterSortGridview;
    @BindView(R.id.transparent_ll)
    LinearLayout transparentLl;
    @BindView(R.id.filter_amount_ll)
    LinearLayout filterAmountLl;
    @BindView(R.id.filter_sort_ll)
    LinearLayout filterSortLl;
    @BindView(R.id.filter_ll)
    LinearLayout filterLl;
    /**
     * Holds the ButterKnife binding so onDestroyView can release it.
     */
    Unbinder unbinder;

    /**
     * Inflates without attaching to the container, since the fragment manager adds the returned
     * view itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_loan, container, false);
        // Binding must come before initView, which uses the bound views at once.
        unbinder = ButterKnife.bind(this, mView);
        initView();
        return mView;
    }

    /**
     * Configures the title bar, the list and every click handler, then starts the first load.
     */
    private void initView() {
        layoutBack.setVisibility(View.GONE);
        titleTv.setText(R.string.loan_pager_title);
        layoutRight.setVisibility(View.INVISIBLE);
        productListAdapter = new ProductListAdapter(getActivity());

        // The product adapter is wrapped so the list can add its refresh header and load-more
        // footer; item positions are still read from productListAdapter.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(productListAdapter);
        fragmentLoanListRecyclerview.setAdapter(mLRecyclerViewAdapter);

        fragmentLoanListRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        fragmentLoanListRecyclerview.setRefreshProgressStyle(23);
        fragmentLoanListRecyclerview.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        fragmentLoanListRecyclerview.setLoadingMoreProgressStyle(22);

        // Pull-to-refresh: resets to page 1, reloads both menus, then reloads the list with
        // whichever filter is active, e.g. after picking amount id 5 it sends ids=5, page=1.
        fragmentLoanListRecyclerview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                doSumFilterRequest();
                doSortFilterRequest();
                switch (filterType) {
                    case 0:
                        doRequest(pageNum, 0, true);
                        break;
                    case 1:
                        doRequest(pageNum, selectedAmount, true);
                        break;
                    case 2:
                        doSortListRequest(pageNum, selectedSort, true);
                        break;
                }

            }
        });

        // Load-more: raises pageNum first, then asks for that page with the same filter, so page 1
        // is followed by page 2, 3 and so on.
        fragmentLoanListRecyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageNum++;
                switch (filterType) {
                    case 0:
                        doRequest(pageNum, 0, false);
                        break;
                    case 1:
                        doRequest(pageNum, selectedAmount, false);
                        break;
                    case 2:
                        doSortListRequest(pageNum, selectedSort, false);
                        break;
                }
            }
        });

        fragmentLoanListRecyclerview.setHeaderViewColor(R.color.dark, R.color.dark, android.R.color.white);
        fragmentLoanListRecyclerview.setFooterViewColor(R.color.dark, R.color.dark, android.R.color.white);
        // Footer texts for the loading, all-loaded and network-failure-tap-to-retry states.
        fragmentLoanListRecyclerview.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        // Triggers the refresh listener above so the first page and both menus load without a user
        // gesture.
        fragmentLoanListRecyclerview.refresh();

        // position indexes the inner adapter's data list; the product's id and name go to the
        // detail screen as "id" and "title".
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ProductInfo info = productListAdapter.getDataList().get(position);

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("id", info.getId());
                bundle.putString("title", info.getLoaname());
                intent.setClass(getActivity(), ProductDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // Toggles the amount menu; opening it closes the sort menu and shows the overlay views,
        // and each arrow icon points up only while its menu is open.
        filterAmountLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!filterAmountIsShow) {
                    filterAmountTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.back_up_icon), null);
                    filterAmountGridview.setVisibility(View.VISIBLE);
                    transparentLl.setVisibility(View.VISIBLE);
                    filterAmountIsShow = true;
                    filterSortGridview.setVisibility(View.GONE);
                    filterSortTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.back_down_icon), null);
                    filterSortIsShow = false;
                    fragmentLoanTransparentIv.setVisibility(View.VISIBLE);
                } else {
                    filterAmountTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.back_down_icon), null);
                    filterAmountGridview.setVisibility(View.GONE);
                    transparentLl.setVisibility(View.GONE);
                    filterAmountIsShow = false;
                    fragmentLoanTransparentIv.setVisibility(View.GONE);
                }
            }
        });

        // Mirror of the amount toggle: opening the sort menu closes the amount menu and resets its
        // arrow.
        filterSortLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!filterSortIsShow) {
                    filterSortTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.back_up_icon), null);
                    filterSortGridview.setVisibility(View.VISIBLE);
                    transparentLl.setVisibility(View.VISIBLE);
                    filterSortIsShow = true;
                    filterAmountGridview.setVisibility(View.GONE);
                    filterAmountTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.back_down_icon), null);
                    filterAmountIsShow = false;
                    fragmentLoanTransparentIv.setVisibility(View.VISIBLE);
                } else {
                    filterSortTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.back_down_icon), null);
                    filterSortGridview.setVisibility(View.GONE);
                    transparentLl.setVisibility(View.GONE);
                    filterSortIsShow = false;
                    fragmentLoanTransparentIv.setVisibility(View.GONE);
                }
            }
        });

        // A tap on the overlay image closes whichever menu is open and turns both arrows back
        // down.
        fragmentLoanTransparentIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterAmountIsShow = false;
                filterSortIsShow = false;
                filterAmountGridview.setVisibility(View.GONE);
                filterSortGridview.setVisibility(View.GONE);
                fragmentLoanTransparentIv.setVisibility(View.GONE);
                filterAmountTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.back_down_icon), null);
                filterSortTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.back_down_icon), null);
            }
        });
    }


    //请求商品列表数据
    private void doRequest(int page, int id, final boolean isRefresh) {
        // tag(this) lets onDestroyView cancel this call with cancelTag.
        OkGo.get("https://www.loan-market.example/api/product/productions")
                .tag(this)
                .params("ids", String.valueOf(id))
                .params("page", String.valueOf(page))
                .execute(new LoadingDialogCallback(getActivity()) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Ends the header spinner on refresh; on load-more, setNoMore(false)
                        // resets the footer before the new rows arrive.
                        if (isRefresh) {
                            fragmentLoanListRecyclerview.refreshComplete();
                        } else {
                            fragmentLoanListRecyclerview.setNoMore(false);
                        }
                        // ReflectUtil.copy maps the JSON onto ProductList. If parsing throws, the
                        // exception is printed and productList cleared, so old rows are not reused.
                        try {
                            productList = ReflectUtil.copy(ProductList.class, new JSONObject(s));
                        } catch (Exception e) {
                            productList = null;
                            e.printStackTrace();
                        }
                        // A null productList means the body did not parse, and then the list and
                        // footer are left as they are.
                        if (null != productList) {
                            int result = productList.getStatus();
                            // On success a refresh clears the old rows before adding, and a
                            // load-more only appends. Any other status marks the list as having no
                            // more pages, e.g. if page 4 comes back non-success the footer shows
                            // the all-loaded text.
                            if (Api.SUCCESS == result) {
                                productList.getData().size();
                                if (isRefresh) {
                                    productListAdapter.clear();
                                }
                                productListAdapter.addAll(productList.getData());
                            } else {
                                fragmentLoanListRecyclerview.setNoMore(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On failure a refresh still ends its spinner, while a load-more sets the
                        // footer to no-more, so further loading stops until the next refresh.
                        super.onError(call, response, e);
                        if (isRefresh) {
                            fragmentLoanListRecyclerview.refreshComplete();
                        } else {
                            fragmentLoanListRecyclerview.setNoMore(true);
                        }
                        // Shows an error toast built from the failed call and exception.
                        MyApplication.showResultToast(getActivity(), call, e);
                    }
                });
    }


    //放款金额区域数据请求
    private void doSumFilterRequest() {
        // The list is replaced only when the response arrives, so until then a click on the old
        // grid reads the old list.
        // The amount menu is rebuilt from scratch each time this succeeds, with a new adapter and
        // a new click listener.
        OkhttpUtil.okHttpGet(this, "https://www.loan-market.example/api/product/lamount", new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                // Failure is only logged; the grid keeps whatever it showed before.
                Log.v("OkHttp请求失败=", e + "");
            }

            @Override
            public void onResponse(String response) {
                // The null check below also covers an empty body, for which Gson returns null.
                Gson gson = new Gson();
                mFilterAmountList = gson.fromJson(response, FilterAmountList.class);
                if (null != mFilterAmountList) {
                    if (mFilterAmountList.getStatus() == Api.SUCCESS) {
                        mFilterAmountAdapter = new FilterAmountAdapter(getActivity());
                        List<FilterAmountInfo> sInfo = mFilterAmountList.getData();
                        fAmountInfoList = new ArrayList<>();
                        // Copies the id and title of each server item into a new FilterAmountInfo
                        // for the adapter.
                        for (int i = 0; i < mFilterAmountList.getData().size(); i++) {
                            fAmountInfoList.add(new FilterAmountInfo(sInfo.get(i).getId(), sInfo.get(i).getTitle()));
                        }
                        // The adapter is attached before its items are set, so the grid shows the
                        // new rows as soon as setItems runs.
                        filterAmountGridview.setAdapter(mFilterAmountAdapter);
                        mFilterAmountAdapter.setItems(fAmountInfoList);

                        // Picking an amount reloads page 1 with that id at once, then closes the
                        // menu and updates the labels. Integer.parseInt throws on an id that is
                        // not a whole number.
                        filterAmountGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                                pageNum = 1;
                                doRequest(pageNum, Integer.parseInt(fAmountInfoList.get(position).getId()), true);
                                filterAmountTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.back_down_icon), null);
                                filterAmountGridview.setVisibility(View.GONE);
                                transparentLl.setVisibility(View.GONE);
                                fragmentLoanTransparentIv.setVisibility(View.GONE);
                                filterAmountIsShow = false;
                                // The title "all" is shown as the Chinese word for all, and any
                                // other title is shown as sent.
                                if ("all".equals(fAmountInfoList.get(position).getTitle())) {
                                    filterAmountTv.setText("所有");
                                } else {
                                    filterAmountTv.setText(fAmountInfoList.get(position).getTitle());
                                }
                                // Stored so that later refresh and load-more requests, which run
                                // with filterType 1, keep the same amount filter.
                                selectedAmount = Integer.parseInt(fAmountInfoList.get(position).getId());
                                // The sort label goes back to its default text, since the amount
                                // pick now replaces any sort filter.
                                filterSortTv.setText(R.string.loan_pager_filter_sort);
                                //标记是走的哪儿里的数据展示
                                filterType = 1;
                            }
                        });
                        Log.v("@@@", "abtainMenuList -----200");

                    } else if (mFilterAmountList.getStatus() == 400) {
                        Log.v("@@@", "abtainMenuList -----400");
                        Log.v("===", "没有新数据了");
                    } else if (mFilterAmountList.getStatus() == 403) {
                        Toast.makeText(getActivity(), "服务器错误", Toast.LENGTH_SHORT).show();
                    } else if (mFilterAmountList.getStatus() == 401) {
                        Toast.makeText(getActivity(), "数据不合法", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    //读取排序的数据
    private void doSortFilterRequest() {
        // The list is replaced only when this response arrives, so the item click listener reads
        // the list that the grid shows.
        Map<String, String> params = new HashMap<>();
        params.put("form", "lbwdyyb");
        OkhttpUtil.okHttpGet(this, "https://www.loan-market.example/api/product/screen", params, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                // Failure is only logged, and the sort grid keeps its old items and listener.
                Log.v("OkHttp请求失败=", e + "");
            }

            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                // Gson returns null for an empty body, which the next check catches.
                mFilterSortList = gson.fromJson(response, FilterSortList.class);
                if (null != mFilterSortList) {
                    if (mFilterSortList.getStatus() == Api.SUCCESS) {
                        mFilterSortAdapter = new FilterSortAdapter(getActivity());
                        List<FilterSortInfo> sInfo = mFilterSortList.getData();
                        fSortInfoList = new ArrayList<>();
                        for (int i = 0; i < mFilterSortList.getData().size() - 1; i++) {
                            fSortInfoList.add(new FilterSortInfo(sInfo.get(i).getId(), sInfo.get(i).getTitle()));
                        }
                        // Each success installs a new adapter and a new click listener, replacing
                        // those from the last refresh.
                        filterSortGridview.setAdapter(mFilterSortAdapter);
                        mFilterSortAdapter.setItems(fSortInfoList);
                        // Picking a sort item reloads page 1 with its id, closes the menu, shows
                        // the item's title and resets the amount label to its default.
                        filterSortGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                                pageNum = 1;
                                doSortListRequest(pageNum, fSortInfoList.get(position).getId(), true);
                                filterSortTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.back_down_icon), null);
                                filterSortGridview.setVisibility(View.GONE);
                                transparentLl.setVisibility(View.GONE);
                                fragmentLoanTransparentIv.setVisibility(View.GONE);
                                filterSortIsShow = false;
                                filterSortTv.setText(fSortInfoList.get(position).getTitle());
                                filterAmountTv.setText(R.string.loan_pager_filter_amount);
                                // Stored so that later refresh and load-more requests, which run
                                // with filterType 2, keep the same sort filter.
                                selectedSort = fSortInfoList.get(position).getId();
                                //标记是走的哪儿里的数据展示
                                filterType = 2;
                            }
                        });
                        Log.v("@@@", "abtainMenuList -----200");

                    } else if (mFilterSortList.getStatus() == 400) {
                        Log.v("@@@", "abtainMenuList -----400");
                        Log.v("===", "没有新数据了");
                    } else if (mFilterSortList.getStatus() == 403) {
                        Toast.makeText(getActivity(), "服务器错误", Toast.LENGTH_SHORT).show();
                    } else if (mFilterSortList.getStatus() == 401) {
                        Toast.makeText(getActivity(), "数据不合法", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    //请求排序的筛选的数据列表
    private void doSortListRequest(int page, String id, final boolean isRefresh) {
        // Uses a different endpoint from doRequest and sends the sort id as "pid" along with the
        // fixed "form" value; tag(this) allows cancellation in onDestroyView.
        OkGo.get("https://www.loan-market.example/api/product/index")
                .tag(this)
                .params("pid", id)
                .params("page", String.valueOf(page))
                .params("form", "lbwdyyb")
                .execute(new LoadingDialogCallback(getActivity()) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Refresh ends its spinner; load-more resets the footer before rows are
                        // added.
                        if (isRefresh) {
                            fragmentLoanListRecyclerview.refreshComplete();
                        } else {
                            fragmentLoanListRecyclerview.setNoMore(false);
                        }
                        try {
                            productList = ReflectUtil.copy(ProductList.class, new JSONObject(s));
                        } catch (Exception e) {
                            productList = null;
                            e.printStackTrace();
                        }
                        if (null != productList) {
                            int result = productList.getStatus();
                            // Success clears on refresh and then appends, and any other status
                            // marks the list as having no more pages.
                            if (Api.SUCCESS == result) {
                                productList.getData().size();
                                if (isRefresh) {
                                    productListAdapter.clear();
                                }
                                productListAdapter.addAll(productList.getData());
                            } else {
                                fragmentLoanListRecyclerview.setNoMore(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A failed load-more leaves the footer in its no-more state until the next
                        // pull-to-refresh.
                        super.onError(call, response, e);
                        if (isRefresh) {
                            fragmentLoanListRecyclerview.refreshComplete();
                        } else {
                            fragmentLoanListRecyclerview.setNoMore(true);
                        }
                        MyApplication.showResultToast(getActivity(), call, e);
                    }
                });
    }

    /**
     * When the fragment is hidden, both menus, both overlays and both flags are reset, so the page
     * shows no open menu when it comes back.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            filterAmountGridview.setVisibility(View.GONE);
            transparentLl.setVisibility(View.GONE);
            filterSortGridview.setVisibility(View.GONE);
            fragmentLoanTransparentIv.setVisibility(View.GONE);
            filterAmountTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.back_down_icon), null);
            filterSortTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.back_down_icon), null);
            filterAmountIsShow = false;
            filterSortIsShow = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the requests still in flight and releases the ButterKnife bindings made in
        // onCreateView. The bound views must not be used after this.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }
    /**
     * Starts page tracking under the class name; onPause ends it with the same name, so the two
     * calls must stay paired.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
    }

    /**
     * Ends the page tracking begun in onResume, under the same class name.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }
}
