package cn.taldazo.cssdk.customer;

import java.io.Serializable;

/**
 * A button at the bottom of an SDK page: its label and the page it opens.
 */
public class TaldaZoLink implements Serializable {
    private String btnLabel;
    private TaldaZoPage btnPage;

    public TaldaZoLink(String btnLabel, TaldaZoPage btnPage) {
        this.btnLabel = btnLabel;
        this.btnPage = btnPage;
    }

    public String getBtnLabel() {
        return btnLabel;
    }

    public TaldaZoPage getBtnPage() {
        return btnPage;
    }
}
