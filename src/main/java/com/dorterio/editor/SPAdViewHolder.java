/*
 * Holds the app icon, name and card layout of one RecyclerView row, looked up once when the row is
 * created.
 */
package com.dorterio.editor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SPAdViewHolder extends RecyclerView.ViewHolder {

    public ImageView appicon;
    public TextView appname;
    public RelativeLayout rel_cardList;

    public SPAdViewHolder(View itemView) {
        super(itemView);
        appicon = itemView.findViewById(R.id.imglogo);
        appname = itemView.findViewById(R.id.txtname);
        // setSelected(true) is what lets a TextView whose layout asks for a marquee scroll its
        // text.
        appname.setSelected(true);
        rel_cardList = itemView.findViewById(R.id.rel_cardList);

    }
}
