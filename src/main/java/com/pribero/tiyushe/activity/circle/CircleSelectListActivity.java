/*
 * Shows every circle in a list grouped by first letter, with a side letter bar, for picking one
 * circle; the h5callback string it was started with is handed to the adapter. initView reads that
 * extra and connects the list, adapter and side bar. initData shows a loading dialog and sends
 * request 3002. Its success handler fills cricleListEntity with a "☆" header and the joined
 * groups, then all groups with a header row before each new first letter, and gives the list to
 * the adapter. The side bar listener moves the list to the header row for the touched letter.
 */
package com.pribero.tiyushe.activity.circle;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.circle.CricleSelsetAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.cricle.CricleListData;
import com.pribero.tiyushe.model.cricle.CricleListEntity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.QuanZiHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.view.TitleBarView;
import com.pribero.tiyushe.widget.SideBar;

import java.util.ArrayList;
import java.util.List;

public class CircleSelectListActivity extends BaseActivity implements HttpCallBackListener{

    private QuanZiHttpRequest httpRequest;
    private List<CricleListEntity> cricleListEntity = new ArrayList<>();
    private CricleSelsetAdapter cricleAdatpter;
    private SideBar sidrbar;
    private TextView txDialog;
    private ListView mListView;
    /**
     * Index of the list row the side bar last jumped to. It starts at 0 and keeps its old value
     * when no letter matches.
     */
    private int position = 0;
    boolean has = false;
    private String callback;
    private TitleBarView titleBarView;

    /**
     * Callers pass the callback string, which goes under the "h5callback" extra that initView
     * reads back.
     */
    public static void startAction(Context context, String callback) {
        Intent intent = new Intent(context, CircleSelectListActivity.class);
        intent.putExtra("h5callback", callback);
        context.startActivity(intent);
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_circle_select_list;
    }

    @Override
    public void initView() {
        callback = getIntent().getStringExtra("h5callback");
        titleBarView = new TitleBarView(baseActivity);
        titleBarView.setTitle("选择圈子");
        httpRequest = new QuanZiHttpRequest(baseActivity);
        cricleAdatpter = new CricleSelsetAdapter(baseActivity);
        cricleAdatpter.setCallBack(callback);
        mListView = (ListView) findViewById(R.id.country_lvcountry);
        sidrbar = (SideBar) findViewById(R.id.sidrbar);
        txDialog = (TextView) findViewById(R.id.dialog);
        mListView.setAdapter(cricleAdatpter);
        sidrbar.setTextView(txDialog);
    }

    @Override
    public void initData() {
        showLoadingDialog();
        httpRequest.groupList(3002, this);

        sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s, int touchIndex) {
                // Any exception here, such as an index outside SideBar.b or a row with no group
                // name, is printed and the touch is ignored.
                try{
                    txDialog.setText("" + s);
                    // 当前字母无对应项时向前查找
                    while (touchIndex >= 0) {
                        boolean found = false;
                        for (int j = 0; j < cricleListEntity.size(); j++) {
                            if (cricleListEntity.get(j).getGroup_name()
                                    .equals(SideBar.b[touchIndex])) {
                                position = j;
                                found = true;
                                break;
                            }
                        }
                        if (found) {
                            break;
                        }
                        touchIndex--;
                    }
                    if (position != -1) {
                        mListView.setSelection(position);
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void success(int requestCode, String result) {
        dismissLoadingDialog();
        // Only request code 3002 is handled; the loading dialog is dismissed for every code first.
        if(requestCode == 3002){
            try{
                CricleListData data = JSONObject.parseObject(result, CricleListData.class);
                List<CricleListEntity> entities = data.getMyGroup();
                // cricleListEntity is cleared only when the joined list is non-empty; otherwise
                // the steps below append to whatever it already holds.
                if(!AppUtil.isEmpty(entities)){
                    cricleListEntity.clear();
                }
                if(!AppUtil.isEmpty(entities)){
                    // The synthetic header has id "-1" and item type 1, and its avatar_url carries
                    // the label text with the count, so 5 joined groups give a label ending in
                    // "(5)".
                    CricleListEntity entity = new CricleListEntity();
                    entity.setAvatar_url("我加入的("+entities.size()+")");
                    entity.setGroup_name("☆");
                    entity.setItemType(1);
                    entity.setId("-1");
                    entity.setFirst_letter("☆");
                    // The header is put at index 0 of the server list so the joined section starts
                    // with it.
                    entities.add(0,entity);
                    cricleListEntity.addAll(entities);
                }
                List<CricleListEntity> firstLetterList = data.getAllGroup();
                // setData appends after the joined section, so the letter sections always follow
                // it.
                setData(firstLetterList);
                cricleAdatpter.addFirst(cricleListEntity);
            }catch (Exception e){

            }
        }
    }

    @Override
    public void fail(int requestCode, String result, String errorResult) {
        dismissLoadingDialog();
        showShortToast(errorResult);
    }

    //根据首字母归类
    private void setData(List<CricleListEntity> data){
        // A header row is added whenever an entry's first letter differs from the previous one, so
        // the input must already be sorted by letter. For example, letters A, A, B give header A,
        // two A rows, header B, one B row.
        String headChar = "";
        for (int i = 0; i < data.size(); i++) {
            String firstLetter = data.get(i).getFirst_letter();
            if (!headChar.equals(firstLetter)) {
                CricleListEntity entity = new CricleListEntity();
                entity.setFirst_letter(firstLetter);
                entity.setGroup_name(firstLetter);
                entity.setItemType(1);
                cricleListEntity.add(entity);
                headChar = firstLetter;
            }
            cricleListEntity.add(data.get(i));
        }
    }
}
