/*
 * Shows the teen-mode tab with one button, "关闭青少年模式", which opens the password screen.
 */
package com.jalneria.video.ui.young;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalneria.video.base.BaseFragment;
import com.jalneria.video.databinding.FragmentYoungMineBinding;

/**
 * Teen-mode "关闭" tab: its button leads to the password screen, which turns teen mode off.
 */
public class YoungMainFragment extends BaseFragment {
    private FragmentYoungMineBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike the other tabs, the view is inflated again on each onCreateView.
        binding = FragmentYoungMineBinding.inflate(inflater, container, false);
        binding.logoutBtn.setText("关闭青少年模式");
        binding.logoutBtn.setOnClickListener(v -> startActivity(new Intent(getActivity(), TeenagePasswordActivity.class)));
        return binding.getRoot();
    }
}
