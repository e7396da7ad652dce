/*
 * Shows the products of one category in a list with pull-to-refresh and load-more. The category id
 * and title come from the intent extras. Pulling down resets pageNum to 1 and replaces the rows,
 * while reaching the end increments pageNum and appends rows. Each page is fetched with a GET to
 * Api.listUrl, parsed into ProductList, and its data is added to the adapter. Tapping a row opens
 * ProductDetailActivity with that product's id and name. The first load starts from the refresh()
 * call at the end of setup.
 */
package com.sydador.peas.peasmoney;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.sydador.peas.peasmoney.adapter.ProductListAdapter;
import com.sydador.peas.peasmoney.jsonparse.JSONObject;
import com.sydador.peas.peasmoney.jsonparse.ReflectUtil;
import com.sydador.peas.peasmoney.model.ProductInfo;
import com.sydador.peas.peasmoney.model.ProductList;
import com.sydador.peas.peasmoney.okhttp.LoadingDialogCallback;
import com.sydador.peas.peasmoney.utils.Api;
import com.lzy.okgo.OkGo;
import com.umeng.analytics.MobclickAgent;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 分类下的产品列表
 */
public class ProductListActivity extends BaseActivity {

    @BindView(R.id.layout_back)
    LinearLayout layoutBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.layout_right)
    LinearLayout layoutRight;
    @BindView(R.id.product_list_recyclerview)
    LRecyclerView productListRecyclerview;

    private ProductListAdapter productListAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private ProductList productList;
    /**
     * Category id sent as "pid" with every page request.
     */
    private String sortId;
    /**
     * Page number of the latest request. It starts at 1 and is shared by the refresh and load-more
     * listeners.
     */
    public int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        ButterKnife.bind(this);
        // getExtras is used without a null check, so the starting intent must carry the "id" and
        // "title" extras.
        Bundle bundle = getIntent().getExtras();
        sortId = bundle.getString("id");
        initView(bundle.getString("title"));
    }

    private void initView(String title) {
        titleTv.setText(title);
        // INVISIBLE hides the right-hand slot but keeps its space in the title bar.
        layoutRight.setVisibility(View.INVISIBLE);
        layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        productListAdapter = new ProductListAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(productListAdapter);
        productListRecyclerview.setAdapter(mLRecyclerViewAdapter);
        productListRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        productListRecyclerview.setRefreshProgressStyle(23);
        productListRecyclerview.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        productListRecyclerview.setLoadingMoreProgressStyle(22);

        productListRecyclerview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always asks for the first page, and the rows are replaced only when
                // that page succeeds.
                pageNum = 1;
                doRequest(pageNum, true);
            }
        });
        productListRecyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advanced before the request. For example, after pages 1 and 2 are shown, the
                // next load-more asks for page 3.
                pageNum++;
                doRequest(pageNum, false);
            }
        });

        productListRecyclerview.setHeaderViewColor(R.color.dark, R.color.dark, android.R.color.white);
        productListRecyclerview.setFooterViewColor(R.color.dark, R.color.dark, android.R.color.white);
        productListRecyclerview.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");

        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped product's id and loan name are passed on under the same "id" and
                // "title" keys this page reads itself.
                ProductInfo info = productListAdapter.getDataList().get(position);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("id", info.getId());
                bundle.putString("title", info.getLoaname());
                intent.setClass(ProductListActivity.this, ProductDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // Starts the first load through the refresh path, so pageNum is 1 and the list is filled
        // by the refresh listener.
        productListRecyclerview.refresh();
    }

    //请求分类下的产品列表（下拉刷新、上拉加载）
    private void doRequest(int page, final boolean isRefresh) {
        // Tagged with this page so its requests can be found by that tag, and
        // LoadingDialogCallback gets this page as its context. The "form" value is the same for
        // every page.
        OkGo.get(Api.listUrl)
                .tag(this)
                .params("pid", sortId)
                .params("page", "" + page)
                .params("form", "lbwdyyb")
                .execute(new LoadingDialogCallback(this) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The refresh or load-more indicator is stopped before parsing, so it ends
                        // even when the body cannot be parsed.
                        if (isRefresh) {
                            productListRecyclerview.refreshComplete();
                        } else {
                            productListRecyclerview.setNoMore(false);
                        }
                        try {
                            // Any parse failure leaves productList null, and then the rows are not
                            // changed.
                            productList = ReflectUtil.copy(ProductList.class, new JSONObject(s));
                        } catch (Exception e) {
                            productList = null;
                            e.printStackTrace();
                        }
                        if (null != productList) {
                            // A status other than Api.SUCCESS counts as no further data: the
                            // footer shows its end-of-list state and the existing rows stay.
                            if (Api.SUCCESS == productList.getStatus()) {
                                if (isRefresh) {
                                    // Cleared only after a successful refresh, so a failed refresh
                                    // keeps the old rows on screen.
                                    productListAdapter.clear();
                                }
                                productListAdapter.addAll(productList.getData());
                            } else {
                                productListRecyclerview.setNoMore(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A failed refresh only stops the header, while a failed load-more puts
                        // the footer into its no-more state.
                        if (isRefresh) {
                            productListRecyclerview.refreshComplete();
                        } else {
                            productListRecyclerview.setNoMore(true);
                        }
                        MyApplication.showResultToast(ProductListActivity.this, call, e);
                    }
                });
    }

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
