/*
 * Shows a product list for one status value passed in through newInterest, and lets the user put a
 * product on or off sale, edit it or delete it from a popup. Data goes from httpData through
 * ThreadsHttpRequest to success or fail, which fill the adapter or switch the LoadFailView. Each
 * finished update posts a THREADS_ADD_SUCCESS event, and receiveEvent turns that into a fresh list
 * load, so this fragment and any other registered subscriber reload after a change. initViews
 * creates the list, adapter, request helper and load view that initEvents, initData and the
 * callbacks all use, so it has to run first.
 */
package com.pribero.tiyushe.activity.thread;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.threads.ThreadsProductAdapter;
import com.pribero.tiyushe.base.BaseDialog;
import com.pribero.tiyushe.base.BaseFragment;
import com.pribero.tiyushe.eventbus.EventBusUtil;
import com.pribero.tiyushe.eventbus.EventCode;
import com.pribero.tiyushe.model.threads.ThreadsServiceEntity;
import com.pribero.tiyushe.model.web.NdefineEntity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.ThreadsHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.ToastUtils;
import com.pribero.tiyushe.view.LoadFailView;
import com.pribero.tiyushe.view.threads.ThreadsPopPublishView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ThreadsPublishFragment extends BaseFragment implements HttpCallBackListener, LoadFailView.LoadRefreshLister {

    /**
     * Values for the status argument. The popup code checks for 1 to offer taking a product down
     * rather than putting it up.
     */
    public static final int STATUS_SOLD = 0;
    public static final int STATUS_PUTAWAY = 1;

    private PullToRefreshListView mListView;
    private ThreadsProductAdapter mAdapter;
    /**
     * Holds the most recently created instance, and newInterest overwrites it on every call.
     */
    private static ThreadsPublishFragment mFragment;
    private ThreadsHttpRequest httpRequest;
    private int status;
    private LoadFailView loadFailView;

    /**
     * Passes status through the arguments bundle, which the fragment keeps, and initViews reads it
     * back with 0 as the default.
     */
    public static ThreadsPublishFragment newInterest(int status) {
        mFragment = new ThreadsPublishFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    protected void initViews() {
        // Registers for events here, paired with the unregister in onDestroyView, so a recreated
        // view registers again.
        EventBusUtil.register(this);
        status = getArguments().getInt("status", 0);
        httpRequest = new ThreadsHttpRequest(getActivity());
        mListView = (PullToRefreshListView) findViewById(R.id.lv_list);
        mAdapter = new ThreadsProductAdapter(getActivity());
        mAdapter.setType(status);
        mListView.setAdapter(mAdapter);
        loadFailView = new LoadFailView(mView, getActivity());
        // Makes this fragment the retry target, so retry on the failure view calls refresh and
        // reloads the list.
        loadFailView.refresh(this);
        // The loading state stays until success or fail replaces it.
        loadFailView.loadStart();
    }

    @Override
    protected void initEvents() {
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                httpData();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Takes the item from the adapter passed to the callback, which accounts for any
                // header rows the list puts in front of the data.
                final ThreadsServiceEntity entity = (ThreadsServiceEntity) parent.getAdapter().getItem(position);
                if (entity != null){
                    showPop(entity);
                }
            }
        });
    }

    @Override
    protected void initData() {
        httpData();
    }

    @Override
    public void refresh() {
        httpData();
    }

    private ThreadsPopPublishView mPopPublishView;

    /**
     * The popup is built once and reused, and its up or down label is set only when it is built,
     * which holds because status never changes for this fragment. The click listener is replaced
     * on each call so that it closes over the entity just tapped.
     */
    private void showPop(final ThreadsServiceEntity entity) {
        if (mPopPublishView == null) {
            mPopPublishView = new ThreadsPopPublishView(getActivity());

            if (status == 1) {
                mPopPublishView.setUpText("下架");
            }else {
                mPopPublishView.setUpText("上架");
            }
        }
        mPopPublishView.popOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the popup first so it is gone before a dialog or a new screen appears.
                mPopPublishView.getPopWindow().dissmiss();
                switch (v.getId()) {
                    case R.id.th_pub_up:
                        // An on-sale item (status 1) needs a confirmation before the sellout
                        // request. Any other status sends sell at once, with no dialog.
                        if (status == 1){
                            update(entity,"确定下架该产品?","sellout");
                        }else {
                            httpUpdate(entity,"sell");
                        }
                        break;
                    case R.id.th_pub_edit:
                        // Opens the add/edit screen in mode 1, with the entity serialized to JSON.
                        ThreadsProductAddActivity.startAction(getActivity(), 1, JSON.toJSONString(entity));
                        break;
                    case R.id.th_pub_delete:
                        update(entity,"确定删除该产品?","del");
                        break;
                }
            }
        });
        mPopPublishView.showPop(mListView);
    }

    /**
     * Shows the loading dialog, which success or fail later dismisses. The third argument is
     * always sent as an empty string.
     */
    private void httpUpdate(ThreadsServiceEntity entity,String type){
        showLoadingDialog();
        httpRequest.threadsProductUpdate(HttpRequestCode.THREADS_PRODUCT_UPDATE, entity.getCommodity_id(), "", type, this);
    }

    /**
     * Only the confirm button sends the request. Cancel just closes the dialog.
     */
    public void update(final ThreadsServiceEntity entity, String tips, final String type) {
        BaseDialog.getDialog(getActivity(), "操作提示", tips, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                httpUpdate(entity,type);
            }
        }).show();
    }

    @Override
    public int setLayoutResId() {
        return R.layout.fragment_list;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(NdefineEntity event) {
        if (event == null) return;

        // Only THREADS_ADD_SUCCESS triggers a reload. Every other event code is ignored.
        switch (event.getCode()) {
            case EventCode.THREADS_ADD_SUCCESS:
                httpData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtil.unregister(this);
    }

    /**
     * Fetches the list for this fragment's status with no paging value, so each pull, retry or
     * event asks for the same request again.
     */
    private void httpData() {
        httpRequest.threadsProductList(HttpRequestCode.THREADS_PRODUCT_LIST, status, this);
    }

    @Override
    public void success(int requestCode, String response) {
        if (requestCode == HttpRequestCode.THREADS_PRODUCT_LIST){
            try {
                // Stops the pull-to-refresh spinner before parsing, so it stops even when parsing
                // throws.
                mListView.onRefreshComplete();
                List<ThreadsServiceEntity> data = JSONArray.parseArray(response, ThreadsServiceEntity.class);
                mAdapter.addFirst(data);
                loadFailView.loadCancle();
                // An empty or null array still clears the loading state, and then the view
                // switches to its no-data message.
                if (AppUtil.isEmpty(data)){
                    loadFailView.noData("无更多数据");
                }
            }catch (Exception e){
                loadFailView.loadFail();
                ToastUtils.showShortToast("解析数据出错");
            }
        }else if (requestCode == HttpRequestCode.THREADS_PRODUCT_UPDATE){
            dismissLoadingDialog();
            // A successful update does not edit the list directly. It posts the event that
            // receiveEvent handles, which reloads this list and reaches any other subscriber.
            EventBusUtil.sendEvent(new NdefineEntity(EventCode.THREADS_ADD_SUCCESS, "", ""));
        }
    }

    @Override
    public void fail(int requestCode, String code, String msg) {
        // Both request types share this handler, so it always stops the spinner and closes the
        // dialog. Only a list failure switches to the retry view, and every failure shows the
        // server message.
        mListView.onRefreshComplete();
        dismissLoadingDialog();
        if (requestCode == HttpRequestCode.THREADS_PRODUCT_LIST){
            loadFailView.loadFail();
        }
        ToastUtils.showShortToast(msg);
    }
}
