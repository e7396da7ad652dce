/*
 * Fills each row of a product list from the ProductInfo at the given position. A row shows a
 * rounded icon, the name, credit-limit text, a rate line parsed from the loan rate string, a fixed
 * arrow image and an optional hot-badge image. Row views are bound onto this adapter's own fields
 * on every bind. Those fields therefore refer to whichever row was bound last and are meaningful
 * only inside onBindItemHolder.
 */
package com.sydador.peas.peasmoney.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydador.peas.peasmoney.R;
import com.sydador.peas.peasmoney.glide.GlideImgManager;
import com.sydador.peas.peasmoney.model.ProductInfo;

public class ProductListAdapter extends ListBaseAdapter<ProductInfo> {



    @BindView(R.id.list_item_product_icon)
    ImageView listItemProductIcon;
    @BindView(R.id.list_item_product_name)
    TextView listItemProductName;
    @BindView(R.id.list_item_product_scope)
    TextView listItemProductScope;
    @BindView(R.id.list_item_product_rate)
    TextView listItemProductRate;
    @BindView(R.id.imageButton)
    ImageView imageButton;
    @BindView(R.id.list_item_rl)
    RelativeLayout listItemRl;
    @BindView(R.id.list_item_product_hot_icon)
    ImageView listItemProductHotIcon;
    /**
     * Used for the Glide image loads; the same context is also passed to the base class.
     */
    private Context mContext;


    public ProductListAdapter(Context context) {
        super(context);
        mContext=context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.listview_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        // Rebinding on each call is needed because all rows share these fields. Without it, this
        // item's data would be written into the views of an earlier row.
        ButterKnife.bind(this, holder.itemView);

        // Rows are reused, so the hot badge is made visible again here. Otherwise a row hidden for
        // one item would stay hidden for a later item that has a badge.
        listItemProductHotIcon.setVisibility(View.VISIBLE);
        ProductInfo productInfo=mDataList.get(position);
        String productIcon=productInfo.getUpload();



        if(!"".equals(productIcon)&&productIcon!=null){
            String proIconSubString= productIcon.substring(0,4);
            if(!proIconSubString.equals("http")){
                StringBuffer sb = new StringBuffer(productIcon);
                sb.insert(0, "http://");
                productIcon = sb.toString();
            }
        }else{
            productIcon="";
        }
        GlideImgManager.loadRoundCornerImage(mContext,productIcon,listItemProductIcon);
        listItemProductName.setText(productInfo.getLoaname());
        listItemProductScope.setText("可贷额度："+productInfo.getScope());
        String loanInterestRate=productInfo.getLoanrate();
        // Stays {"", ""} when the rate is null or empty, so the line then reads "利率：%".
        String[] resultLoanInterestRate=new String[]{"",""};
        if(!"".equals(loanInterestRate)&&loanInterestRate!=null){
             // Text before the last "%" is the number and text after the first "%" is the label,
             // e.g. "0.5%日" gives "0.5" and "日", shown as "日利率：0.5%". A value with no "%" is
             // the number alone, shown as "利率：0.5%".
             resultLoanInterestRate[0]=loanInterestRate.contains("%")?loanInterestRate.substring(0, loanInterestRate.lastIndexOf("%")):loanInterestRate;
             resultLoanInterestRate[1]=loanInterestRate.contains("%")?loanInterestRate.substring(loanInterestRate.indexOf("%")+1, loanInterestRate.length()):"";
        }

        listItemProductRate.setText(resultLoanInterestRate[1]+"利率："+resultLoanInterestRate[0]+"%");
        imageButton.setImageResource(R.drawable.back_right_icon);
        String prodctHotImg=productInfo.getHot();
        if(!"".equals(prodctHotImg)&&!"0".equals(prodctHotImg)&&prodctHotImg!=null){
            String proHotImgSubString= prodctHotImg.substring(0,Math.min(4,prodctHotImg.length()));
            if(!proHotImgSubString.equals("http")){
                StringBuffer sb = new StringBuffer(prodctHotImg);
                sb.insert(0, "http://");
                prodctHotImg = sb.toString();
            }
            GlideImgManager.loadImage(mContext, prodctHotImg, listItemProductHotIcon);
        }else{
            listItemProductHotIcon.setVisibility(View.GONE);
        }
    }

}
