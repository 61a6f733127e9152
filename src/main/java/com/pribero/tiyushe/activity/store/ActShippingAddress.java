/*
 * Shows the user's shipping addresses as a paged pull-to-refresh list and returns the tapped
 * address to the calling screen. Requests go out through StoreHttprequest and come back to success
 * or fail, matched by GET_ADDRESS_LIST. The shared page field drives both sides: it sets which
 * page is requested, and when the reply arrives it decides whether the adapter is replaced (page
 * 1) or appended to. The list reloads from page 1 on every onResume, pull-to-refresh and footer
 * retry.
 */
package com.pribero.tiyushe.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.store.ShippingAddressAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.PageEntity;
import com.pribero.tiyushe.model.store.AreaObjEntity;
import com.pribero.tiyushe.model.store.StoreAddressList;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.StoreHttprequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.view.ListFooterView;
import com.pribero.tiyushe.view.TitleBarView;

/**
 * @Description 收货地址页面
 */
public class ActShippingAddress extends BaseActivity implements HttpCallBackListener,ListFooterView.ListFooterListener {

    private TitleBarView mTitleBar;
    private PullToRefreshListView mRLvShippingAddress;
    /**
     * Result code handed to setResult when an address is picked, so the caller can recognise this
     * screen's result; the picked entity travels under the extra key "city_entity".
     */
    public static int RET_CODE=10001;
    private TextView mTvAddAddress;
    private LinearLayout mLlNoData;
    private ShippingAddressAdapter shippingAddressAdapter;
    private TextView mTvMsg;
    /**
     * Page to request next: 1 means reload and replace the list. It is advanced after a reply that
     * reports more pages and set to 0 once the last page has arrived.
     */
    private int page=1;
    private StoreHttprequest storeHttprequest;
    private ListFooterView footerView;

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_shipping_address;
    }

    @Override
    public void initView() {
        mTitleBar =new TitleBarView(baseActivity);
        mTitleBar.setTitle("选择地址");
        mRLvShippingAddress = (PullToRefreshListView) findViewById(R.id.lv_shipping_address);
        mTvMsg = (TextView) findViewById(R.id.tv_msg);
        mLlNoData = (LinearLayout) findViewById(R.id.ll_no_data);
        mTvAddAddress = (TextView) findViewById(R.id.tv_address);
        footerView=new ListFooterView(mContext);
        mRLvShippingAddress.getRefreshableView().addFooterView(footerView);
        footerView.setFooterListener(this);
        shippingAddressAdapter=new ShippingAddressAdapter(mContext,R.layout.item_shipping_address);
        mRLvShippingAddress.setAdapter(shippingAddressAdapter);

        mTvAddAddress.setOnClickListener(this);
        storeHttprequest =new StoreHttprequest(mContext);
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting to page 1 before fetching makes every return to this screen, such as coming
        // back from ActEditAddress, rebuild the whole list.
        page=1;
        httpData();
    }

    public void httpData(){
        // The current page is read here, and success reads it again for the reply, so page must
        // not change while a request is pending.
        storeHttprequest.getAddress(HttpRequestCode.GET_ADDRESS_LIST,page,this);
    }

    private void initEvent() {

        mRLvShippingAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer view was added with no data object, so a tap on it yields null here
                // and is skipped by the check below.
                AreaObjEntity entity= (AreaObjEntity) parent.getItemAtPosition(position);
                if(entity!=null){
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("city_entity", entity);
                    intent.putExtras(bundle);
                    setResult(RET_CODE, intent);
                    finish();
                }
            }
        });

        mRLvShippingAddress.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                page=1;
                httpData();
            }
        });
        mRLvShippingAddress.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
            }
        });
    }

    /**
     * Builds a listener bound to one entity that opens ActEditAddress with that entity's id and
     * mode 2; onClick uses mode 1 with no id for adding.
     */
    public View.OnClickListener myOnClickListener(final AreaObjEntity entity){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //编辑地址
              ActEditAddress.startAction(mContext,entity.getId(),2);
            }
        };
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId()==R.id.tv_address){
            //新增
            ActEditAddress.startAction(mContext,null,1);
        }
    }


    @Override
    public void success(int requestCode, String result) {
        dismissLoadingDialog();
        if(requestCode==HttpRequestCode.GET_ADDRESS_LIST) {
            try{
                StoreAddressList  addressList  = JSON.parseObject(result,StoreAddressList.class);
                // A reply on page 1 answers a reload, so it stops the pull-to-refresh spinner and
                // replaces the adapter contents rather than appending.
                if(page==1) {
                    mRLvShippingAddress.onRefreshComplete();
                    // An empty first page shows the no-data panel and empties the adapter.
                    if(AppUtil.isEmpty(addressList.getData())){
                        shippingAddressAdapter.addFirst(new ArrayList<AreaObjEntity>());
                        mLlNoData.setVisibility(View.VISIBLE);
                        mTvMsg.setText("您还没有收货人信息，赶快去新建收货人地址吧");
                    }else{
                        mLlNoData.setVisibility(View.GONE);
                        shippingAddressAdapter.addFirst(addressList.getData());

                    }
                }else{
                    // Later pages are appended after the rows already shown.
                    shippingAddressAdapter.addMore(addressList.getData());
                }
                PageEntity pageEntity= addressList.getPages();
                // For example, curpage 1 with pagetotal 3 makes page 2 and shows the footer's
                // more-data state. Curpage 3 of 3 sets page to 0 and marks the footer as having no
                // more data.
                if (pageEntity.getCurpage() < pageEntity.getPagetotal()) {
                    page++;
                    footerView.hasMoreData();
                }else{
                    page=0;
                    footerView.noMoreData();
                }

            }catch (Exception e){
                
            }

        }

    }

    @Override
    public void fail(int requestCode, String msg, String errInfo) {
        dismissLoadingDialog();
        showShortToast(errInfo);
        if(requestCode==HttpRequestCode.GET_ADDRESS_LIST){
            // Only a failed first page shows the empty-list panel; a failed later page keeps the
            // rows already loaded.
            if(page==1){
                mLlNoData.setVisibility(View.VISIBLE);
                mTvMsg.setText("您还没有收货人信息，赶快去新建收货人地址吧");
            }
            mRLvShippingAddress.onRefreshComplete();
        }
    }

    @Override
    public void footerFail() {
        // Retries with the current page value, so the page that failed is requested again.
        httpData();
    }
}
