/*
 * Holds one rectangular region linked to an ImageView: its bounds, a precomputed center, an index
 * and a state. The constructor fixes the bounds, the center and the index. Only the state changes
 * afterwards, through setState, which can also swap the view's background drawable. Equality and
 * hashing use the four bounds and the ImageView, but ignore state and index.
 */
package com.beltarix.android.model;

import android.widget.ImageView;

import com.beltarix.android.R;

public class ImageRegion {

	private int leftX;
	private int rightX;
	private int topY;
	private int bottomY;
	private ImageView imageView;
	private int centerX;
	private int centerY;
	private int state;
	private int index;

	public ImageRegion(int leftX, int rightX, int topY, int bottomY, ImageView imageView, int index) {
		super();
		this.leftX = leftX;
		this.rightX = rightX;
		this.topY = topY;
		this.bottomY = bottomY;
		this.imageView = imageView;

		// Integer division truncates the midpoint; for example, leftX 10 and rightX 15 give
		// centerX 12. The center is computed once here, and no setter updates it.
		this.centerX = (this.leftX + this.rightX) / 2;
		this.centerY = (this.topY + this.bottomY) / 2;
		
		this.index = index;
	}

	public int getLeftX() {
		return leftX;
	}
	
	/**
	 * Stores the state and sets the matching background; other values only store the state.
	 */
	public void setState(int state)
	{
		this.state = state;
		// States 0, 1 and 2 call into imageView, so they need a region built with a non-null view.
		switch(state)
		{
		case 0:
			imageView.setBackgroundResource(R.drawable.gesture_not_finished);
			break;
		case 1:
			imageView.setBackgroundResource(R.drawable.gesture_current);
			break;
		case 2:
			imageView.setBackgroundResource(R.drawable.gesture_finished);
			break;
		}
	}

	public int getRightX() {
		return rightX;
	}

	public int getTopY() {
		return topY;
	}

	public int getBottomY() {
		return bottomY;
	}

	public int getCenterX() {
		return centerX;
	}

	public int getCenterY() {
		return centerY;
	}

	
	public int getState() {
		return state;
	}
	
	public int getIndex()
	{
		return index;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ImageRegion other = (ImageRegion) obj;
		if (bottomY != other.bottomY)
			return false;
		if (imageView == null) {
			if (other.imageView != null)
				return false;
		} else if (!imageView.equals(other.imageView))
			return false;
		if (leftX != other.leftX)
			return false;
		if (rightX != other.rightX)
			return false;
		if (topY != other.topY)
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Combines the same five fields that equals compares, so equal regions always get the same
		// hash.
		final int prime = 31;
		int result = 1;
		result = prime * result + bottomY;
		result = prime * result
				+ ((imageView == null) ? 0 : imageView.hashCode());
		result = prime * result + leftX;
		result = prime * result + rightX;
		result = prime * result + topY;
		return result;
	}

	/**
	 * Labels itself "Point" and prints only the four bounds, not the center, state or index.
	 */
	@Override
	public String toString() {
		return "Point [leftX=" + leftX + ", rightX=" + rightX + ", topY="
				+ topY + ", bottomY=" + bottomY + "]";
	}

}
