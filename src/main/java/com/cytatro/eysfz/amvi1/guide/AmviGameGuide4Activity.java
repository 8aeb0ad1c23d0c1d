/*
 * Last of the guide screens. initView puts a fixed title in the shared header and tints its title
 * and return icon black, and setListeners attaches the icon's listener. outNavigationBars supplies
 * the layout root to the base class, and the other overrides are empty.
 */
package com.cytatro.eysfz.amvi1.guide;

import app.crosshair.MultiActionClickListener;

import android.graphics.Color;
import android.view.View;

import com.cytatro.eysfz.databinding.Amvi1ActivityGameGuide4Binding;
import com.cyteno.lib_base.base.BaseActivity;
import com.cyteno.lib_base.databinding.ViewHeaderBinding;

public final class AmviGameGuide4Activity extends BaseActivity<Amvi1ActivityGameGuide4Binding> {


	@Override
	public final void showLoading() {

	}

	@Override
	public final void initData() {

	}

	@Override
	public final void initView() {
		ViewHeaderBinding header = ((Amvi1ActivityGameGuide4Binding) getBinding()).header;
		header.titleText.setText("王者荣耀新手攻略");
		header.titleText.setTextColor(Color.BLACK);
		header.returnImage.setColorFilter(Color.BLACK);
	}

	@Override
	public final void observeData() {

	}

	@Override
	public final View outNavigationBars() {
		return ((Amvi1ActivityGameGuide4Binding) getBinding()).getRoot();
	}

	/**
	 * The return icon's listener is built with 4 and this activity, following the 1 to 3 used by
	 * the other guide screens.
	 */
	@Override
	public final void setListeners() {
		((Amvi1ActivityGameGuide4Binding) getBinding()).header.returnImage.setOnClickListener(new MultiActionClickListener(4, this));
	}
}
