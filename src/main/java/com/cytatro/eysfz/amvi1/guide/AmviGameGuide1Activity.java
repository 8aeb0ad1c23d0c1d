/*
 * Shows one guide screen whose content comes from its bound layout. initView gives the shared
 * header a fixed title and paints both the title and the return icon black, and setListeners wires
 * the return icon. outNavigationBars hands the layout root to the base class, and the other hooks
 * do nothing.
 */
package com.cytatro.eysfz.amvi1.guide;

import app.crosshair.MultiActionClickListener;

import android.graphics.Color;
import android.view.View;

import com.cytatro.eysfz.databinding.Amvi1ActivityGameGuide1Binding;
import com.cyteno.lib_base.base.BaseActivity;
import com.cyteno.lib_base.databinding.ViewHeaderBinding;

public final class AmviGameGuide1Activity extends BaseActivity<Amvi1ActivityGameGuide1Binding> {


	@Override
	public final void showLoading() {

	}

	@Override
	public final void initData() {

	}

	@Override
	public final void initView() {
		ViewHeaderBinding header = ((Amvi1ActivityGameGuide1Binding) getBinding()).header;
		header.titleText.setText("鹅鸭杀新手攻略");
		header.titleText.setTextColor(Color.BLACK);
		header.returnImage.setColorFilter(Color.BLACK);
	}

	@Override
	public final void observeData() {

	}

	@Override
	public final View outNavigationBars() {
		return ((Amvi1ActivityGameGuide1Binding) getBinding()).getRoot();
	}

	/**
	 * The first listener argument differs per guide screen, which pass 1 through 4; this one
	 * passes 1.
	 */
	@Override
	public final void setListeners() {
		((Amvi1ActivityGameGuide1Binding) getBinding()).header.returnImage.setOnClickListener(new MultiActionClickListener(1, this));
	}
}
