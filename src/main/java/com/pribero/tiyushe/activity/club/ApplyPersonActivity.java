/*
 * Shows who has signed up for one club activity, using the activity id passed in the intent. The
 * reply is flattened into one list: members, then visitors, then waiting entries, each group led
 * by a label row. The totals go into a header above the list. The search box filters that cached
 * list in memory by nickname. Pull-to-refresh and the load-fail retry both send the same request,
 * and its reply arrives in success or fail. Tapping a row opens that person's user center.
 */
package com.pribero.tiyushe.activity.club;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.user.center.UserCenterMainActivity;
import com.pribero.tiyushe.adapter.club.ApplyPersonAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.club.ApplyPerson;
import com.pribero.tiyushe.model.club.MemberApplyEntity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.TYSHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.view.LoadFailView;
import com.pribero.tiyushe.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动报名人数界面
 */
public class ApplyPersonActivity extends BaseActivity implements HttpCallBackListener {

	private PullToRefreshListView mPullListView;
	private ApplyPersonAdapter personAdapter;
	/**
	 * Stays empty until initData reads the intent extra.
	 */
	private String aid = "";
	/**
	 * Full flattened list from the latest successful reply, which the search watcher also reads.
	 */
	private List<MemberApplyEntity> memberEntities = new ArrayList<>();
	private View headerView;
	private TextView txHeaderAll, txHeaderMan, txHeaderWeman, txHeaderHas;
	private EditText etFind;
	/**
	 * Scratch list of search matches, cleared and refilled on every keystroke.
	 */
	private List<MemberApplyEntity> finds = new ArrayList<>();
	private LoadFailView loadFailView;
	private TYSHttpRequest httpRequest;

	/**
	 * The extra key here must match the one read in initData.
	 */
	public static void startAction(Context context, String activityId) {
		Intent intent = new Intent(context, ApplyPersonActivity.class);
		intent.putExtra("club_activity_id", activityId);
		context.startActivity(intent);
	}

	@Override
	public void initView() {
		new TitleBarView(baseActivity).setTitle("已报名人数");
		loadFailView = new LoadFailView(baseActivity);
		mPullListView = (PullToRefreshListView) findViewById(R.id.club_member_list);
		etFind = (EditText) findViewById(R.id.member_find);
		personAdapter = new ApplyPersonAdapter(baseActivity);

		headerView = LayoutInflater.from(baseActivity).inflate(R.layout.view_apply_person_header, null);
		ListView listView = mPullListView.getRefreshableView();
		txHeaderAll = (TextView) headerView.findViewById(R.id.apply_person_header_all);
		txHeaderHas = (TextView) headerView.findViewById(R.id.apply_person_header_has);
		txHeaderMan = (TextView) headerView.findViewById(R.id.apply_person_man);
		txHeaderWeman = (TextView) headerView.findViewById(R.id.apply_person_woman);
		// The header is added before the adapter is set, which older ListView versions require.
		listView.addHeaderView(headerView);
		mPullListView.setAdapter(personAdapter);
	}

