package cn.taldazo.cssdk.model;

import java.io.Serializable;

/**
 * One FAQ question: the id opens its answer (extra "id" of the detail screen).
 */
public class FAQModel implements Serializable {
    public long id;
    public String question;
}
