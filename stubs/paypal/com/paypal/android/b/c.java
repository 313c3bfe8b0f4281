/*
 * Plain stand-in for the base view of the PayPal library, which no registry serves: it only
 * creates the views that its subclass k fills and shows.
 */
package com.paypal.android.b;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public abstract class c extends FrameLayout {

	/** The view behind the panel; it takes the background and the panel's size. */
	protected View a_5;
	/** The content layout that subclasses fill. */
	protected LinearLayout b_4;
	/** The panel holding the content; hidden until a subclass shows it. */
	protected LinearLayout c_3;

	public c(Context context) {
		super(context);
		a_5 = new FrameLayout(context); // unlike a plain View, it measures to no more than its content
		addView(a_5, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		c_3 = new LinearLayout(context);
		c_3.setOrientation(LinearLayout.VERTICAL);
		c_3.setVisibility(View.GONE);
		addView(c_3, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		b_4 = new LinearLayout(context);
		c_3.addView(b_4);
	}

	public abstract void c();
}
