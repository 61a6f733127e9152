/*
 * Picks an area one level per screen: level 1 lists the root areas, and each deeper instance of
 * this activity lists the children of the area passed as "areaEntity". Tapping an item that has
 * children, while allLevel allows that depth, opens the next level and saves the item to
 * preferences under a per-level key. Tapping a final item rebuilds the full selection from those
 * saved ancestors. It then calls ScreenManager's popAllActivityExceptOne and posts the result as
 * the "selectAddressInfo" notification. Level 1 can show a location header, and levels 2 and 3 can
 * show an "all" header that selects the parent alone.
 */
package com.pribero.tiyushe.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.me.AreaAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.User;
import com.pribero.tiyushe.model.club.AreaInfoEntity;
import com.pribero.tiyushe.model.club.CityEntity;
import com.pribero.tiyushe.model.store.AreaObjEntity;
import com.pribero.tiyushe.net.ApiUrl;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.UserHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.ScreenManager;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.tiyushe.view.TitleBarView;

import java.util.List;

public class ActArea extends BaseActivity implements HttpCallBackListener {
    private TitleBarView mTitleBarView;
    private ListView mListVew;
    private User userEntity;
    /**
     * The last parsed list, kept so getCity can search it.
     */
    private List<AreaInfoEntity> areaList;
    private CityEntity cityEntity;
    private AreaInfoEntity districtEntity;
    private AreaInfoEntity provinceEntity;
    private AreaInfoEntity myCityEntity;
    private String provinceStr;
    private AreaAdapter areaAdapter;
    private TextView mTvLocation;
    /**
     * 1 adds the location header; it is read only on level 1.
     */
    private int isLocate = 0;
    private View mViewTop;
    private View mViewTopAll;
    private TextView mTvLocationAll;
    /**
     * 1 adds an "all" header row on levels 2 and 3.
     */
    private int isSeclctAll = 0;

