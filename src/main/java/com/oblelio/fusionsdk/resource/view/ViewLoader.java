package com.oblelio.fusionsdk.resource.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Inflates the SDK's layouts by name.
 */
public final class ViewLoader {
	private final Context context;

	private ViewLoader(Context context) {
		this.context = context;
	}

	public static ViewLoader getInstance(Context context) {
		return new ViewLoader(context);
	}

	public View getView(String name) {
		int id = context.getResources().getIdentifier(name, "layout", context.getPackageName());
		return LayoutInflater.from(context).inflate(id, null);
	}
}
