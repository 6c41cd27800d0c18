/*
 * Maps each PageType ordinal to a switch case number: FAQ 1, CONTACT 2, CALL 3, CHAT 4; constants
 * not listed keep 0.
 */
package cn.taldazo.cssdk.activity;

import cn.taldazo.cssdk.customer.PageType;

class FAQNewPageTypeSwitchMap
{
  static final int[] PAGE_TYPE_CASES = new int[PageType.values().length];
  static
  {
    // A constant that is absent at run time throws NoSuchFieldError, which is caught so that its
    // slot stays 0 and the class still loads.
    try
    {
      PAGE_TYPE_CASES[PageType.FAQ.ordinal()] = 1;
    }
    catch (NoSuchFieldError ex)
    {
    }
    try
    {
      PAGE_TYPE_CASES[PageType.CONTACT.ordinal()] = 2;
    }
    catch (NoSuchFieldError ex)
    {
    }
    try
    {
      PAGE_TYPE_CASES[PageType.CALL.ordinal()] = 3;
    }
    catch (NoSuchFieldError ex)
    {
    }
    try
    {
      PAGE_TYPE_CASES[PageType.CHAT.ordinal()] = 4;
    }
    catch (NoSuchFieldError ex)
    {
    }
  }
}