    /**
     * Entry for the top level: no "areaEntity" and no "level" extra, so the screen starts at level
     * 1. The result comes back through the notification, not through an activity result.
     */
    public static void startAction(Context context, int allLevel, int isLocate, int isSeclctAll) {
        Intent intent = new Intent(context, ActArea.class);
        Bundle bundle = new Bundle();
        bundle.putInt("allLevel", allLevel);
        bundle.putInt("isLocate", isLocate);
        bundle.putInt("isSeclctAll", isSeclctAll);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * Opens the next level; areaEntity is the tapped parent, whose id selects the children to
     * fetch.
     */
    public static void startAction(Context context, AreaInfoEntity areaEntity, int allLevel, int level, int isSeclctAll) {
        Intent intent = new Intent(context, ActArea.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("areaEntity", areaEntity);
        bundle.putInt("level", level);
        bundle.putInt("allLevel", allLevel);
        bundle.putInt("isSeclctAll", isSeclctAll);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 当前层级
     */
    private int level = 1;
    private UserHttpRequest httpRequest;
    private String id;
    /**
     * Compared with the current level to decide whether to go deeper. With the value 1 shown here,
     * a level-1 item with children descends (1 >= 1), but a level-2 item is final because 1 >= 2
     * fails.
     */
    private int allLevel = 1;
    private String title;

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_area;
    }

    @Override
    public void initView() {
        userEntity = SharedPreUtil.getUser(mContext);
        // Registers this screen with ScreenManager, whose popAllActivityExceptOne is called once a
        // final choice is made.
        ScreenManager.getScreenManager().pushActivity(ActArea.this);

        mTitleBarView = new TitleBarView(baseActivity);
        mListVew = (ListView) findViewById(R.id.lv_area);
        level = getIntent().getIntExtra("level", 1);
        isSeclctAll = getIntent().getIntExtra("isSeclctAll", 0);

        initEvent();
    }

    private void initEvent() {
        mListVew.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With a header added, the ListView's default header has no data, so tapping it
                // gives null here and is skipped; the header's own click listener handles it.
                AreaInfoEntity item = (AreaInfoEntity) parent.getItemAtPosition(position);

                if (item != null) {
                    switch (level) {
                        case 1:
                            // A level-1 item is a province: it either opens its cities or ends the
                            // selection with no city and no district.
                            if (item.isHaschildren() && allLevel >= 1) {
                                // 跳转到城市
                                startAction(mContext, item, allLevel, level + 1, isSeclctAll);
                                // Saved so that deeper levels can read the province back when
                                // building the final selection.
                                SharedPreUtil.saveAreaInfoEntity(mContext, item, "address_info_province");
                            } else {
                                ScreenManager.getScreenManager().popAllActivityExceptOne();
                                AreaObjEntity entity = saveData(item, null, null);
                                // The entity is sent as a JSON object to whoever listens for
                                // "selectAddressInfo".
                                getNotificationCenter().sendNotification("selectAddressInfo", JSON.toJSON(entity));
                            }

                            break;
                        case 2:
                            // A level-2 item is a city; if it is final, the province comes from
                            // preferences because this screen only holds the parent.
                            if (item.isHaschildren() && allLevel >= 2) {
                                //跳转到区
                                startAction(mContext, item, allLevel, level + 1, isSeclctAll);
                                SharedPreUtil.saveAreaInfoEntity(mContext, item, "address_info_city");
                            } else {
                                ScreenManager.getScreenManager().popAllActivityExceptOne();
                                provinceEntity = SharedPreUtil.getAreaInfoEntity(mContext, "address_info_province");
                                AreaObjEntity entity = saveData(provinceEntity, item, null);
                                getNotificationCenter().sendNotification("selectAddressInfo", JSON.toJSON(entity));

                            }

                            break;
                        case 3:
                            // A level-3 item is a district; its province and city are both read
                            // back from preferences.
                            if (item.isHaschildren() && allLevel >= 3) {
                                //跳转到小区
                                startAction(mContext, item, allLevel, level + 1, isSeclctAll);
                                SharedPreUtil.saveAreaInfoEntity(mContext, item, "address_info_district");
                            } else {
                                ScreenManager.getScreenManager().popAllActivityExceptOne();
                                provinceEntity = SharedPreUtil.getAreaInfoEntity(mContext, "address_info_province");
                                myCityEntity = SharedPreUtil.getAreaInfoEntity(mContext, "address_info_city");
                                AreaObjEntity entity = saveData(provinceEntity, myCityEntity, item);
                                getNotificationCenter().sendNotification("selectAddressInfo", JSON.toJSON(entity));
                            }

                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        // Created before any getArea call in the switch below.
        httpRequest = new UserHttpRequest(mContext);

        switch (level) {
            case 1:
                mTitleBarView.setTitle("地区");
                isLocate = getIntent().getIntExtra("isLocate", 0);
                if (isLocate == 1) {
                    mViewTop = getLayoutInflater().inflate(R.layout.include_area_top, null);
                    mTvLocation = mViewTop.findViewById(R.id.tv_location);
                    // The location row starts disabled, so its click listener does not fire until
                    // it is enabled again.
                    mTvLocation.setEnabled(false);
                    mListVew.addHeaderView(mViewTop);
                    mTvLocation.setOnClickListener(this);
                }
                // An empty id fetches the root areas.
                httpRequest.getArea(HttpRequestCode.AREA_REQUEST, ApiUrl.AREA_URL + "", this);
                break;
            case 2:
                // The "all" header reuses the list row layout so it looks like an ordinary entry;
                // the arrow is hidden because it opens nothing.
                if (isSeclctAll == 1) {
                    mViewTopAll = getLayoutInflater().inflate(R.layout.item_area, null);
                    mTvLocationAll = mViewTopAll.findViewById(R.id.tv_area);
                    ImageView mIv = mViewTopAll.findViewById(R.id.iv_arr);
                    mTvLocationAll.setText("全部");
                    mTvLocationAll.setOnClickListener(this);
                    mIv.setVisibility(View.INVISIBLE);
                    mListVew.addHeaderView(mViewTopAll);
                }

                // On level 2 the parent passed in is the province.
                provinceEntity = (AreaInfoEntity) getIntent().getSerializableExtra(
                        "areaEntity");
                if (provinceEntity != null) {
                    id = provinceEntity.getId();
                    mTitleBarView.setTitle(provinceEntity.getAreaname());
                }

                // If "areaEntity" is missing, id stays null and string concatenation appends the
                // text "null" to the URL.
                httpRequest.getArea(HttpRequestCode.AREA_REQUEST, ApiUrl.AREA_URL + id, this);
                break;
            case 3:
                if (isSeclctAll == 1) {
                    mViewTopAll = getLayoutInflater().inflate(R.layout.item_area, null);
                    mTvLocationAll = mViewTopAll.findViewById(R.id.tv_area);
                    ImageView mIv1 = mViewTopAll.findViewById(R.id.iv_arr);
                    mTvLocationAll.setText("全部");
                    mTvLocationAll.setOnClickListener(this);
                    mIv1.setVisibility(View.INVISIBLE);
                    mListVew.addHeaderView(mViewTopAll);
                }

                // On level 3 the parent passed in is a city, even though it is stored in
                // provinceEntity; the click handlers read the real province from preferences.
                provinceEntity = (AreaInfoEntity) getIntent().getSerializableExtra(
                        "areaEntity");
                if (provinceEntity != null) {
                    id = provinceEntity.getId();
                    mTitleBarView.setTitle(provinceEntity.getAreaname());
                }

                httpRequest.getArea(HttpRequestCode.AREA_REQUEST, ApiUrl.AREA_URL + id, this);
                break;

            default:
                break;

        }

        areaAdapter = new AreaAdapter(mContext, R.layout.item_area);
        mListVew.setAdapter(areaAdapter);

    }


    @Override
    public void success(int code, String msg) {
        // A parse failure, or any other exception while filling the adapter, shows the data error
        // toast.
        if (code == HttpRequestCode.AREA_REQUEST) {
            try {
                areaList = JSON.parseArray(msg, AreaInfoEntity.class);
                // addFirst is passed the whole parsed list.
                areaAdapter.addFirst(areaList);
            } catch (Exception e) {
                showShortToast(R.string.data_err);
            }

        } else if (code == 2024) {
            userEntity.setCity(cityEntity.getCity());
            userEntity.setProvince(provinceEntity.getAreaname());
            String userStr = JSON.toJSONString(userEntity);
            SharedPreUtil.saveString(baseActivity, "userInfo", userStr);
            ScreenManager.getScreenManager().popAllActivityExceptOne();
        }
    }

    @Override
    public void fail(int code, String msg, String showMsg) {
        // Shows showMsg for every failed request code.
        showShortToast(showMsg);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_location:
                // getCity falls back to the last list entry, so provinceEntity is non-null
                // whenever areaList has items.
                provinceEntity = getCity(provinceStr);
                try {
                    // Sends a result only when both provinceStr and cityEntity are set; otherwise
                    // it shows a failure toast. A missing province becomes empty strings.
                    if (!TextUtils.isEmpty(provinceStr) && cityEntity != null) {
                        AreaObjEntity areaObjEntity = new AreaObjEntity();
                        if (provinceEntity != null) {
                            areaObjEntity.setProvince(provinceEntity.getAreaname());
                            areaObjEntity.setProvinceid(provinceEntity.getId());
                        } else {
                            areaObjEntity.setProvince("");
                            areaObjEntity.setProvinceid("");
                        }
                        // The city name and id come from cityEntity's getCity and getCode, not
                        // from an area list entry.
                        areaObjEntity.setCity(cityEntity.getCity());
                        areaObjEntity.setCityid(cityEntity.getCode());
                        getNotificationCenter().sendNotification("selectAddressInfo", JSON.toJSON(areaObjEntity));
                        ScreenManager.getScreenManager().popAllActivityExceptOne();
                    } else {
                        showShortToast("定位失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            // The "all" header selects the stored province, plus the stored city on the level-3
            // list, with an empty district.
            case R.id.tv_area:
                provinceEntity = SharedPreUtil.getAreaInfoEntity(mContext, "address_info_province");
                myCityEntity = level >= 3 ? SharedPreUtil.getAreaInfoEntity(mContext, "address_info_city") : null;
                AreaObjEntity entity = saveData(provinceEntity, myCityEntity, null);
                getNotificationCenter().sendNotification("selectAddressInfo", JSON.toJSON(entity));
                ScreenManager.getScreenManager().popAllActivityExceptOne();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the result sent to listeners. Each null level becomes empty name and id strings, so
     * every field is a string; for example, saveData(p, null, null) gives p's name and id with
     * empty city and district.
     */
    private AreaObjEntity saveData(AreaInfoEntity provinceAreaInfoEntity, AreaInfoEntity cityAreaInfoEntity, AreaInfoEntity districtAreaInfoEntity) {
        AreaObjEntity objEntity = new AreaObjEntity();
        if (provinceAreaInfoEntity != null) {
            objEntity.setProvince(provinceAreaInfoEntity.getAreaname());
            objEntity.setProvinceid(provinceAreaInfoEntity.getId());
        } else {
            objEntity.setProvince("");
            objEntity.setProvinceid("");
        }
        if (cityAreaInfoEntity != null) {
            objEntity.setCity(cityAreaInfoEntity.getAreaname());
            objEntity.setCityid(cityAreaInfoEntity.getId());
        } else {
            objEntity.setCity("");
            objEntity.setCityid("");
        }
        if (districtAreaInfoEntity != null) {
            objEntity.setDistrict(districtAreaInfoEntity.getAreaname());
            objEntity.setDistrictid(districtAreaInfoEntity.getId());
        } else {
            objEntity.setDistrict("");
            objEntity.setDistrictid("");
        }
        return objEntity;
    }


    // Returns the matching entry, or the last entry when none matches
    private AreaInfoEntity getCity(String address) {
        AreaInfoEntity cityItem = null;
        if (!AppUtil.isEmpty(areaList)) {
            for (AreaInfoEntity item : areaList) {
                // The item is assigned before the comparison, so a list without a match leaves the
                // last item. For [A, B, C], "B" gives B and "X" gives C. A null or empty list
                // gives null.
                cityItem = item;
                if (item.getAreaname().equals(address))
                    break;
            }
        }
        return cityItem;
    }
}
