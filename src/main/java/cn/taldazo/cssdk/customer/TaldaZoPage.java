/*
 * Describes one page the host asks the SDK to open; TaldaZo.showPage reads its type to pick the
 * screen and puts the links into the "links" extra.
 */
package cn.taldazo.cssdk.customer;

import cn.taldazo.cssdk.customer.attachment.TaldaZoAttachment;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One SDK page: its type, the link buttons it shows and, for a chat page, an optional attachment.
 */
public class TaldaZoPage implements Serializable {
    private PageType pageType;
    /**
     * Stays null until set, and showPage then passes null as the "links" extra.
     */
    private ArrayList<TaldaZoLink> taldaZoLinks;
    /**
     * For a chat page showPage casts this to UrlCardAttachment, so that is the only kind that
     * works there.
     */
    private TaldaZoAttachment taldaZoAttachment;

    public TaldaZoPage(PageType pageType) {
        this.pageType = pageType;
    }

    public PageType getPageType() {
        return pageType;
    }

    public ArrayList<TaldaZoLink> getTaldaZoLinks() {
        return taldaZoLinks;
    }

    public void setTaldaZoLinks(ArrayList<TaldaZoLink> taldaZoLinks) {
        this.taldaZoLinks = taldaZoLinks;
    }

    public TaldaZoAttachment getTaldaZoAttachment() {
        return taldaZoAttachment;
    }

    public void setTaldaZoAttachment(TaldaZoAttachment taldaZoAttachment) {
        this.taldaZoAttachment = taldaZoAttachment;
    }
}
