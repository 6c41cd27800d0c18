package cn.taldazo.cssdk.customer.attachment;

import java.io.Serializable;

/**
 * Something a page carries to the screen it opens. It travels inside the "links" extra.
 */
public interface TaldaZoAttachment extends Serializable {
}
