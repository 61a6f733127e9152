/*
 * Lets the user pick a province, then a city, then a district, with each level opened as a new
 * instance of this activity. Level 1 receives the province list as a JSON string; levels 2 and 3
 * receive the parent AreaEntity and list its cities or areas. Choices made on the way down are
 * saved through SharedPreUtil under address_province, address_city and address_district, so the
 * deepest level can rebuild the full path. A final choice becomes an AreaObjEntity, the stacked
 * picker screens are closed through ScreenManager, and a LOCATION_SELECT event carrying the entity
 * as JSON is posted.
 */
package com.pribero.tiyushe.activity.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.store.StoreAreaAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.eventbus.EventBusUtil;
import com.pribero.tiyushe.eventbus.EventCode;
import com.pribero.tiyushe.model.store.AreaEntity;
import com.pribero.tiyushe.model.store.AreaObjEntity;
import com.pribero.tiyushe.model.web.NdefineEntity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.ScreenManager;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.tiyushe.view.TitleBarView;

import java.util.List;

/**
 * Every instance registers itself with ScreenManager in initView; a final selection at any level
 * then calls popAllActivityExceptOne.
 */
public class ActStoreArea extends BaseActivity {
    private AreaEntity areaEntity;
    private List<AreaEntity> mAreaList;
    private ListView mListVew;
    /**
     * Depth of this instance: 1 is province, 2 is city, 3 is district. It is read from the intent
     * in initView, where a missing extra also gives 1.
     */
    private int level=1;
    private StoreAreaAdapter storeAreaAdapter;
    private TextView mTvLocation;
    private View mViewTop;
    private String provinceStr;
    /**
     * The province, city and district kept here are what the level-1 location header saves and
     * sends. The header accepts them only when all three are non-null and otherwise toasts a
     * failure.
     */
    private AreaEntity provinceEntity;
    private AreaEntity cityEntity;
    private AreaEntity districtEntity;

