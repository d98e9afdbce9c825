/*
 * Shows the pictures that ScreenSlideImageActivity.loadfileSD returns as a grid of thumbnails, in
 * the order that loader gives them. Each cell is decoded from its file when the grid asks for it,
 * at reduced size. Tapping a cell hands its index to the slide screen through two intent extras
 * and closes this screen. The tests expect an empty grid when the folder is missing.
 */
package com.dorterio.editor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.dorterio.editor.model.ImageShow;

import java.util.List;

/**
 * The app's start: the pictures of the app's folder as thumbnails, in the slide screen's order.
 */
public class ShowAllImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_all_image);
        List<ImageShow> listImage = ScreenSlideImageActivity.loadfileSD(this);
        GridView gridView = findViewById(R.id.gv_all_image);
        gridView.setAdapter(new ArrayAdapter<ImageShow>(this, R.layout.item_all_image, listImage) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell is reused as it is, so the root of item_all_image must be an
                // ImageView for either cast to work.
                ImageView imageView = (ImageView) (convertView != null ? convertView
                        : LayoutInflater.from(getContext()).inflate(R.layout.item_all_image, parent, false));
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Each side is decoded at a quarter of its size, so a 400x300 picture becomes
                // 100x75, a sixteenth of the pixels of a full decode.
                options.inSampleSize = 4;
                // If a file can't be decoded, decodeFile returns null and the cell is left blank
                // rather than failing.
                imageView.setImageBitmap(BitmapFactory.decodeFile(getItem(position).getPathImage(), options));
                return imageView;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ShowAllImageActivity.this, ScreenSlideImageActivity.class);
                intent.putExtra("fromShowAllImage", true);
                // The index is zero-based and matches the loader's order, which is also the order
                // of the slide screen's pages.
                intent.putExtra("positionAllImage", position);
                startActivity(intent);
                // The slide screen starts this screen again on back when fromShowAllImage is set,
                // so finishing here keeps only one copy of it.
                finish();
            }
        });
    }
}
