/*
 * Shows a paged comment list for the item given by the id and table extras, with a hot section, an
 * optional ad row and a latest section, and lets the user write a comment, share, and add or
 * remove a favorite. Each page request goes out through httpData and comes back in success, which
 * rebuilds the whole list on the first page and appends only the latest comments on later ones.
 * The page, nextPage and isStartNet fields carry the paging state between the pull-to-refresh and
 * last-item listeners and the responses. Comments returned by the publish screen with result code
 * 1108 are spliced into the adapter without a reload.
 */
package com.pribero.tiyushe.activity.comment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.CommentListAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.eventbus.EventBusUtil;
import com.pribero.tiyushe.eventbus.EventCode;
import com.pribero.tiyushe.model.CommentData;
import com.pribero.tiyushe.model.CommentEntity;
import com.pribero.tiyushe.model.NewsPictureImageEntity;
import com.pribero.tiyushe.model.PageEntity;
import com.pribero.tiyushe.model.ShareData;
import com.pribero.tiyushe.model.web.NdefineEntity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.HttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.IntentData;
import com.pribero.tiyushe.util.ShareUtil;
import com.pribero.tiyushe.view.ListFooterView;
import com.pribero.tiyushe.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class CommentListActivity extends BaseActivity implements ListFooterView.ListFooterListener, HttpCallBackListener
{

	private TitleBarView barView;
	private PullToRefreshListView mListview;
	private ListFooterView footerView;
	private CommentListAdapter commentAdapter;
	private HttpRequest httpRequest;
	private String id;
	private String table;
	/**
	 * Next page number to request; a fresh load resets it to 1, and it becomes 0 once the last
	 * page has arrived, which stops further loads.
	 */
	private int page=1;
	/**
	 * Paging token taken from the last response and sent with page in every list request.
	 */
	private String nextPage;
	private List<CommentEntity> comments=new ArrayList<>();

	/**
	 * Gate so a last-item event sends at most one request; it turns false when a request goes out
	 * and true again only when a response reports more pages.
	 */
	private boolean isStartNet=true;

	public static final String COMMENT_TYPE="commentType";
	public static final int COMMENT_REQUESTCODE=2001;
	public static final int COMMENT_RESULTCODE=2001;

	/**
	 * Hot entries of the first page plus, when ads came back, one type-2 ad entry at the end; its
	 * size later decides where a newly written comment is inserted.
	 */
	private List<CommentEntity> Hot=new ArrayList<>();
	/**
	 * Latest comments collected from every page loaded since the last first-page response.
	 */
	private List<CommentEntity> Default=new ArrayList<>();

	private TextView txComment;
	private ImageView share;
    private ShareData mShareData;
	private ImageView collect;
	/**
	 * Favorite state: 0 means not favorited, and any other value is the favorite id from the
	 * server, which is sent back when removing.
	 */
	private int collentType;
	private List<NewsPictureImageEntity> ads;

	/**
	 * Launches NewsCommentListActivity for a result with the id and table extras; context must be
	 * a FragmentActivity, otherwise the cast throws ClassCastException.
	 */
	public static void startAction(Context context,String table,String id)
	{
		Intent intent=new Intent(context, NewsCommentListActivity.class);
		intent.putExtra("id",id);
		intent.putExtra("table",table);
		((FragmentActivity)context).startActivityForResult(intent,COMMENT_REQUESTCODE);
	}

	@Override
	public void initView() {
		// Extras are read first because the adapter set up below needs id and table.
		getIntentData();
		barView=new TitleBarView(baseActivity);
		mListview= (PullToRefreshListView) findViewById(R.id.comment_list);
		txComment= (TextView) findViewById(R.id.news_detail_comment);
		share= (ImageView) findViewById(R.id.news_detail_share);
		collect= (ImageView) findViewById(R.id.news_detail_collect);

		collect.setOnClickListener(baseActivity);
		share.setOnClickListener(this);
		txComment.setOnClickListener(this);


		// The footer shows more, no-more or failed states, and its retry action calls footerFail.
		mListview.getRefreshableView().addFooterView(footerView=new ListFooterView(baseActivity));
		footerView.setFooterListener(this);
		mListview.setAdapter(commentAdapter=new CommentListAdapter(this));
		page=1;
		commentAdapter.setInfoId(id);
		commentAdapter.setTable(table);
		refresh();

	}

	@Override
	public void initData() {
		httpRequest=new HttpRequest(baseActivity);
		showLoadingDialog();
		httpData();
	}
    @Override
    public int bindLayoutResID() {
        return R.layout.activity_comment_list;
    }
	/**
	 * Retries the same request, since page and nextPage only advance after a successful response.
	 */
	@Override
	public void footerFail()
	{
		httpData();
	}
	private void getIntentData()
	{
		Intent i=getIntent();
		id=i.getStringExtra("id");
		table=i.getStringExtra("table");
	}
	/**
	 * Requests the page in page together with the nextPage token; the answer arrives in success or
	 * fail under COMMENT_LIST.
	 */
	private void httpData()
	{
		httpRequest.commentList(HttpRequestCode.COMMENT_LIST,nextPage,id,table,page+"",this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId())
		{
			case R.id.news_detail_comment:
				// Opens the publish screen with an empty parent id, so its result returns here as
				// COMMENT_WRITE and is placed as a top-level comment.
				CommentPublishActivity.startAction(baseActivity,IntentData.COMMENT_WRITE,"写评论",id,table,"");
				break;
			case R.id.news_detail_share:
				if (mShareData!=null) {
					ShareUtil.showShare(this,"all",mShareData.content,mShareData.image,mShareData.title,mShareData.url,mShareData.description);
				}else {
					showShortToast("无分享信息");
				}
				
				break;
			case R.id.news_detail_collect:
				showLoadingDialog();
				// With collentType 0 the item is added under request code 2036, whose response
				// supplies the favorite id; otherwise that id is passed along to remove it.
				if(collentType==0){
					httpRequest.favorites(2036,"add","",id,table,this);
				}else {
					//有数据，这里应该传collectid
					httpRequest.favorites(HttpRequestCode.FAVORITES_CODE_REMOVE,"remove",collentType+"",id,table,this);
				}

				break;
		}
	}

	private void refresh()
	{
		//添加下拉刷新事件
		mListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				String label="上次刷新时间： "+ AppUtil.long2Date(System.currentTimeMillis()+"","MM-dd HH:mm");
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				// A pull always reloads from the first page, which makes success rebuild the whole
				// list.
				page=1;
				httpData();
			}
		});
		mListview.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				// page 0 means the last page has been reached, and isStartNet blocks repeat
				// requests while one is pending.
				if (page!=0&&isStartNet) {
					httpData();
					isStartNet=false;
				}

			}
		});
	}

	@Override
	public void success(final int requestCode, final String httpData) {
		dismissLoadingDialog();
		if(requestCode==HttpRequestCode.COMMENT_LIST) {
			mListview.onRefreshComplete();
			if (httpData!=null){
				try {
					CommentData data= JSONObject.parseObject(httpData,CommentData.class);
					// Only a first-page response resets the share data, Hot and Default; later
					// pages only add to Default.
					if (page==1) {
						mShareData=data.getShare();
						Hot.clear();
						Default.clear();
						if (!AppUtil.isEmpty(data.getList().getHot())){
							Hot.addAll(data.getList().getHot());
						}
						// Only the first ad is shown, as a type-2 row placed after the hot
						// comments.
						if (!AppUtil.isEmpty(data.getAd())){//处理广告列表
							ads=data.getAd();
							CommentEntity entity = new CommentEntity();
							entity.setType(2);
							entity.setAds(ads.get(0));
							Hot.add(entity);
						}
					}
					if (!AppUtil.isEmpty(data.getList().getDefault())){
						Default.addAll(data.getList().getDefault());
					}

					PageEntity pageEntity=data.getPage();
					// On curpage 1 the rows are rebuilt as hot header, Hot, then a latest header
					// and Default only when Default has entries; for example three hot comments,
					// no ad and two latest give seven rows.
					if ((pageEntity.getCurpage())==1){
						comments.clear();


						CommentEntity entity = new CommentEntity();
						entity.setType(1);
						entity.setTitle("热门评论");
						comments.add(entity);
						comments.addAll(Hot);


						if (!AppUtil.isEmpty(Default)){
							CommentEntity moreentities = new CommentEntity();
							moreentities.setType(1);
							moreentities.setTitle("最新评论");
							comments.add(moreentities);
							comments.addAll(Default);
						}
						commentAdapter.addFirst(comments);

						barView.setRight1(data.getCount()+"跟帖");

                        // The favorite state arrives with the first page and picks the collect
                        // icon.
                        collentType=data.getList().getIsFavorites();
                        if (collentType!=0) {
                            collect.setImageResource(R.drawable.particulars_collect_selected_icon);
                        }else {
                            collect.setImageResource(R.drawable.news_collect);
                        }


					}else {
						// Later pages append only the new latest comments; Hot is not added again.
						commentAdapter.addMore(data.getList().getDefault());
					}
					// For example curpage 1 of pagetotal 3 moves page to 2 and reopens the gate;
					// at curpage 3 page becomes 0 and the footer shows no more data.
					if (pageEntity.getCurpage()<pageEntity.getPagetotal()) {
						page++;
						nextPage=pageEntity.getNext();
						footerView.hasMoreData();
						isStartNet=true;
					}
					else
					{
						footerView.noMoreData();
						page=0;
					}


				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		else if (requestCode==2036){
			try {
				org.json.JSONObject jsonObject = new org.json.JSONObject(httpData);
				collentType=Integer.parseInt(jsonObject.getString("favoritesID"));
				collect.setImageResource(R.drawable.particulars_collect_selected_icon);
				showShortToast("收藏成功");
				// Broadcasts a favorites_change trigger event through the event bus so subscribers
				// can refresh.
				EventBusUtil.sendEvent(new NdefineEntity(EventCode.TRIGGER_EVENT,"favorites_change","0"));
			} catch (Exception e) {
				showShortToast("收藏失败");
			}
		}
		else if (requestCode==HttpRequestCode.FAVORITES_CODE_REMOVE){
			collentType=0;
            collect.setImageResource(R.drawable.news_collect);
			showShortToast("取消收藏成功");
			EventBusUtil.sendEvent(new NdefineEntity(EventCode.TRIGGER_EVENT,"favorites_change","0"));
		}
	}

	/**
	 * Every failed request, the favorite calls included, ends the refresh animation and puts the
	 * footer into its failed state.
	 */
	@Override
	public void fail(int requestCode, String code, String error) {
		dismissLoadingDialog();
		mListview.onRefreshComplete();
		showShortToast(error);
		footerView.addDataFail();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		try {
			switch (requestCode) {
				// Reply result from the publish screen: code 1108 with the new comment as JSON in
				// the data extra, attached to the row at the adapter's static position.
				case IntentData.REQUEST_CODE_COMMENT:
					if (resultCode==1108) {
						CommentEntity entity = JSONObject.parseObject(data.getStringExtra("data"),CommentEntity.class);
						List<CommentEntity> list=new ArrayList<>();
						if (entity!=null){
							list.add(entity);
						}
						if (entity!=null) {
							// At most three child replies are kept on the row; further ones are
							// not added, but the reply count still goes up by one.
							if (commentAdapter.getItem(CommentListAdapter.position).getChildComment()!=null){
								if (commentAdapter.getItem(CommentListAdapter.position).getChildComment().size()<3){
									commentAdapter.getItem(CommentListAdapter.position).getChildComment().add(entity);
								}
							}else {
								commentAdapter.getItem(CommentListAdapter.position).setChildComment(list);
							}

							int replycount=commentAdapter.getItem(CommentListAdapter.position).getReplycount();
							commentAdapter.getItem(CommentListAdapter.position).setReplycount(replycount+1);
							commentAdapter.notifyDataSetChanged();
						}

					}
					break;
				// Top-level comment written from this screen.
				case IntentData.COMMENT_WRITE:
					if (resultCode==1108) {
						try {
							CommentEntity entity = JSONObject.parseObject(data.getStringExtra("data"), CommentEntity.class);
							if (entity!=null){
								// Hot holds up to three comments, plus one ad entry when ads
								// exist, so the limit is 3 or 4; below it the new comment goes
								// first in Hot and is inserted in the adapter after the hot header.
								if (Hot.size()<(AppUtil.isEmpty(ads)?3:4))//热门列表长度为3或者4，说明热门列表没有插入默认列表
								{
									Hot.add(0, entity);
									List<CommentEntity> hotFirst=new ArrayList<>();
									hotFirst.add(entity);
									commentAdapter.addCenter(1,hotFirst);
								}else if (Hot.size()==(AppUtil.isEmpty(ads)?3:4)&&AppUtil.isEmpty(Default)){//热门列表已满,默认列表为空，说明默认列表没有创建
									Default=new ArrayList<>();

									CommentEntity moreentity = new CommentEntity();
									moreentity.setType(1);
									moreentity.setTitle("最新评论");
									Default.add(moreentity);

									Default.add(entity);
									commentAdapter.addMore(Default);
								}

								else {
									List<CommentEntity> commentend=new ArrayList<>();

									if (entity != null) {
										commentend.add(entity);
									}

									// Otherwise the comment goes first under the latest header:
									// hot header at 0, three hot rows, an ad row when ads exist,
									// then the latest header, giving index 5 without ads and 6
									// with them.
									commentAdapter.addCenter(3+(AppUtil.isEmpty(ads)?2:3),commentend);

								}

							}
						} catch (Exception e) {
							// 发表评论返回的数据解析失败时不提示
						}
					}
					break;
			}
		} catch (Exception e) {
			try {
				showShortToast("解析数据出错");
			} catch (Exception e1) {

			}
		}

	}

	

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}


}
