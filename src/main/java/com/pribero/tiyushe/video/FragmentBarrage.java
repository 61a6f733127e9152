/*
 * Shows the chat ("barrage") list under a video, together with a comment input box and a web-based
 * ad frame. Incoming entries either go straight into the adapter or wait in a deque. A
 * self-reposting Runnable drains that deque one entry per tick through a Handler that holds only a
 * weak reference. The tick interval is recomputed from the queue length on each batched add.
 * Outgoing text goes from the send button or editor action through login and length checks to the
 * registered SendBarrageListener. The public setters touch views and the adapter, so they rely on
 * initViews having run first; onDestroy stops the loop and empties the queue.
 */
package com.pribero.tiyushe.video;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.user.LoginActivity;
import com.pribero.tiyushe.adapter.BarrageListAdapter;
import com.pribero.tiyushe.base.BaseFragment;
import com.pribero.tiyushe.model.User;
import com.pribero.tiyushe.model.video.BarrageEntity;
import com.pribero.tiyushe.myinterface.CloseLiveAdWebViewListener;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.HttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.LogUtil;
import com.pribero.webview.IShouldOverrideUrlLoad;
import com.pribero.webview.WebViwFragment;

import java.lang.ref.WeakReference;
import java.util.Deque;
import java.util.LinkedList;

/**
 * 连播 视频下方的评论 banner 以及评论
 */

public class FragmentBarrage extends BaseFragment implements HttpCallBackListener, CloseLiveAdWebViewListener {

  //聊天列表
  private ListView mLvBarrage;
  //输入框
  private EditText mEtComent;
  //标题
  private TextView mTvTitle;
  //发送按钮
  private TextView mTvSend;
  //score
  private TextView mTvSore;
  //聊天弹幕适配器
  private BarrageListAdapter mBarrageListAdapter;
  //提示新消息
  private TextView mTvNewMsg;
  // ListView 是否停在底部
  private boolean isListViewReachBottom = true;
  //输入法
  private InputMethodManager imm;
  /**
   * 头部
   */
  private LinearLayout mLlTop;
  /**
   * Container for the ad WebViwFragment; its height is set from the ad ratio, and it is collapsed
   * when the ad is closed.
   */
  private FrameLayout mAvFrame;
  private FragmentManager mFragmentManager;
  private WebViwFragment mAWebViwFragment;
  /**
   * Holds the instance most recently built by newInterest; each call overwrites it.
   */
  private static FragmentBarrage fragmentBarrage;
  //输入法管理
  private InputMethodManager inputManager;
  /**
   * Screen width from AppUtil, used as the ad frame width and as the base for its height.
   */
  private int mWidt;
  private User user;

  public FragmentBarrage() {
  }

  public FragmentBarrage(Activity activty, Context context) {
    super(activty, context);
  }

  /**
   * Stores the id under "id" in the arguments bundle, and getLiveId reads it back during
   * initViews.
   */
  public static FragmentBarrage newInterest(Activity activty, Context context, String id) {
    fragmentBarrage = new FragmentBarrage(activty, context);
    Bundle bundle = new Bundle();
    bundle.putString("id", id);
    fragmentBarrage.setArguments(bundle);
    return fragmentBarrage;
  }

  @Override
  public int setLayoutResId() {
    return R.layout.fragment_barrage;
  }

  /**
   * Only applied to the web fragment if it is set before initViews runs.
   */
  private IShouldOverrideUrlLoad iShouldOverrideUrlLoad;
  //直播间信息id
  private String infoid;