    /**
     * Opens a level-2 or level-3 picker whose rows are the children of the given entity.
     */
    public static void startAction(Context context, AreaEntity areaEntity, int level) {
        Intent intent = new Intent(context, ActStoreArea.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("areaEntity", areaEntity);
        bundle.putInt("level", level);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    /**
     * Opens the level-1 picker from a JSON array of AreaEntity objects.
     */
    public static void startAction(Context context, String areaEntityStr, int level) {
        Intent intent = new Intent(context, ActStoreArea.class);
        Bundle bundle = new Bundle();
        bundle.putString("areaEntityStr", areaEntityStr);
        bundle.putInt("level", level);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }



    @Override
    public int bindLayoutResID() {
        return R.layout.activity_area;
    }

    @Override
    public void initView() {
        // Registering before anything else lets a final selection at a deeper level close this
        // screen too.
        ScreenManager.getScreenManager().pushActivity(this);
        level =getIntent().getIntExtra("level",1);
        TitleBarView mTitleBar =new TitleBarView(baseActivity);
        mTitleBar.setTitle("地区");
        mListVew= (ListView) findViewById(R.id.lv_area);
        initEvent();
        // Any level other than 1 to 3 leaves the list without an adapter, so the screen shows no
        // rows.
        switch (level){
            case 1:
                String areaEntityStr=getIntent().getStringExtra("areaEntityStr");
                try {
                    // The location header exists only at level 1. It was added with no data
                    // object, so tapping it reaches onItemClick with a null item, which the null
                    // check there skips.
                    mViewTop = getLayoutInflater().inflate(R.layout.include_area_top,null);
                    mTvLocation= (TextView) mViewTop.findViewById(R.id.tv_location);
                    mListVew.addHeaderView(mViewTop);
                    mTvLocation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(provinceEntity!=null && cityEntity!=null && districtEntity!=null){
                                SharedPreUtil.saveAddress(mContext,provinceEntity,"address_province");
                                SharedPreUtil.saveAddress(mContext,cityEntity,"address_city");
                                SharedPreUtil.saveAddress(mContext,districtEntity,"address_district");
                                ScreenManager.getScreenManager().popAllActivityExceptOne();
                                AreaObjEntity areaObjEntity=saveData(provinceEntity,cityEntity,districtEntity);
                                EventBusUtil.sendEvent(new NdefineEntity(EventCode.LOCATION_SELECT,"",JSON.toJSONString(areaObjEntity)));
                            }else{
                                showShortToast("定位失败");
                            }
                        }
                    });
                    // Malformed JSON throws inside this try, which shows data_err and closes the
                    // screen.
                    mAreaList= JSON.parseArray(areaEntityStr,AreaEntity.class);
                    setListAdapter();
                }catch (Exception e){
                    e.printStackTrace();
                    showShortToast(R.string.data_err);
                    finish();
                }
                break;
            case 2:
                areaEntity= (AreaEntity) getIntent().getSerializableExtra("areaEntity");
                if(areaEntity!=null){
                    mAreaList= areaEntity.getCity();
                    setListAdapter();
                }
                break;
            case 3:
                areaEntity= (AreaEntity) getIntent().getSerializableExtra("areaEntity");
                if(areaEntity!=null){
                    mAreaList= areaEntity.getArea();
                    setListAdapter();
                }
                break;
        }
    }

    private void initEvent() {

        mListVew.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AreaEntity entity= (AreaEntity) parent.getItemAtPosition(position);
                if(entity!=null){
                    switch (level){
                        case 1:
                            // A province with cities opens the city level and remembers the
                            // province. A province without cities ends the selection with empty
                            // city and district fields.
                            if( !AppUtil.isEmpty(entity.getCity())){
                                startAction(mContext,entity,level+1);
                                SharedPreUtil.saveAddress(mContext,entity,"address_province");
                            }else{
                                AreaObjEntity areaObjEntity= saveData(entity,null,null);
                                ScreenManager.getScreenManager().popAllActivityExceptOne();
                                EventBusUtil.sendEvent(new NdefineEntity(EventCode.LOCATION_SELECT,"",JSON.toJSONString(areaObjEntity)));
                            }
                            break;
                        case 2:
                            // A city with areas opens the district level. A city without areas
                            // ends the selection, pairing it with the province saved at level 1.
                            if( !AppUtil.isEmpty(entity.getArea())){
                                startAction(mContext,entity,level+1);
                                SharedPreUtil.saveAddress(mContext,entity,"address_city");
                            }else{
                                provinceEntity=SharedPreUtil.getAddress(mContext,"address_province");
                                AreaObjEntity areaObjEntity=saveData(provinceEntity,entity,null);
                                ScreenManager.getScreenManager().popAllActivityExceptOne();
                                EventBusUtil.sendEvent(new NdefineEntity(EventCode.LOCATION_SELECT,"",JSON.toJSONString(areaObjEntity)));
                            }
                            break;
                        case 3:
                            // Saves the district, then reads back the province and city stored by
                            // the earlier levels to build the full three-part result.
                            SharedPreUtil.saveAddress(mContext,entity,"address_district");
                            provinceEntity=SharedPreUtil.getAddress(mContext,"address_province");
                            cityEntity=SharedPreUtil.getAddress(mContext,"address_city");
                            AreaObjEntity areaObjEntity=saveData(provinceEntity,cityEntity,entity);
                            ScreenManager.getScreenManager().popAllActivityExceptOne();
                            EventBusUtil.sendEvent(new NdefineEntity(EventCode.LOCATION_SELECT,"",JSON.toJSONString(areaObjEntity)));
                            break;
                    }
                }
            }
        });
    }

    /**
     * Copies the name and id of each given level into a new AreaObjEntity, with empty strings for
     * any null level. For example, a province with a null city and district gives city, cityid,
     * district and districtid all set to "".
     */
    private AreaObjEntity saveData(AreaEntity provinceEntity,AreaEntity cityEntity,AreaEntity districtEntity){
        AreaObjEntity areaObjEntity=new AreaObjEntity();
        if(provinceEntity!=null){
            areaObjEntity.setProvince(provinceEntity.getName());
            areaObjEntity.setProvinceid(provinceEntity.getId());
        }else{
            areaObjEntity.setProvince("");
            areaObjEntity.setProvinceid("");
        }
        if(cityEntity!=null){
            areaObjEntity.setCity(cityEntity.getName());
            areaObjEntity.setCityid(cityEntity.getId());
        }else{
            areaObjEntity.setCity("");
            areaObjEntity.setCityid("");
        }
        if(districtEntity!=null){
            areaObjEntity.setDistrict(districtEntity.getName());
            areaObjEntity.setDistrictid(districtEntity.getId());
        }else{
            areaObjEntity.setDistrict("");
            areaObjEntity.setDistrictid("");
        }
        return areaObjEntity;
    }
    private void setListAdapter(){
        // Each call creates a fresh adapter and fills it with the current mAreaList.
        storeAreaAdapter=new StoreAreaAdapter(mContext,R.layout.item_area);
        mListVew.setAdapter(storeAreaAdapter);
        storeAreaAdapter.addFirst(mAreaList);
    }

    @Override
    public void initData() {

    }
}
