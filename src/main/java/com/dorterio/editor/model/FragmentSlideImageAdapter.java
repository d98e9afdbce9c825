/*
 * Feeds the slide screen's pager from the static listImage, building each page only from its
 * index.
 */
package com.dorterio.editor.model;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dorterio.editor.ScreenSlideImageActivity;

/**
 * One page per picture of ScreenSlideImageActivity.listImage.
 */
public class FragmentSlideImageAdapter extends FragmentStatePagerAdapter {

    public FragmentSlideImageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return SlideImageFragment.create(position);
    }

    @Override
    public int getCount() {
        // The count is read from the shared list on every call, so a change to that list needs
        // notifyDataSetChanged before the pager sees it.
        return ScreenSlideImageActivity.listImage.size();
    }
}