  /**
   * 初始化UI界面
   */
  @Override
  protected void initViews() {

    inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

    infoid = getLiveId();
    mLvBarrage = (ListView) findViewById(R.id.lv_list);
    mEtComent = (EditText) findViewById(R.id.tv_comment);
    mTvSend = (TextView) findViewById(R.id.tv_send);
    mTvTitle = (TextView) findViewById(R.id.tv_title);
    mTvSore = (TextView) findViewById(R.id.tv_score);
    mLlTop = (LinearLayout) findViewById(R.id.ll_top);
    mTvNewMsg = (TextView) findViewById(R.id.tv_new_msg);
    httpRequest = new HttpRequest(mContext);
    mBarrageListAdapter = new BarrageListAdapter(mContext, R.layout.item_barrage);
    mLvBarrage.setAdapter(mBarrageListAdapter);
    mWidt = AppUtil.getWidth(mContext);
    mAvFrame = (FrameLayout)findViewById(R.id.av_bar_web_fragment);
    mFragmentManager = getFragmentManager();
    // The ad web fragment starts without a URL; setAdFragment supplies one later through showUrl.
    mAWebViwFragment = WebViwFragment.newInterest(mActivity, mActivity, null, null, null);
    if (iShouldOverrideUrlLoad != null)
      mAWebViwFragment.setIShouldOverrideUrlLoad(iShouldOverrideUrlLoad);
    mAWebViwFragment.setCloseLiveAdWebViewListener(this);
    FragmentTransaction transaction = mFragmentManager.beginTransaction();
    transaction.add(R.id.av_bar_web_fragment, mAWebViwFragment);
    transaction.show(mAWebViwFragment).commit();
    // With an empty adapter this selects position -1.
    mLvBarrage.setSelection(mBarrageListAdapter.getCount() - 1);
    // Starts the polling loop; mRunnable then keeps reposting itself until onDestroy removes it.
    viewHandler.postDelayed(mRunnable, mPickItemInterval);
  }

