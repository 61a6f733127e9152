/*
 * Shows a shopping cart grouped by store. Each row is a StoreCartListEntity whose SKUs are listed
 * by a nested ShopCarChildAdapter, with a purchase-limit hint above them. Quantity and check
 * changes in a nested list come back through the listener set in getView, which redraws the rows
 * and sends freshly computed totals to the OnCartSelectListener. The checked flags on the
 * SkusEntity objects are the shared state: getAllPrice, getAllGoods, getAllbuyGoods and the
 * id-string builders all read them, and setSelectIndex writes them for every SKU at once.
 */
package com.pribero.tiyushe.adapter.store;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.base.BaseDialog;
import com.pribero.tiyushe.model.store.SkusConfirm;
import com.pribero.tiyushe.model.store.SkusEntity;
import com.pribero.tiyushe.model.store.StoreCartListEntity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.widget.NoScrollListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class ShopCarAdapter extends BaseAdapter {

	private Context context;

	/**
	 * Held by reference, not copied, so setChecked calls on its SKUs also change the caller's
	 * objects. getCount tolerates null, but every other method iterates it directly.
	 */
	private ArrayList<StoreCartListEntity> data;

	private boolean selectIndex;

	/**
	 * Receives totals and selection events. setSelectIndex calls it without a null check, so it
	 * must be set before that call.
	 */
	private OnCartSelectListener onCartSelectListener;


	public ShopCarAdapter(Context context, ArrayList<StoreCartListEntity> data) {
		this.context = context;
		this.data = data;
	}



	@Override
	public int getCount() {
		// A null list shows as an empty cart rather than failing.
		return data != null ? data.size() : 0;
	}

	@Override
	public StoreCartListEntity getItem(int i) {
		return data.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}


	public void setData(ArrayList<StoreCartListEntity> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		ViewHolder viewHolder = null;
		final StoreCartListEntity storeCartListEntity = data.get(position);
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_store_shopcar, null);
			// The nested adapter is built once per recycled row with whichever entity is bound
			// first. Later binds swap in the current entity through setStoreCartListEntity below.
			viewHolder.shopCarChildAdapter = new ShopCarChildAdapter(context, storeCartListEntity.getSkus(), storeCartListEntity);
			viewHolder.mListView = view.findViewById(R.id.shop_car_child_list);
			viewHolder.txCount = view.findViewById(R.id.shopcar_count);
			viewHolder.txCountResidue = view.findViewById(R.id.shopcar_count_residue);
			viewHolder.mViewLine = view.findViewById(R.id.v_line);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		// Both counters are parsed from the same restriction string, so they hold the same number.
		// A non-numeric value throws NumberFormatException here.
		int canbuy = Integer.parseInt(storeCartListEntity.getIp_restrict());
		int can_buy = Integer.parseInt(storeCartListEntity.getIp_restrict());
		// Tail text such as "3件,还可以购买2件）" for buyed 3 and can_buy 2. The branches below prepend
		// the opening part.
		String ndsMax = storeCartListEntity.getBuyed() + "件,还可以购买"
				+ (storeCartListEntity.getCan_buy()) + "件）";
		// A restriction of 0 hides the hint, the remaining-count line and the divider.
		if(canbuy==0&&can_buy==0){
			viewHolder.txCount.setVisibility(View.GONE);
			viewHolder.txCountResidue.setVisibility(View.GONE);
			viewHolder.mViewLine.setVisibility(View.GONE);
		}else if(can_buy==1){
			viewHolder.txCount.setVisibility(View.VISIBLE);
			viewHolder.txCount.setText(storeCartListEntity.getHint());
			viewHolder.txCountResidue.setVisibility(View.GONE);
			ndsMax = "（您已购买" + ndsMax;
			viewHolder.txCountResidue.setText(ndsMax);
			boolean isMore = isUsedMore(storeCartListEntity);
			// This runs on every bind, so the toast appears again each time this row is redrawn
			// while the checked quantity exceeds can_buy.
			if(!isMore){
				//商超当前选择的产品是否超过限定数，超过就提示
				Toast.makeText(context, "超过限购数量", Toast.LENGTH_SHORT).show();
			}
		}else if(canbuy==1){
			viewHolder.txCount.setVisibility(View.VISIBLE);
			viewHolder.txCount.setText(storeCartListEntity.getHint());
			viewHolder.txCountResidue.setVisibility(View.GONE);
			ndsMax = "（您已购买" + ndsMax;
			viewHolder.txCountResidue.setText(ndsMax);
			boolean isMore = isUsedMore(storeCartListEntity);
			if(!isMore){
				//商超当前选择的产品是否超过限定数，超过就提示
				Toast.makeText(context, "超过限购数量", Toast.LENGTH_SHORT).show();
			}
		} else{
			// Any other restriction shows both the hint and the already-bought/remaining line.
			viewHolder.txCount.setVisibility(View.VISIBLE);
			viewHolder.txCountResidue.setVisibility(View.VISIBLE);
			viewHolder.txCount.setText(storeCartListEntity.getHint());
			String ndsMaxs = "（您已购买" + ndsMax;
			String residueMaxs = "";
			if (can_buy > canbuy) {
				residueMaxs = ndsMaxs;
			} else {
				residueMaxs = ndsMaxs;
			}
			boolean isMore = isUsedMore(storeCartListEntity);
			if(!isMore){
				//商超当前选择的产品是否超过限定数，超过就提示
				Toast.makeText(context, "超过限购数量", Toast.LENGTH_SHORT).show();
			}
			viewHolder.txCountResidue.setText(residueMaxs);
		}
		ShopCarChildAdapter shopCarChildAdapter = viewHolder.shopCarChildAdapter;
		viewHolder.mListView.setAdapter(shopCarChildAdapter);
		viewHolder.shopCarChildAdapter.setStoreCartListEntity(storeCartListEntity, storeCartListEntity.getSkus());
		// A new listener replaces the previous one on each bind, so callbacks always act on the
		// entity currently shown in this row.
		viewHolder.shopCarChildAdapter.setOnQuantityChangeListener(new ShopCarChildAdapter.OnCartQuantityChangeListener() {
			@Override
			public void onCartQuantityChanged(int position, SkusEntity skusEntity, StoreCartListEntity storeCartListEntity, boolean isMore) {
				// The adapter redraws first so the limit hints and toasts reflect the new
				// quantity. It then reports the recomputed totals and whether the change was
				// allowed.
				updateNums(skusEntity, storeCartListEntity);
				HashMap<String, String> allPrice = getAllPrice();
				if (null != onCartSelectListener) {
					onCartSelectListener.onCartSelectListener(allPrice.get("allPrice"), allPrice.get("freight"));
					onCartSelectListener.onCartQuantityChanged(skusEntity, isMore);
				}
			}

			@Override
			public void onSelectItem(SkusEntity skusEntity, StoreCartListEntity storeCartListEntity, boolean isUnSelectAll) {
				updateNums(skusEntity, storeCartListEntity);
				HashMap<String, String> allPrice = getAllPrice();
				if (null != onCartSelectListener) {
					onCartSelectListener.onCartSelectListener(allPrice.get("allPrice"), allPrice.get("freight"));
					// Only the unselect-all case is forwarded, as onSelectItemChecked(false).
					if (isUnSelectAll) {
						onCartSelectListener.onSelectItemChecked(false);
					}

				}

			}
		});
		return view;
	}

	/**
	 * Sums nums over the checked SKUs of one store and compares the total with can_buy, where -1
	 * always passes. Example: can_buy 3 with checked nums 2 and 2 gives 4, so the method returns
	 * false.
	 */
	private boolean isUsedMore(StoreCartListEntity sc) {
		int nums = 0;
		for (SkusEntity skusEntity : sc.getSkus()) {
			if (skusEntity.isChecked()) {
				nums += Integer.valueOf(skusEntity.getNums());
			}
		}
		Log.e("nums", "nums==========>" + nums);
		if(sc.getCan_buy()==-1)
			return true;
		return sc.getCan_buy() >= nums;
	}

	/**
	 * Shows the store's hint in a dialog whose single button dismisses it.
	 */
	private void showUsedMoreDailog(StoreCartListEntity sc) {
		BaseDialog.getDialog(context, "提示", sc.getHint(),
				"确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				}).show();
	}

	/**
	 * 判断是否有产品超过限定购买最大数量
	 */
	public boolean isUsedMore() {
		// The sense is the reverse of the private overload. This returns true as soon as one store
		// is over its limit, and false for an empty list or when every store is within its limit.
		boolean isMore = false;
		for (StoreCartListEntity sc : data) {
			isMore = isUsedMore(sc);
			if (!isMore) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Asks the list to redraw after a nested change, so every row re-runs its limit logic and
	 * toasts.
	 */
	public void updateNums(SkusEntity skusEntity, StoreCartListEntity storeCartListEntity) {
		ArrayList<StoreCartListEntity> cartList = new ArrayList<StoreCartListEntity>();
		for (StoreCartListEntity entity : data) {
			if (entity.getId().equals(storeCartListEntity.getId())) {
				entity = storeCartListEntity;
			}
			cartList.add(entity);
		}
		notifyDataSetChanged();
	}

	/**
	 * 得到所有选中的skusId ==> 4,5,6 样式
	 */
	public String getCheckSkuId() {
		// Joins the checked sku ids with commas and drops the trailing comma, so ids 4, 5 and 6
		// give "4,5,6". With no checked SKU it returns the empty string.
		String mCheckSkus = "";
		for (StoreCartListEntity storeCartListEntity : data) {
			for (SkusEntity skusEntity : storeCartListEntity.getSkus()) {
				if (skusEntity.isChecked())
					mCheckSkus += skusEntity.getSku_id() + ",";
			}
		}
		if (!AppUtil.isEmpty(mCheckSkus)) {
			return mCheckSkus.substring(0, mCheckSkus.length() - 1);
		}
		return mCheckSkus;
	}


	/**
	 * Checks or unchecks every SKU in every store, redraws, then reports totals. Unchecking skips
	 * the computation and reports "0.00" for both amounts.
	 */
	public void setSelectIndex(boolean selectIndex) {
		this.selectIndex = selectIndex;
		for (StoreCartListEntity storeCartListEntity : data) {
			for (SkusEntity skusEntity : storeCartListEntity.getSkus()) {
				skusEntity.setChecked(selectIndex);
			}
		}
		notifyDataSetChanged();
		if (selectIndex) {
			HashMap<String, String> allPrice = getAllPrice();
			onCartSelectListener.onCartSelectListener(allPrice.get("allPrice"), allPrice.get("freight"));
		} else {
			onCartSelectListener.onCartSelectListener("0.00", "0.00");
		}
	}

	/**
	 * 获取被选中的所有产品
	 */
	public ArrayList<SkusEntity> getAllGoods() {
		ArrayList<SkusEntity> skusEntityArrayList = new ArrayList<SkusEntity>();
		for (StoreCartListEntity storeCartListEntity : data) {
			for (SkusEntity skusEntity : storeCartListEntity.getSkus()) {
				if (skusEntity.isChecked())
					skusEntityArrayList.add(skusEntity);
			}
		}
		return skusEntityArrayList;
	}

	/**
	 * 获取被选中的所有产品
	 */
	public ArrayList<SkusConfirm> getAllbuyGoods() {
		// Builds the order payload: one SkusConfirm for each checked SKU, carrying only its id and
		// quantity.
		ArrayList<SkusConfirm> skusEntityArrayList = new ArrayList<SkusConfirm>();
		for (StoreCartListEntity storeCartListEntity : data) {
			for (SkusEntity skusEntity : storeCartListEntity.getSkus()) {
				if (skusEntity.isChecked()) {
					SkusConfirm skusConfirm = new SkusConfirm();
					skusConfirm.setNum(skusEntity.getNums());
					skusConfirm.setSku_id(skusEntity.getSku_id());
					skusEntityArrayList.add(skusConfirm);
				}

			}
		}
		return skusEntityArrayList;
	}

	/**
	 * 获取被选中的所有产品的skuId，以"_"分隔
	 */
	public String getAllbuyGoodsSkusID() {
		// Works like getCheckSkuId but joins the ids with underscores, for example "4_5_6".
		String skusEntityArrayList = "";
		for (StoreCartListEntity storeCartListEntity : data) {
			for (SkusEntity skusEntity : storeCartListEntity.getSkus()) {
				if (skusEntity.isChecked())
					skusEntityArrayList += skusEntity.getSku_id() + "_";
			}
		}
		if (!AppUtil.isEmpty(skusEntityArrayList)) {
			return skusEntityArrayList.substring(0, skusEntityArrayList.length() - 1);
		}
		return skusEntityArrayList;
	}

	/**
	 * 获取被选中所有商品的价格
	 */
	public HashMap<String, String> getAllPrice() {
		float allPrice = 0;
		float allFreight = 0;
		float subPrice;
		float subFreight;
		DecimalFormat decimalFormat;
		// Freight is charged once for each store that has a checked SKU, taken from the store
		// rather than added per SKU. Example: store A has freight 10 and checked SKUs 2 × 5.5 and
		// 1 × 3, and store B has nothing checked. This gives allPrice "14.00" and freight "10.00".
		for (StoreCartListEntity storeCartListEntity : data) {
			subFreight = 0;
			subPrice = 0;
			for (SkusEntity skusEntity : storeCartListEntity.getSkus()) {
				if (skusEntity.isChecked()) {
					// If a price, quantity or freight fails to parse, only that SKU's contribution
					// is skipped and the total is still computed.
					try {
						float skusPrice = Float.parseFloat(skusEntity.getShop_price());
						subPrice += skusPrice * Integer.valueOf(skusEntity.getNums());
						subFreight = Float.valueOf(storeCartListEntity.getFreight());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			allFreight += subFreight;
			allPrice += subPrice;
		}

		decimalFormat = new DecimalFormat("#0.00");
		String allPriceStr = decimalFormat.format(allPrice);
		String allFreightStr = decimalFormat.format(allFreight);
		HashMap<String, String> priceList = new HashMap<String, String>();
		// The listener calls in this class read these two keys, so renaming them changes what is
		// reported.
		priceList.put("allPrice", allPriceStr);
		priceList.put("freight", allFreightStr);
		return priceList;
	}

	public void setOnCartSelectListener(OnCartSelectListener onCartSelectListener) {
		this.onCartSelectListener = onCartSelectListener;
	}


	/**
	 * Views of one store row, reused when the row is recycled.
	 */
	class ViewHolder {
		private NoScrollListView mListView;
		private TextView txCount;
		private TextView txCountResidue;
		private ShopCarChildAdapter shopCarChildAdapter;
		private View mViewLine;
	}

	public interface OnCartSelectListener {
		/**
		 * 选中商品变化时回调 两个参数为商品总价和商品邮费
		 *
		 * @param amount
		 * @param freight
		 */
		void onCartSelectListener(String amount, String freight);

		/**
		 * 选择单个商品
		 *
		 * @param isMore 是否全部未商品被选中
		 */
		void onSelectItemChecked(boolean isMore);

		/**
		 * 点击商品的"+"和"-"
		 *
		 * @param skusEntity
		 * @param canAdd     是否可以增加
		 */
		void onCartQuantityChanged(SkusEntity skusEntity, boolean canAdd);
	}

}
