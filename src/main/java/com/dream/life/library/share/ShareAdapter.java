/*
 * Binds a list of ShareDto items to rows of the item_share layout, showing each item's icon and
 * name. The holder pattern keeps the lookups to one per row view: newView finds the image and text
 * views and stores them as the view's tag. holderView reads that tag back and fills in one item.
 */
package com.dream.life.library.share;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dream.life.library.R;
import com.dream.life.library.adapter.MBaseAdapter;

import java.util.List;

public class ShareAdapter extends MBaseAdapter<ShareDto> {
	
	public ShareAdapter(Context context, List<ShareDto> data) {
		// Passes the row layout id to the base adapter along with the data list.
		super(context, data, R.layout.item_share);
	}
	/**
	 * Caches the row's child views, so binding does not repeat findViewById.
	 */
	class ViewHolder {
		ImageView icon;
		TextView textView;
	}
	@Override
	protected void newView(View view, int position) {
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.icon = view.findViewById(R.id.image);
		viewHolder.textView = view.findViewById(R.id.share_text);
		// holderView casts this tag back, so it needs newView to have run on the same view first.
		view.setTag(viewHolder);
	}

	@Override
	protected void holderView(View view, ShareDto itemObject, int position) {
		ViewHolder viewHolder = (ViewHolder) view.getTag();
		viewHolder.textView.setText(itemObject.name);
		// The icon is treated as a drawable resource id, so it must be a valid resource.
		viewHolder.icon.setImageResource(itemObject.icon);
	}
}