	@Override
	public void initData() {
		httpRequest = new TYSHttpRequest(baseActivity);
		aid = getIntent().getStringExtra("club_activity_id");
		// The loading state stays until success or fail replaces it.
		loadFailView.loadStart();
		httpData();
		refresh();
		find();
		loadFailView.refresh(new LoadFailView.LoadRefreshLister() {

			@Override
			public void refresh() {
				httpData();
			}
		});
		mPullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position, long postens) {
				// getItemAtPosition accounts for the header rows ahead of the data. The uid check
				// also skips the group label rows built in success, which never get a uid set.
				MemberApplyEntity entity = (MemberApplyEntity) arg0.getItemAtPosition(position);
				if (entity != null&&!AppUtil.isEmpty(entity.getUid())) {
					UserCenterMainActivity.startUserCenterMainAcitivity(mContext, entity.getUid());
				}
			}
		});
	}

	private void find() {
		etFind.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
				String key = "" + etFind.getText().toString().trim();
				if (!AppUtil.isEmpty(key)) {
					finds.clear();
					for (int i = 0; i < memberEntities.size(); i++) {
						// A case-insensitive substring match; a null nickname becomes the text
						// "null". For example, key "Li" matches "alice" because "li" occurs in
						// "alice". Group label rows are searched too.
						if (("" + memberEntities.get(i).getNickname()).toLowerCase().indexOf(key.toLowerCase()) != -1) {
							finds.add(memberEntities.get(i));
						}
					}
					if (!AppUtil.isEmpty(finds)) {
						loadFailView.loadCancle();
						personAdapter.addFirst(finds);
					} else {
						// With no match, the list is emptied and the no-data message is shown.
						personAdapter.removeAllData();
						loadFailView.noData("暂无人报名");
					}
				} else {
					// An empty key restores the full cached list.
					loadFailView.loadCancle();
					personAdapter.addFirst(memberEntities);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	private void httpData() {
		// The request code 0 is not checked in success or fail.
		httpRequest.applyPerson(0, aid, this);
	}

	private void refresh() {
		mPullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// The label takes the current time, passed as a millisecond string, formatted as
				// month-day hour:minute.
				String label = "上次刷新时间： " + AppUtil.long2Date(System.currentTimeMillis() + "", "MM-dd HH:mm");
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				httpData();
			}
		});
	}

	@Override
	public void success(int what, String response) {
		// Stops the pull-to-refresh spinner before parsing, whatever the outcome.
		mPullListView.onRefreshComplete();
		try {
			// Cleared first so that repeated refreshes do not pile up entries.
			memberEntities.clear();
			ApplyPerson applyPerson = JSONObject.parseObject(response, ApplyPerson.class);
			List<MemberApplyEntity> vips = applyPerson.getDetail().getVip().getMembers();
			List<MemberApplyEntity> guessts = applyPerson.getDetail().getVisitor().getMembers();
			List<MemberApplyEntity> candis = applyPerson.getDetail().getWaiting().getMembers();
			// Each non-empty group gets a type-1 label entry inserted at its head, with the count
			// taken before the insert. For example, 3 members give "会员(3人)" plus 3 rows, so 4
			// entries in all.
			if (!AppUtil.isEmpty(vips)) {
				MemberApplyEntity vip = new MemberApplyEntity();
				vip.setType(1);
				vip.setNickname("会员(" + vips.size() + "人)");
				vips.add(0, vip);
				memberEntities.addAll(vips);
			}
			if (!AppUtil.isEmpty(guessts)) {
				MemberApplyEntity guest = new MemberApplyEntity();
				guest.setType(1);
				guest.setNickname("游客(" + guessts.size() + "人)");
				guessts.add(0, guest);
				memberEntities.addAll(guessts);
			}
			if (!AppUtil.isEmpty(candis)) {
				MemberApplyEntity candi = new MemberApplyEntity();
				candi.setType(1);
				candi.setNickname("候补(" + candis.size() + "人)");
				candis.add(0, candi);
				memberEntities.addAll(candis);
			}
			personAdapter.addFirst(memberEntities);
			// The header shows current over maximum, e.g. "12" beside "/20".
			txHeaderAll.setText("/" + applyPerson.getMax_members());
			txHeaderHas.setText(applyPerson.getCurmembers() + "");
			txHeaderMan.setText(applyPerson.getMale() + "");
			txHeaderWeman.setText(applyPerson.getFemale() + "");
			// Size is above zero exactly when at least one group was non-empty.
			if (memberEntities.size() > 0) {
				loadFailView.loadCancle();
			} else {
				loadFailView.noData("暂无人报名");
			}
		} catch (Exception e) {
			// Any exception lands here, including one thrown when a group object is absent from
			// the reply.
			showShortToast("解析数据出错");
		}
	}

	@Override
	public void fail(int what, String errorcode, String message) {
		mPullListView.onRefreshComplete();
		// Switches to the failure view, whose retry calls httpData again.
		loadFailView.loadFail();
		showShortToast(message);
	}

	@Override
	public int bindLayoutResID() {
		return R.layout.activity_apply_person;
	}

}