  /**
   * 在视频下方展示banner
   */
  public void setAdFragment(String adImageSizeRatio, String adImageUrl) {
    // The ratio is "width:height" in integers; for example "16:9" with mWidt 1080 gives 1080 / 16
    // = 67 (integer division), then 67 * 9 = 603 px tall. A malformed ratio or a zero width part
    // throws, and the catch hides the frame.
    try {
      if (!AppUtil.isEmpty(adImageSizeRatio)) {
        String split[] = adImageSizeRatio.split(":");
        int x = Integer.parseInt(split[0]);
        int y = Integer.parseInt(split[1]);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mWidt, mWidt / x * y);
        mAvFrame.setLayoutParams(layoutParams);
        mAvFrame.setVisibility(View.VISIBLE);
        showUrl(adImageUrl);
      } else {
        mAvFrame.setVisibility(View.GONE);
      }
    } catch (Exception e) {
      mAvFrame.setVisibility(View.GONE);
      e.printStackTrace();
    }
  }

  private void showUrl(String url) {
    if (mAWebViwFragment != null)
      mAWebViwFragment.setUrl(url);
  }

  /**
   * 初始化点击事件
   */
  @Override
  protected void initEvents() {
    mTvSend.setOnClickListener(this);
    mEtComent.setOnClickListener(this);
    mTvNewMsg.setOnClickListener(this);
    mLvBarrage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BarrageEntity AT = (BarrageEntity) parent.getItemAtPosition(position);
      }
    });
    mLvBarrage.setOnScrollListener(new AbsListView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Auto-scroll is re-armed only when scrolling stops with the last row visible, which also
        // clears the new-message prompt; any active scroll state turns it off.
        if (scrollState == SCROLL_STATE_IDLE) {
          if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
            isListViewReachBottom = true;
            mTvNewMsg.setVisibility(View.GONE);
          } else
            isListViewReachBottom = false;
        } else {
          isListViewReachBottom = false;
        }
      }

      @Override
      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      }
    });
    mEtComent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Editor action id 4 submits the same way as the send button; returning true consumes the
        // action.
        if (actionId == 4) {
          verifyComent();
          return true;
        }
        return false;
      }
    });
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      case R.id.tv_send:
        verifyComent();
        break;
      case R.id.tv_comment:
        // Tapping the input opens the login screen for guests, and the soft keyboard for logged-in
        // users.
        if (!isLogin()) {
          startActivity(mContext, LoginActivity.class);
        } else {
          //弹出软键盘
          AppUtil.openInputMethoe(mEtComent);
        }
        break;
      case R.id.tv_new_msg:
        // Jumps to the newest entry and turns auto-scroll back on, so later queued entries follow
        // the bottom again.
        mTvNewMsg.setVisibility(View.GONE);
        isListViewReachBottom = true;
        mLvBarrage.setSelection(mBarrageListAdapter.getCount() - 1);
        break;
      default:
        break;
    }
  }

  /**
   * Text is trimmed and must be 1 to 30 characters long. It is handed to the listener only if one
   * is set, and the keyboard is hidden only in that case. The box is not cleared here.
   */
  private void verifyComent() {
    if (!isLogin()) {
      startActivity(mContext, LoginActivity.class);
    } else {
      String content = mEtComent.getText().toString().trim();
      if (!AppUtil.isEmpty(content)) {
        if (content.length() <= 30) {
          if (sendBarrageListener != null) {
            sendBarrageListener.sendBarrage(content);
            hideKeyboard();
          }
        } else
          showShortToast(mContext, "聊天内容不能超过30个字");
      } else
        showLongToast(mContext, "请输入您聊天的内容");
    }
  }

  private void hideKeyboard() {
    // 隐藏软键盘
    if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
      if (getActivity().getCurrentFocus() != null)
        inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }

  /**
   * 设置输入框的焦点
   */
  public void setEtFouse(boolean fouse) {
    // requestFocus is called even when fouse is false, but then it cannot take focus.
    mEtComent.setFocusable(fouse);
    mEtComent.setFocusableInTouchMode(fouse);
    mEtComent.requestFocus();
  }

  /**
   * 更新输入框的文字 获取聊天室的提示信息
   */
  public void setEtComent(String str) {
    mEtComent.setText(str);
  }

  private String getLiveId() {
    return getArguments().getString("id");
  }

  private HttpRequest httpRequest;

  @Override
  public void success(final int tag, String str) {
  }

  @Override
  public void fail(int tag, String str, String method) {
  }

  public void setTitleStr(String mTitle, String mVsStr) {
  }

  /**
   * 添加一条弹幕，isBatchAddData 为 true 时先放入等待队列
   */
  public void setBarrageList(BarrageEntity barrageList, boolean isBatchAddData) {
    // Calls made before initViews, or with a null entity, are dropped. Batched entries wait for
    // the timer; a direct add shows at once and always scrolls to the bottom, whatever
    // isListViewReachBottom says.
    if (mBarrageListAdapter != null && barrageList != null) {
      if (isBatchAddData) {
        mWaitingBarrageList.addLast(barrageList);
        showWaitingBarrageList();
      } else {
        mBarrageListAdapter.addBarrage(barrageList);
        mLvBarrage.setSelection(mBarrageListAdapter.getCount() - 1);
      }
    }
  }

  /**
   * 清空评论区的数据
   */
  public void clearBargeListData() {
    if (mBarrageListAdapter != null)
      mBarrageListAdapter.clearBarrage();
  }

  // 按等待队列的长度重新计算弹幕的间隔
  private void showWaitingBarrageList() {
    // The queue size is clamped to 1..15, and then 1 gives 100 ms while n > 1 gives 3000 / n ms.
    // For example, 2 gives 1500, 5 gives 600, and 15 or more gives 200. Since this runs right
    // after an addLast, the size is at least 1 here.
    int max = mWaitingBarrageList.size();
    LogUtil.e("=======>", "min==" + max);
    max = max <= 0 ? 1 : max;
    max = Math.min(max, MAX_NUM_INTERVAL);
    if (max == 1) {
      mPickItemInterval = 100;
    } else {
      mPickItemInterval = 3000 / max;
    }
  }

  /**
   * 根据聊天室是否开放设置输入框的提示和焦点
   */
  public void setComentFocusable(String yesOrNo) {
    // Only the exact strings "yes" and "no" change anything; closing also clears any typed text.
    if ("yes".equals(yesOrNo)) {
      mEtComent.setHint("我也来聊两句");
      mEtComent.setFocusable(true);
      mEtComent.setFocusableInTouchMode(true);
      mEtComent.requestFocus();
    } else if ("no".equals(yesOrNo)) {
      mEtComent.setHint("聊天室已经关闭，欢迎下次再来畅聊");
      mEtComent.setFocusable(false);
      mEtComent.setFocusableInTouchMode(false);
      mEtComent.requestFocus();
      mEtComent.setText("");
    }
  }

  public interface SendBarrageListener {
    void sendBarrage(String str);
  }

  private SendBarrageListener sendBarrageListener;

  @Override
  public void onResume() {
    super.onResume();
    // Makes the input focusable and enabled again every time the fragment resumes.
    mEtComent.setFocusable(true);
    mEtComent.setEnabled(true);
  }

  public void setSendBarrageListener(SendBarrageListener sendBarrageListener) {
    this.sendBarrageListener = sendBarrageListener;
  }

  /************************
   * 弹幕使用
   *********************/
  //弹幕的间距
  private int mPickItemInterval = 200;
  //所有正在等待的评论
  private final Deque<BarrageEntity> mWaitingBarrageList = new LinkedList<>();
  //弹幕最大的限制
  private static final int MAX_NUM_INTERVAL = 15;
  /**
   * Reschedules itself before signalling, so a new mPickItemInterval takes effect from the next
   * tick.
   */
  private Runnable mRunnable = new Runnable() {
    @Override
    public void run() {
      viewHandler.postDelayed(mRunnable, mPickItemInterval); //按 mPickItemInterval 的间隔循环取出一条弹幕
      viewHandler.sendEmptyMessage(1000);
    }
  };
  private MyHandler viewHandler = new MyHandler(this);

  /**
   * The weak reference lets the fragment be collected while messages are still queued; once it is
   * gone, messages are ignored. The message code is not checked.
   */
  static class MyHandler extends Handler {
    WeakReference<FragmentBarrage> mReference;

    MyHandler(FragmentBarrage view) {
      mReference = new WeakReference<>(view);
    }

    @Override
    public void handleMessage(Message msg) {
      final FragmentBarrage myView = mReference.get();
      if (myView == null)
        return;
      // Takes at most one entry per tick; an empty queue does nothing.
      final BarrageEntity nextBarrage = myView.mWaitingBarrageList.pollFirst();

      if (nextBarrage != null && myView.mBarrageListAdapter != null) {
        LogUtil.e("=======>", "size==" + myView.mWaitingBarrageList.size());
        myView.mBarrageListAdapter.addBarrage(nextBarrage);
        // Follows the newest entry only while the user sits at the bottom; otherwise it shows the
        // "new message" prompt.
        if (myView.isListViewReachBottom)
          myView.mLvBarrage.setSelection(myView.mBarrageListAdapter.getCount() - 1);
        else {
          myView.mTvNewMsg.setVisibility(View.VISIBLE);
        }
      }
      super.handleMessage(msg);
    }
  }

  /**
   * 关闭广告
   */
  @Override
  public void closeLiveAdWebView() {
    // Collapses the ad frame to zero height instead of hiding it, and keeps the width.
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mWidt, 0);
    mAvFrame.setLayoutParams(layoutParams);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    try {
      // Empties pending entries and removes both the Runnable and any queued messages, so the loop
      // cannot fire after destruction.
      if (mWaitingBarrageList != null && mWaitingBarrageList.size() > 0)
        mWaitingBarrageList.clear();
      //清除 移除弹幕 runnable 的所有操作
      viewHandler.removeCallbacks(mRunnable);
      viewHandler.removeCallbacksAndMessages(null);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 判断 ListView 是否滑动到了底部
   */
  public boolean isListViewReachBottomEdge(ListView listView) {
    // True only when the last row is visible and its bottom edge fits inside the list height. The
    // child index is converted from an adapter position to a visible-child index by subtracting
    // the first visible position.
    boolean result = false;
    if (listView.getLastVisiblePosition() == (listView.getCount() - 1)) {
      final View bottomChildView = listView.getChildAt(listView.getLastVisiblePosition() - listView.getFirstVisiblePosition());
      result = (listView.getHeight() >= bottomChildView.getBottom());
    }
    Log.e("retult", "" + result);
    return result;
  }

  @Override
  protected void initData() {

  }

  /**
   * Must be called before initViews for the web fragment to receive it.
   */
  public void setIShouldOverrideUrlLoad(IShouldOverrideUrlLoad iShouldOverrideUrlLoad) {
    this.iShouldOverrideUrlLoad = iShouldOverrideUrlLoad;
  }
}
