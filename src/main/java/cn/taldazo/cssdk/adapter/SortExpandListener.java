/*
 * Callback through which category rows request expanding or collapsing by position.
 */
package cn.taldazo.cssdk.adapter;

public interface SortExpandListener {
	/**
	 * 展开和收起有变化
	 */
	public void onExpandChanged(int position, boolean isExpand);
}
