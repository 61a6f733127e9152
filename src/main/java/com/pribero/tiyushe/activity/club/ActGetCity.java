/*
 * Lets the user pick a city and hands it back to the calling screen as a serializable
 * "city_entity" extra with result code RET_CODE. City data comes from the application-level cached
 * GetCityEntity when there is one; otherwise the bundled city.json asset is read on a background
 * task. Both paths set mCityList and hotCityList and then call processingData. processingData tags
 * each city with an index letter taken from its pinyin, sorts the result into mListItems, and
 * builds the list and hot-city grid adapters. The side bar and the search box both work through
 * adapter, so they expect processingData to have run.
 */
package com.pribero.tiyushe.activity.club;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.club.HotCityAdapter;
import com.pribero.tiyushe.adapter.club.SortAdapter;
import com.pribero.tiyushe.application.TysApplication;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.club.CityEntity;
import com.pribero.tiyushe.model.club.GetCityEntity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.HttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.Constants;
import com.pribero.tiyushe.view.NoScrollGridView;
import com.pribero.tiyushe.view.TitleBarView;
import com.pribero.tiyushe.widget.SideBar;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * 当前城市选择
 * 
 */
public class ActGetCity extends BaseActivity implements HttpCallBackListener {

	private ListView sortListView;
	private SideBar sideBar;
	private TextView dialog;
	private EditText mEtSh;
	private NoScrollGridView mGvHotCity;
	private TextView mTvMyCity;

	private SortAdapter adapter;
	private View mViewTop;
	/**
	 * Sorted, letter-tagged cities that back the list adapter; processingData clears and refills
	 * it, and filterData searches it.
	 */
	ArrayList<CityEntity> mListItems;
	/**
	 * Raw cities from the cache, the asset file or the 2015 network callback, before tagging and
	 * sorting.
	 */
	List<CityEntity> mCityList;
	/**
	 * 热门城市列表
	 */
	List<CityEntity> hotCityList;
	private CityEntity cityEntity;
	/**
	 * Holds both the full city list and the hot list; initData reads it from the application
	 * cache, and the asset task parses it from city.json.
	 */
	private GetCityEntity myCityEntity;
	// 为 1 时在热门城市最前面加入“全国”
	private int getCityType = 0;
	private HttpRequest httpRequest;
	// 选择城市后的返回码
	public static int RET_CODE = 10001;

	/**
	 * Starts the picker for a result with request code Constants.RESULT_CODE. getCityTyp travels
	 * as "get_city_type", and a value of 1 makes the hot list begin with the nationwide entry.
	 */
	public static void startActivityForResultAction(Activity activity,
			int getCityTyp) {
		Intent intent = new Intent(activity, ActGetCity.class);
		intent.putExtra("get_city_type", getCityTyp);
		activity.startActivityForResult(intent, Constants.RESULT_CODE);
	}

