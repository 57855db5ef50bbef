/*
 * Shows one recipe category as a paged list of 20 per request. Requests run on OkHttp's threads,
 * and each reply goes back to the main thread as a Message tagged with the page it asked for.
 * MyHandler drops stale replies and calls initBookData or failLoadData. These share currentP,
 * mBeans and the adapter with the load paths. Page 1 (first view, pull to refresh, retry tap)
 * replaces the list and sets up load-more, and later pages append.
 */
package com.quatevo.zb.findfood.frgment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.quatevo.zb.findfood.FoodInfoAct;
import com.quatevo.zb.findfood.R;
import com.quatevo.zb.findfood.adapter.EndLessOnScrollListener;
import com.quatevo.zb.findfood.adapter.RecyclerViewFoodAdapter;
import com.quatevo.zb.findfood.base.BaseFragment;
import com.quatevo.zb.findfood.data.FoodBean;
import com.quatevo.zb.findfood.util.NetUtil;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FragFoodItem extends BaseFragment {

	/**
	 * Page of the latest request, starting at 1. Load-more raises it before asking; refresh, retry
	 * and a new view reset it to 1; a failed later page lowers it again.
	 */
	int currentP = 1;
	private static final String ARG_CAT_ID = "position_t";
	private String catId;
	private static final int GETFAIL = 10000, GETSUCCESS = 10001;
	@Bind(R.id.rv_booklist)
	RecyclerView rv_booklist;
	@Bind(R.id.tv_fail)
	TextView tv_fail;
	@Bind(R.id.swipeRefreshView)
	SwipeRefreshLayout swipeRefreshView;
	LinearLayoutManager linearLayoutManager;
	private ArrayList<FoodBean> mBeans;
	RecyclerViewFoodAdapter mRecyclerViewFoodAdapter;
	/**
	 * Stays true until the first initData finishes, so only a recreated view takes the page reset.
	 */
	private boolean isFirst = true;
	/**
	 * Built where the fragment is constructed, normally the main thread, so handleMessage may
	 * touch views.
	 */
	private MyHandler myHandler = new MyHandler(this);


	// 静态工厂
	public static FragFoodItem newInstance(String catId) {
		// The id lives in the arguments bundle, so it comes back when the system recreates the
		// fragment.
		FragFoodItem fragment = new FragFoodItem();
		Bundle args = new Bundle();
		args.putString(ARG_CAT_ID, catId);
		fragment.setArguments(args);
		return fragment;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needs the arguments set by newInstance; otherwise getArguments() returns null.
		catId = getArguments().getString(ARG_CAT_ID);

	}

	@Override
	protected void initData(View view) {
		swipeRefreshView.setProgressBackgroundColorSchemeResource(android.R.color.white);
		swipeRefreshView.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary,
				R.color.colorPrimaryDark);

		linearLayoutManager = new LinearLayoutManager(getActivity());
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mBeans = new ArrayList<>();
		mRecyclerViewFoodAdapter = new RecyclerViewFoodAdapter(getActivity(), mBeans);
		rv_booklist.setLayoutManager(linearLayoutManager);
		// mBeans was just made empty, so the count is 0 here: a recreated view always attaches the
		// adapter and starts from page 1.
		if (mRecyclerViewFoodAdapter.getItemCount() == 0) {
			rv_booklist.setAdapter(mRecyclerViewFoodAdapter);
			if (!isFirst) currentP = 1;// 改变类型时恢复页数
		}

		startLoad();// 开始加载数据
		isFirst = false;
	}

	@Override
	protected void initListener() {
		// 下拉刷新
		swipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Resetting first makes any load-more reply still in flight count as a later page,
				// so the handler drops it.
				currentP = 1;
				// Copied so the reply carries the page this request asked for, even if currentP
				// moves before it arrives.
				final int page = currentP;
				// 联网请求数据
				OkHttpClient okHttpClient = new OkHttpClient();
				final String url = "http://apicloud.mob.com/v1/cook/menu/search?key=YOUR_API_KEY&cid="
						+ catId + "&page=" + currentP + "&size=20";
				Request request = new Request.Builder().url(url).get().build();
				Call call = okHttpClient.newCall(request);
				call.enqueue(new Callback() {
					@Override
					public void onFailure(Call call, IOException e) {
						Log.d("BookuFragment", "onResponse: " + e.getMessage());
						if (swipeRefreshView == null) {
							return;
						}
						Message msg = new Message();
						msg.what = GETFAIL;
						msg.arg1 = page;
						myHandler.sendMessage(msg);
					}

					@Override
					public void onResponse(Call call, Response response) throws IOException {

						if (response == null) {
							return;
						}
						// The whole body is read on the OkHttp thread, and only the decoded string
						// crosses to the main thread.
						byte[] body = response.body().bytes();
						String result = new String(body, "utf-8");
						Message msg = new Message();
						msg.what = GETSUCCESS;
						msg.arg1 = page;
						Bundle bundle = new Bundle();
						bundle.putString("result", result);
						msg.setData(bundle);
						myHandler.sendMessage(msg);
					}
				});

			}
		});
	}

	private void startLoad() {
		if (catId == null) {
			Toast.makeText(getActivity(), "未获取到食谱类型", Toast.LENGTH_SHORT).show();
			return;
		}
		// 刷新
		if (currentP == 1) {
			// Posted, so it runs after the layout pass and the spinner still shows when called
			// from initData.
			swipeRefreshView.post(new Runnable() {
				@Override
				public void run() {
					swipeRefreshView.setRefreshing(true);
				}
			});
		}
		// 联网请求数据
		final int page = currentP;
		// Callbacks run off the main thread and must not touch views, which is why results travel
		// through myHandler.
		OkHttpClient okHttpClient = new OkHttpClient();
		final String url = "http://apicloud.mob.com/v1/cook/menu/search?key=YOUR_API_KEY&cid="
				+ catId + "&page=" + currentP + "&size=20";
		Request request = new Request.Builder().url(url).get().build();
		Call call = okHttpClient.newCall(request);
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				Log.d("BookuFragment", "onResponse: " + e.getMessage());
				Message msg = new Message();
				msg.what = GETFAIL;
				msg.arg1 = page;
				myHandler.sendMessage(msg);
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {

				if (response == null) {
					return;
				}
				byte[] body = response.body().bytes();
				String result = new String(body, "utf-8");
				Message msg = new Message();
				msg.what = GETSUCCESS;
				msg.arg1 = page;
				Bundle bundle = new Bundle();
				bundle.putString("result", result);
				msg.setData(bundle);
				myHandler.sendMessage(msg);
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears queued replies. Ones posted later are still filtered in handleMessage, since
		// unbind has nulled swipeRefreshView.
		myHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * Static and holding a weak reference, so a queued message does not keep the fragment alive.
	 */
	private static class MyHandler extends Handler {

		private final WeakReference<FragFoodItem> mFragment;

		private MyHandler(FragFoodItem fragFoodItem) {
			this.mFragment = new WeakReference<>(fragFoodItem);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			FragFoodItem fragFoodItem = mFragment.get();
			// If the fragment has been collected, the result is dropped. So is one that comes after
			// the view is gone, or that is for a later page than a refresh or retry restarted at.
			if (fragFoodItem != null && fragFoodItem.swipeRefreshView != null
					&& msg.arg1 <= fragFoodItem.currentP) {
				// For example, with currentP at 3 a page 3 reply is used. After a refresh sets
				// currentP to 1, that reply (arg1 3 > 1) is dropped.
				switch (msg.what) {
					case GETFAIL:
						fragFoodItem.failLoadData();
						break;
					case GETSUCCESS:
						Bundle bundle = msg.getData();
						String result = bundle.getString("result");
						fragFoodItem.initBookData(result);
					default:
						break;
				}
			}
		}

	}


	/**
	 * Runs for network failures and for an empty first page; the spinner is stopped either way.
	 */
	public void failLoadData() {
		if (swipeRefreshView != null) {
			swipeRefreshView.setRefreshing(false);
		}
		// A page 1 failure swaps the list for the retry text. Later pages only show a toast and
		// keep the items already loaded; the next load-more asks for the failed page again.
		if (currentP == 1) {
			tv_fail.setVisibility(View.VISIBLE);
			rv_booklist.setVisibility(View.GONE);
		} else {
			// For example, if page 3 fails, currentP goes back to 2, and the next scroll to the
			// end raises it to 3 and asks again.
			currentP--;
			Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
		}
	}

	@OnClick(R.id.tv_fail)
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_fail:// 重新加载数据
				// Reset first, so startLoad asks for page 1 and initBookData replaces the list
				// instead of appending.
				currentP = 1;
				startLoad();
				break;
		}
	}

	// 填充数据
	public void initBookData(String result) {
		// Reached from MyHandler on the main thread. currentP decides whether the result replaces
		// the list (page 1) or is appended.
		if (swipeRefreshView != null) {
			swipeRefreshView.setRefreshing(false);
		}
		if (currentP == 1) {
			// The parser returns a new list object, so a new adapter is built on it below; the old
			// adapter still holds the old list.
			mBeans = NetUtil.jsonTOBookbean(result);
			if (mBeans != null && mBeans.size() > 0) {
				tv_fail.setVisibility(View.GONE);
				rv_booklist.setVisibility(View.VISIBLE);
				mRecyclerViewFoodAdapter = new RecyclerViewFoodAdapter(getActivity(), mBeans);
				rv_booklist.setAdapter(mRecyclerViewFoodAdapter);
				// A reloaded first page replaces the load-more listener of the one before.
				rv_booklist.clearOnScrollListeners();

				// 上拉加载监听
				if (mBeans.size() >= 20) {
					// Fewer than 20 items, the requested size, means there is nothing further. For
					// example, 12 items show without any load-more listener.
					rv_booklist
							.addOnScrollListener(new EndLessOnScrollListener(linearLayoutManager) {
								@Override
								public void onLoadMore(int i) {
									// Raised before loading, so the reply's page equals currentP
									// and passes the handler's check.
									currentP++;
									startLoad();
								}
							});
				}
				mRecyclerViewFoodAdapter
						.setItemClickListener(new RecyclerViewFoodAdapter.OnItemClickListener() {
							@Override
							public void onItemClick(int position) {
								// Read from mBeans at tap time, so items appended by later pages
								// open too.
								FoodBean foodBean = mBeans.get(position);
								Intent intent = new Intent(getActivity(), FoodInfoAct.class);
								Bundle bundle = new Bundle();
								bundle.putParcelable("food_bean_ifno", foodBean);
								intent.putExtras(bundle);
								startActivity(intent);
							}
						});
			} else {// 这个分类下没有数据
				// A null or empty parse of the first page is shown as a failure with the retry
				// text.
				failLoadData();
			}
		} else {// 加载更多
			// Appended into the list the current adapter already holds, so notifyDataSetChanged is
			// enough.
			ArrayList<FoodBean> list = NetUtil.jsonTOBookbean(result);
			if (list.size() == 0) {
				Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
			} else {
				mBeans.addAll(list);
				if (mRecyclerViewFoodAdapter != null) {
					mRecyclerViewFoodAdapter.notifyDataSetChanged();
				}
			}
		}

	}

	@Override
	protected int getLayoutRes() {
		return R.layout.frag_fooditem;
	}


}
