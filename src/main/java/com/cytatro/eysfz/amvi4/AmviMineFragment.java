/*
 * Fills a settings-style fragment: initView writes a fixed version label, and setListeners gives
 * each row a click listener. The privacy, agreement, feedback and contact rows share one listener
 * type told apart by an index, while the version row gets its own listener. outStatusBars returns
 * the root view to the base class.
 */
package com.cytatro.eysfz.amvi4;

import app.mine.MineItemClickListener;
import mine.VersionClickListener;

import android.view.View;

import com.cytatro.eysfz.databinding.Amvi4FragmentMineBinding;
import com.cyteno.lib_base.base.BaseFragment;

public final class AmviMineFragment extends BaseFragment<Amvi4FragmentMineBinding> {

	@Override
	public final void showLoading() {

	}

	@Override
	public final void initData() {

	}

	/**
	 * The version text is a fixed literal, not read from the package, so it must be edited by
	 * hand.
	 */
	@Override
	public final void initView() {
		((Amvi4FragmentMineBinding) getBinding()).tvVersion.setText("1.0");
	}

	@Override
	public final View outStatusBars() {
		return ((Amvi4FragmentMineBinding) getBinding()).rootView;
	}

	@Override
	public final void observeData() {

	}

	/**
	 * Indices run 0 privacy, 1 agreement, 2 feedback, 3 contact; the version row is the only one
	 * with a separate listener class.
	 */
	@Override
	public final void setListeners() {
		((Amvi4FragmentMineBinding) getBinding()).llPrivacy.setOnClickListener(new MineItemClickListener(this, 0));
		((Amvi4FragmentMineBinding) getBinding()).llAgreement.setOnClickListener(new MineItemClickListener(this, 1));
		((Amvi4FragmentMineBinding) getBinding()).llFeedback.setOnClickListener(new MineItemClickListener(this, 2));
		((Amvi4FragmentMineBinding) getBinding()).llVersion.setOnClickListener(new VersionClickListener());
		((Amvi4FragmentMineBinding) getBinding()).llContact.setOnClickListener(new MineItemClickListener(this, 3));
	}
}
