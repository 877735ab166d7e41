/*
 * Shows the feed for one category, narrowed to a chosen subcategory, in a mixed-item song list.
 * The list title opens a subcategory popup. initViews needs category and the header, list, overlay
 * and popup views set beforehand; it picks the starting subcategory, and loadData2 pages through
 * results by that subcategory's id. A popup selection reaches the fragment through callback, which
 * uses the static assignSubCategory, runHidePopup and runSetTitleText methods.
 */
package com.lornelio.music.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornelio.music.R;
import com.lornelio.music.views.CategoryPopupView;
import com.lornelio.music.views.CustomHeaderView;

import java.util.TreeMap;

import unnamed.ApiFactory;
import unnamed.Category;
import unnamed.CategoryDetailCallback;
import unnamed.CategorySelectListener;
import unnamed.DisplayUtil;
import unnamed.DrawableDividerDecoration;
import unnamed.MixedFeedAdapter;
import unnamed.BaseFragment.PageType;
import unnamed.SongListContract;
import unnamed.UserSession;

public class CategoryDetailFragment extends BaseSongListFragment implements View.OnClickListener {

	private static final String TAG = CategoryDetailFragment.class.getSimpleName();
	private TextView titleView;
	private Category.SubCategory subCategory;
	protected CustomHeaderView headerView;
	protected View overlay;
	protected CategoryPopupView popupView;
	protected Category category;
	private CategoryCallback callback = new CategorySelectListener(this);

	// static entry points used by the callback classes
	public static Category.SubCategory assignSubCategory(CategoryDetailFragment fragment, Category.SubCategory subCategory) {
		fragment.subCategory = subCategory;
		return subCategory;
	}

	public static void runHidePopup(CategoryDetailFragment fragment) {
		fragment.hidePopup();
	}

	public static void runSetTitleText(CategoryDetailFragment fragment, String title) {
		fragment.setTitleText(title);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return createMainView(R.layout.fragment_category_detail, inflater, container, savedInstanceState);
	}

	@Override
	public void initViews() {
		View headerContentView = LayoutInflater.from(getActivity()).inflate(R.layout.view_category_list_header, null);
		titleView = (TextView) headerContentView.findViewById(R.id.title);
		setTitleText(category.name);

		pageType = PageType.categoryDetail;
		// With no subcategories the title cannot be tapped, and a subcategory is built from the
		// category's own id and name so loadData2 still has an id to send.
		if (category.subCategoryList.size() == 0) {
			titleView.setCompoundDrawables(null, null, null, null);
			titleView.setClickable(false);
			titleView.setEnabled(false);
			subCategory = new Category.SubCategory();
			subCategory.id = category.id;
			subCategory.name = category.name;
		} else {
			titleView.setOnClickListener(this);
			// Otherwise the first subcategory is the default and tapping the title opens the
			// popup.
			subCategory = category.subCategoryList.get(0);
		}

		headerView.setContentLayout(headerContentView);
		headerView.setLeftBtnBackArrow();

		adapter = new MixedFeedAdapter(getActivity(), pageType);
		((SongListContract)adapter).setListener(songListListener);
		recyclerView.setHasFixedSize(true);
		recyclerView.setAdapter(adapter);
		recyclerView.setClipToPadding(false);
		recyclerView.setPadding(0, DisplayUtil.dpToPx(getActivity(), 10.0F), 0, 0);
		recyclerView.addItemDecoration(new DrawableDividerDecoration(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.vertical_decoration_10_dp));
	}

	@Override
	public void clearKeyword() {
		// Resets the paging key to "0", the value loadData2 then sends as next_key.
		keyword = "0";
	}

	@Override
	public void onResume() {
		super.onResume();
		headerView.updatePlayIndicator();
	}

	private void setTitleText(String title) {
		if (titleView != null) {
			titleView.setText(title);
		}
	}

	private void showPopup() {
		overlay.setVisibility(View.VISIBLE);
		popupView.setVisibility(View.VISIBLE);
		// The popup's child views are cleared each time before setData is given subCategoryList
		// again.
		popupView.removeAllViews();
		popupView.setData(category.subCategoryList);
		popupView.setCallback(callback);
	}

	private void hidePopup() {
		overlay.setVisibility(View.GONE);
		popupView.setVisibility(View.GONE);
	}

	/**
	 * Reloading here only closes the popup.
	 */
	public void reload() {
		hidePopup();
	}

	@Override
	public void loadData2() {
		// TreeMap keeps the parameters sorted by key; the same map goes to both the API factory
		// and the request.
		TreeMap<String, String> params = new TreeMap<>();
		params.put("id", String.valueOf(subCategory.id));
		params.put("next_key", keyword);
		params.put("uid", UserSession.getUserIdString());
		ApiFactory.createDiscoveryApi(params).getNewCategories(params, new CategoryDetailCallback(this));
	}

	public interface CategoryCallback {
		void onCategorySelected(Category.SubCategory subCategory);
	}

	@Override
	public void onClick(View view) {
		showPopup();
	}
}
