/*
 * Interface with a single method that receives a search query string.
 */
package cn.taldazo.cssdk.activity;

public abstract interface SearchQueryCallback
{
  public abstract void onQuery(String query);
}
