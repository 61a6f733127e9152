/*
 * Lets the user pick one or more threading methods from a list fetched from the server, then sends
 * the choice to other screens over the event bus. startAction passes the values chosen earlier as
 * a JSON string. initData parses that string into select and requests the list. success marks each
 * list item whose value matches an entry in select and hands the list to the adapter. Tapping a
 * row toggles its selected flag, and the submit click collects the selected values and labels,
 * posts them with EventCode.THREADS_METHOD and closes the screen.
 */
package com.pribero.tiyushe.activity.thread;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.threads.ThreadsMethodAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.eventbus.EventBusUtil;
import com.pribero.tiyushe.eventbus.EventCode;
import com.pribero.tiyushe.model.threads.ThreadsMethod;
import com.pribero.tiyushe.model.web.NdefineEntity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.ThreadsHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.ToastUtils;
import com.pribero.tiyushe.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 穿线法选择
 */
public class ThreadsMethodActivity extends BaseActivity implements HttpCallBackListener {

    @BindView(R.id.th_method_list)
    ListView mListView;
    private ThreadsMethodAdapter methodAdapter;

    /**
     * Values the caller had already chosen; it may stay null when the extra is missing or does not
     * parse, and then no row starts selected.
     */
    private List<String> select;
    private ThreadsHttpRequest httpRequest;

    /**
     * selects should be a JSON array of strings, for example ["a","b"], whose entries are compared
     * with ThreadsMethod.getValue when the list arrives.
     */
    public static void startAction(Context context, String selects) {
        Intent intent = new Intent(context, ThreadsMethodActivity.class);
        intent.putExtra("selects", selects);
        context.startActivity(intent);
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_threads_method;
    }

    @Override
    public void initView() {
        TitleBarView titleBarView = new TitleBarView(this);
        titleBarView.setTitle("穿线法");

        methodAdapter = new ThreadsMethodAdapter(this);
        mListView.setAdapter(methodAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The selected state is read from the row the list returns and written to the
                // adapter's entry at the same position; the list is then redrawn so the checkmark
                // follows.
                ThreadsMethod item = (ThreadsMethod) parent.getItemAtPosition(position);
                if (item != null) {
                    ThreadsMethod data = methodAdapter.getItem(position);
                    data.setSelect(!item.isSelect());
                    methodAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void initData() {
        String selects = getIntent().getStringExtra("selects");
        // A parse failure is swallowed so the screen still loads, just with nothing preselected.
        try {
            select = JSONArray.parseArray(selects, String.class);
        } catch (Exception ignored) {
        }
        httpRequest = new ThreadsHttpRequest(this);
        // The dialog is closed in both success and fail, so every request outcome hides it.
        showLoadingDialog();
        httpRequest.threadsMethod(0, this);
    }

    @OnClick(R.id.th_method_submit)
    public void onViewClicked() {
        List<ThreadsMethod> datas = methodAdapter.getData();
        List<String> value = new ArrayList<>();
        // Labels are joined with a trailing comma, for example selected "A" and "B" give "A,B,",
        // which is cut to "A,B" below.
        String text = "";
        for (ThreadsMethod dataBean : datas) {
            if (dataBean.isSelect()) {
                value.add(dataBean.getValue());
                text += dataBean.getText() + ",";
            }
        }

        // This check guarantees at least one label, so the substring below never runs on an empty
        // string where length minus one would be -1 and throw.
        if (AppUtil.isEmpty(value)) {
            ToastUtils.showShortToast("请选择穿线法");
            return;
        }

        text = text.substring(0, text.length() - 1);
        // The event carries the code, an empty string, the joined labels and the list of selected
        // values.
        EventBusUtil.sendEvent(new NdefineEntity(EventCode.THREADS_METHOD, "", text, value));
        finish();
    }

    @Override
    public void success(int id, String data) {
        dismissLoadingDialog();
        try {
            List<ThreadsMethod> parseArray = JSONArray.parseArray(data, ThreadsMethod.class);
            // For each preselected value every item is scanned, so the cost is select size times
            // list size; a repeated value just marks the same row again.
            if (!AppUtil.isEmpty(select)) {
                for (String s : select) {
                    for (int i = 0; i < parseArray.size(); i++) {
                        if (s.equals(parseArray.get(i).getValue())) {
                            parseArray.get(i).setSelect(true);
                        }
                    }
                }
            }
            // Any exception while parsing or marking lands in the catch, so the adapter is not
            // given a list and a parse error toast is shown instead.
            methodAdapter.addFirst(parseArray);
        } catch (Exception e) {
            ToastUtils.showShortToast("解析数据出错");
        }
    }

    @Override
    public void fail(int id, String data, String mess) {
        dismissLoadingDialog();
        // The message from the failed request is shown as is.
        ToastUtils.showShortToast(mess);
    }

}
