/*
 * Placeholder holder with no views, for rows that need nothing bound.
 */
package cn.taldazo.cssdk.adapter;

/**
 * 空容器
 */
class EmptyHolder
{
	EmptyHolder()
	{
		super();
	}
}