	@Override
	public void initView() {
		// Read before any data loads, because initData and the asset task both check it when
		// building the hot list.
		getCityType = getIntent().getIntExtra("get_city_type", 0);
		TitleBarView titleBarView = new TitleBarView(baseActivity);
		titleBarView.setTitle("当前城市");
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialog = (TextView) findViewById(R.id.dialog);
		sortListView = (ListView) findViewById(R.id.country_lvcountry);

		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s, int position) {
				// 该字母首次出现的位置
				int position2 = adapter.getPositionForSection(s.charAt(0));
				// getPositionForSection gives -1 when no city starts with the touched letter, so
				// the list only scrolls on a hit.
				if (position2 != -1) {
					sortListView.setSelection(position2);
				}

			}
		});
		// 添加热门城市列表
		mViewTop = getLayoutInflater().inflate(R.layout.include_hot_city, null);
		mGvHotCity = (NoScrollGridView) mViewTop.findViewById(R.id.gv_hot_city);
		mTvMyCity = (TextView) mViewTop.findViewById(R.id.tv_my_city);
		// The hot-city block is a list header, so it scrolls with the cities and takes list
		// position 0.
		sortListView.addHeaderView(mViewTop);
		mEtSh = (EditText) findViewById(R.id.et_sh);
		// Each keystroke refilters the list; clearing the box restores the full list.
		mEtSh.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// 过滤数据
				filterData(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// 城市列表的点击处理
		sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				CityEntity cityEntity = (CityEntity) parent
						.getItemAtPosition(position);
				// A tap on the header row yields null here, because addHeaderView was called
				// without data, so that tap is ignored.
				if (cityEntity != null) {
					// 返回所选城市
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putSerializable("city_entity", cityEntity);
					intent.putExtras(bundle);
					// The caller reads the chosen city from the "city_entity" extra when the
					// result code equals RET_CODE.
					setResult(RET_CODE, intent);
					finish();
				}
			}
		});

		// 热门城市的点击处理
		mGvHotCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				CityEntity cityEntity = (CityEntity) parent
						.getItemAtPosition(position);
				if (cityEntity != null) {
					// 返回所选城市
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putSerializable("city_entity", cityEntity);
					intent.putExtras(bundle);
					setResult(RET_CODE, intent);
					finish();
				}
			}
		});

		mTvMyCity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Returns only when cityEntity is set; otherwise the tap on the my-city text does
				// nothing.
				if (cityEntity != null) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putSerializable("city_entity", cityEntity);
					intent.putExtras(bundle);
					setResult(RET_CODE, intent);
					finish();
				}
			}
		});

	}

	@Override
	public void initData() {
		// Both lists start empty, so processingData can clear mListItems even before any data has
		// arrived.
		mListItems = new ArrayList<>();
		mCityList = new ArrayList<CityEntity>();
		// 若有缓存，直接从缓存里面取出来
		myCityEntity = TysApplication.getInstance().getAllcityEntity();
		if (myCityEntity == null) {
			// With no cache, the bundled file is read off the main thread; its onPostExecute fills
			// the lists and calls processingData.
			new CityFileAsyncTask().execute();
		} else {
			mCityList = myCityEntity.getAllCity();
			hotCityList = myCityEntity.getHotCity();

			// 添加全国数据
			CityEntity allcityEntity = new CityEntity();
			allcityEntity.setCity("全国");
			allcityEntity.setCode("1");
			// The nationwide entry uses code "1". It is inserted only when the first hot city is
			// not already code "1", and a leading code "1" is removed when type is not 1. This
			// leaves at most one such entry at the front with type 1 and none otherwise, whatever
			// state the cached list is in.
			if (getCityType == 1 && !AppUtil.isEmpty(hotCityList)) {
				if (!"1".equals(hotCityList.get(0).getCode())) {
					hotCityList.add(0, allcityEntity);
				}
			} else {
				if (!AppUtil.isEmpty(hotCityList) && "1".equals(hotCityList.get(0).getCode())) {
					try {
						hotCityList.remove(0);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			processingData();
		}
	}

	/**
	 * Request type 2015 parses a JSON array of cities into mCityList and rebuilds the list;
	 * hotCityList keeps its current value. A parse error shows the data_err toast.
	 */
	@Override
	public void success(int type, String resultJson) {
		switch (type) {
		case 2015:// 获取所有城市和热门城市
			if (!TextUtils.isEmpty(resultJson)) {
				try {
					mCityList = JSON.parseArray(resultJson, CityEntity.class);
					processingData();
				} catch (Exception e) {
					e.printStackTrace();
					showShortToast(R.string.data_err);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void fail(int type, String errCode, String resultJson) {
		switch (type) {
		default:
			showShortToast(resultJson);
			break;
		}
	}

	// 处理本地数据和网络数据
	private void processingData() {
		// Clears, tags and sorts, then builds adapters only when at least one city exists, so an
		// empty source creates no adapters.
		mListItems.clear();
		if (!AppUtil.isEmpty(mCityList)) {
			filledData();
			// 根据a-z进行排序源数据
			Collections.sort(mListItems, new SortIgnoreCase());
			if (mListItems.size() > 0) {
				setListAdapter();
			}
		}
	}

	// 设置适配器
	private void setListAdapter() {
		// New adapters are built on each call rather than updated; the hot-city grid gets
		// hotCityList through addFirst.
		adapter = new SortAdapter(this, mListItems);
		sortListView.setAdapter(adapter);
		HotCityAdapter hotCityAdapter = new HotCityAdapter(mContext,
				R.layout.item_hot_city);
		mGvHotCity.setAdapter(hotCityAdapter);
		hotCityAdapter.addFirst(hotCityList);
	}

	/**
	 * 为ListView填充数据
	 * 
	 * 
	 */
	private void filledData() {
		// The index letter is the first pinyin character, upper-cased: "beijing" gives "B", while
		// a start outside A–Z gives "#". Cities are added in mCityList order; sorting happens
		// afterwards.
		for (int i = 0; i < mCityList.size(); i++) {
			CityEntity group = mCityList.get(i);
			// 取拼音首字母
			String pinyin = group.getPinyin();
			String sortString = pinyin.substring(0, 1).toUpperCase(
					Locale.getDefault());

			if (!"".equals(sortString)) {
				// 正则表达式，判断首字母是否是英文字母
				if (sortString.matches("[A-Z]")) {
					group.setSortLetters(sortString.toUpperCase());
				} else {
					group.setSortLetters("#");
				}
			}
			mListItems.add(group);
		}

	}

	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 * 
	 * @param filterStr
	 */
	private void filterData(String filterStr) {
		// A city matches when its name contains the text anywhere or its pinyin starts with it.
		// For example, "cheng" matches any pinyin beginning with "cheng". The pinyin test is
		// case-sensitive.
		ArrayList<CityEntity> filterDateList = new ArrayList<CityEntity>();

		if (TextUtils.isEmpty(filterStr)) {
			// 没有输入时直接使用源数据
			filterDateList = mListItems;
		} else {
			filterDateList.clear();
			for (CityEntity sortModel : mListItems) {

				if (sortModel.getCity().indexOf(filterStr.toString()) != -1 || sortModel.getPinyin().startsWith(filterStr.toString())) {
					filterDateList.add(sortModel);
				}
			}
		}
		// 根据a-z进行排序
		Collections.sort(filterDateList, new SortIgnoreCase());
		adapter.updateListView(filterDateList);
	}

	/**
	 * Orders cities by index letter, with "@" first and "#" last. Other letters compare as
	 * strings, so "A" comes before "B". The comparison is case-sensitive, and it relies on
	 * filledData storing upper-case letters.
	 */
	public class SortIgnoreCase implements Comparator<CityEntity> {
		@Override
		public int compare(CityEntity o1, CityEntity o2) {
			// The "@"/"#" checks run before the plain string comparison, so "#" always sorts after
			// the letters A–Z.
			if (o1.getSortLetters().equals("@") || o2.getSortLetters().equals("#")) {
				return -1;
			} else if (o1.getSortLetters().equals("#") ||
					o2.getSortLetters().equals("@")) {
				return 1;
			} else {
				return o1.getSortLetters().compareTo(o2.getSortLetters());
			}
		}
	}

	/**
	 * 加载本地自带的城市json文件
	 */
	public class CityFileAsyncTask extends AsyncTask<Integer, Integer, String> {

		@Override
		protected String doInBackground(Integer... params) {
			String Result = "";
			try {
				InputStream is = getAssets().open("city.json");
				// available() is taken as the file size, and a single read fills the buffer.
				int lenght = is.available();
				byte[] buffer = new byte[lenght];
				is.read(buffer);
				is.close();
				Result = new String(buffer, "UTF-8");
			} catch (IOException e) {
				e.printStackTrace();
			}
			return Result;
		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);
			if (!TextUtils.isEmpty(s)) {
				try {
					// This result is parsed fresh, so only the "全国" insert applies here, not the
					// removal in initData.
					myCityEntity = JSON.parseObject(s, GetCityEntity.class);
					mCityList = myCityEntity.getAllCity();
					hotCityList = myCityEntity.getHotCity();
					if (getCityType == 1 && !AppUtil.isEmpty(hotCityList)
							&& !"1".equals(hotCityList.get(0).getCode())) {
						CityEntity allcityEntity = new CityEntity();
						allcityEntity.setCity("全国");
						allcityEntity.setCode("1");
						hotCityList.add(0, allcityEntity);
					}
					// This is the same rebuild as the cache path. Any parse failure, or a null
					// list inside it, shows the data_err toast.
					processingData();
				} catch (Exception e) {
					e.printStackTrace();
					showShortToast(R.string.data_err);
				}
			}
		}
	}

	@Override
	public int bindLayoutResID() {
		return R.layout.activity_get_city;
	}
}
