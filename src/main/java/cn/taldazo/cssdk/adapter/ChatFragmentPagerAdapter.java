/*
 * Pager adapter that shows a list of ChatFragment pages, one page per list entry, with tab titles
 * taken from a separate array that is matched to pages by position.
 */
package cn.taldazo.cssdk.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import cn.taldazo.cssdk.fragment.ChatFragment;

import java.util.ArrayList;

public class ChatFragmentPagerAdapter extends FragmentPagerAdapter {

	/**
	 * Starts as an empty list, so getCount returns 0 until setFragments supplies the real pages.
	 */
	private ArrayList<ChatFragment> fragments = new ArrayList<ChatFragment>();
	private String titles[];
	
	public ChatFragmentPagerAdapter(FragmentManager fm) {
		super(fm);
	}
	/**
	 * Keeps the caller's list itself rather than a copy, so later changes to that list change what
	 * the pager sees.
	 */
	public void setFragments(ArrayList<ChatFragment> fragments) {
		this.fragments = fragments;
	}
	public void setTitles(String[] titles) {
		this.titles = titles;
	}
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	  super.destroyItem(container, position, object);
	}
	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}
	
	@Override
	public CharSequence getPageTitle(int position) 
	{ 
		// Wraps the position around the titles array, so 3 titles and position 4 give titles[1];
		// setTitles must have been called with a non-empty array first.
		return titles[position % titles.length]; 
	} 


}
