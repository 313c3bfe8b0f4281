package com.paypal.android.b;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Simple single column view whose children are stacked and centered
 * inside an inner LinearLayout.
 * 
 */
public class k extends c {
	
	private LinearLayout		innerLayout;
	
	/**
	 * View's constructor.
	 * 
	 * @param context
	 *                The context used by this View.
	 */
	public k(Context context) {
		// The superclass is expected to create b_4, c_3 and a_5 before this point; the setup below
		// dereferences them.
		super(context);
		
		// setup content layout to be centered
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		b_4.setLayoutParams(params);
		b_4.setOrientation(LinearLayout.VERTICAL);
		b_4.setGravity(Gravity.CENTER);
		b_4.setPadding(10, 0, 10, 0);
		
		// Children passed to a(View) land here, not in b_4, so the 10px side padding of b_4 and
		// the 5px side and bottom padding of this layout both apply.
		innerLayout = new LinearLayout(context);
		// Sharing one params object means the inner layout also fills the width, wraps its height
		// and is centered horizontally.
		innerLayout.setLayoutParams(params);
		innerLayout.setOrientation(LinearLayout.VERTICAL);
		innerLayout.setGravity(Gravity.CENTER);
		innerLayout.setPadding(5, 0, 5, 5);
		
		// attach the inner to the content...
		b_4.addView(innerLayout);
		
		// show
		c_3.setVisibility(View.VISIBLE);
	}
	
	public void c() {
		
	}

	/**
	 * Adds the given view to the inner layout.
	 * 
	 * @param pView
	 *                The View to add.
	 */
	public final void a(View pView) {
		innerLayout.addView( pView );
	}
	
	/**
	 * Sets the background of the inner layout.
	 * 
	 * @param pDrawable
	 *                new background drawable for the inner layout.
	 */
	public final void c(Drawable pDrawable) {
		innerLayout.setBackgroundDrawable(pDrawable);
	}

	/**
	 * Removes all views from the inner layout.
	 */
	public final void d() {
		innerLayout.removeAllViews();
	}

	/**
	 * Sets the given drawable as the background of the background view.
	 * 
	 * @param pDrawable
	 *                The new drawable for the background view.
	 */
	@Override
	public void setBackgroundDrawable(Drawable pDrawable) {
		// Routes the background to a_5, leaving this view's own background unchanged.
		a_5.setBackgroundDrawable(pDrawable);
	}
}
