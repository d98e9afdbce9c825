/*
 * Builds one pager page from a position stored in its arguments. The picture is looked up in the
 * static listImage only when the view is created.
 */
package com.dorterio.editor.model;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorterio.editor.R;
import com.dorterio.editor.ScreenSlideImageActivity;

/**
 * One page of the slide screen: the picture at its position in ScreenSlideImageActivity.listImage.
 */
public class SlideImageFragment extends Fragment {

    public static SlideImageFragment create(int position) {
        SlideImageFragment fragment = new SlideImageFragment();
        Bundle args = new Bundle();
        // Keeping the index in the arguments lets a fragment that is recreated after a state
        // restore find its picture again.
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = (ImageView) inflater.inflate(R.layout.fragment_slide_image, container, false);
        // The index must still be inside listImage when the view is made, or get throws.
        ImageShow imageShow = ScreenSlideImageActivity.listImage.get(getArguments().getInt("position"));
        // The picture is decoded at full size here, unlike the sampled thumbnails of the grid.
        imageView.setImageBitmap(BitmapFactory.decodeFile(imageShow.getPathImage()));
        return imageView;
    }
}
